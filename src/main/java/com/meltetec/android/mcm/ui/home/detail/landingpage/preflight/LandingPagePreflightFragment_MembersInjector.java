/*
 * Sets the three dependencies of a LandingPagePreflightFragment by assigning its fields directly.
 * injectMembers pulls one value from each provider and passes it to the static setters.
 * DaggerLandingPagePreflightComponent calls those setters directly with its own resolved values.
 */
package com.meltetec.android.mcm.ui.home.detail.landingpage.preflight;

import com.meltetec.android.mcm.flags.FlagManager;
import com.meltetec.android.mcm.navigator.FeatureNavigator;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class LandingPagePreflightFragment_MembersInjector implements MembersInjector<LandingPagePreflightFragment> {
    @Override
    public void injectMembers(LandingPagePreflightFragment instance) {
        injectViewModel(instance, viewModelProvider.get());
        injectFlagManager(instance, flagManagerProvider.get());
        injectFeatureNavigator(instance, featureNavigatorProvider.get());
    }

    private final Provider<LandingPagePreflightViewModel> viewModelProvider;

    private final Provider<FlagManager> flagManagerProvider;

    private final Provider<FeatureNavigator> featureNavigatorProvider;

    /**
     * Only stores the providers. Resolution waits until injectMembers, and the result may be
     * shared or new depending on the provider.
     */
    public LandingPagePreflightFragment_MembersInjector(Provider<LandingPagePreflightViewModel> viewModelProvider,
            Provider<FlagManager> flagManagerProvider, Provider<FeatureNavigator> featureNavigatorProvider) {

        this.viewModelProvider = viewModelProvider;
        this.flagManagerProvider = flagManagerProvider;
        this.featureNavigatorProvider = featureNavigatorProvider;
    }

    /**
     * The setters assign fields with no null check, replacing any earlier value. The fields must
     * be visible from this package.
     */
    public static void injectViewModel(LandingPagePreflightFragment instance,
            LandingPagePreflightViewModel viewModel) {
        instance.viewModel = viewModel;
    }

    public static void injectFlagManager(LandingPagePreflightFragment instance, FlagManager flagManager) {
        instance.flagManager = flagManager;
    }

    public static void injectFeatureNavigator(LandingPagePreflightFragment instance,
            FeatureNavigator featureNavigator) {
        instance.featureNavigator = featureNavigator;
    }
}
