/*
 * Sets the six dependencies of a LandingPageDetailFragment by assigning its fields directly.
 * injectMembers takes one value from each stored provider, in a fixed order, and passes it to the
 * matching static setter. DaggerLandingPageDetailComponent skips this instance and calls the
 * static setters itself with values it resolves.
 */
package com.meltetec.android.mcm.ui.home.detail.landingpage.detail;

import com.google.gson.Gson;
import com.meltetec.android.mcm.api.value.MCMAccount;
import com.meltetec.android.mcm.flags.FlagManager;
import com.meltetec.android.mcm.navigator.FeatureNavigator;
import com.meltetec.android.mcm.ui.customtabs.CustomTabsManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class LandingPageDetailFragment_MembersInjector implements MembersInjector<LandingPageDetailFragment> {
    @Override
    public void injectMembers(LandingPageDetailFragment instance) {
        injectViewModel(instance, viewModelProvider.get());
        injectCustomTabsManager(instance, customTabsManagerProvider.get());
        injectNavigator(instance, navigatorProvider.get());
        injectFlagManager(instance, flagManagerProvider.get());
        injectGson(instance, gsonProvider.get());
        injectAccount(instance, accountProvider.get());
    }

    private final Provider<LandingPageDetailViewModel> viewModelProvider;

    private final Provider<CustomTabsManager> customTabsManagerProvider;

    private final Provider<FeatureNavigator> navigatorProvider;

    private final Provider<FlagManager> flagManagerProvider;

    private final Provider<Gson> gsonProvider;

    private final Provider<MCMAccount> accountProvider;

    /**
     * The providers are only stored here. Nothing is resolved until injectMembers runs, so
     * building this injector costs no lookups.
     */
    public LandingPageDetailFragment_MembersInjector(Provider<LandingPageDetailViewModel> viewModelProvider,
            Provider<CustomTabsManager> customTabsManagerProvider, Provider<FeatureNavigator> navigatorProvider,
            Provider<FlagManager> flagManagerProvider, Provider<Gson> gsonProvider,
            Provider<MCMAccount> accountProvider) {

        this.viewModelProvider = viewModelProvider;
        this.customTabsManagerProvider = customTabsManagerProvider;
        this.navigatorProvider = navigatorProvider;
        this.flagManagerProvider = flagManagerProvider;
        this.gsonProvider = gsonProvider;
        this.accountProvider = accountProvider;
    }

    /**
     * Each static setter writes straight to the fragment field, so those fields must be reachable
     * from this package. There is no null check, and any earlier value is replaced.
     */
    public static void injectViewModel(LandingPageDetailFragment instance, LandingPageDetailViewModel viewModel) {
        instance.viewModel = viewModel;
    }

    public static void injectCustomTabsManager(LandingPageDetailFragment instance,
            CustomTabsManager customTabsManager) {
        instance.customTabsManager = customTabsManager;
    }

    public static void injectNavigator(LandingPageDetailFragment instance, FeatureNavigator navigator) {
        instance.navigator = navigator;
    }

    public static void injectFlagManager(LandingPageDetailFragment instance, FlagManager flagManager) {
        instance.flagManager = flagManager;
    }

    public static void injectGson(LandingPageDetailFragment instance, Gson gson) {
        instance.gson = gson;
    }

    public static void injectAccount(LandingPageDetailFragment instance, MCMAccount account) {
        instance.account = account;
    }
}
