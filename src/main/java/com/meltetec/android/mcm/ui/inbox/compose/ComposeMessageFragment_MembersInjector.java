/*
 * Fills a compose fragment's view model, navigator and current account from three providers.
 * injectMembers takes one value from each provider and passes it to a static setter that writes
 * the fragment field directly. The setters can also be called on their own with ready-made values,
 * without going through any provider.
 */
package com.meltetec.android.mcm.ui.inbox.compose;

import com.meltetec.android.mcm.api.value.MCMAccount;
import com.meltetec.android.mcm.navigator.FeatureNavigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ComposeMessageFragment_MembersInjector implements MembersInjector<ComposeMessageFragment> {
    @Override
    public void injectMembers(ComposeMessageFragment instance) {
        // Each provider's get() runs once per injection, in the order view model, navigator,
        // account. A provider that creates new objects therefore gives each injected fragment its
        // own instance.
        injectViewModel(instance, viewModelProvider.get());
        injectFeatureNavigator(instance, featureNavigatorProvider.get());
        injectCurrentAccount(instance, currentAccountProvider.get());
    }

    /**
     * Field injection for the {@code viewModel} property.
     */
    public static void injectViewModel(ComposeMessageFragment instance, ComposeMessageViewModel viewModel) {
        // The value is stored without a null check, and the field must be reachable from this
        // package.
        instance.viewModel = viewModel;
    }

    private final Provider<FeatureNavigator> featureNavigatorProvider;
    private final Provider<MCMAccount> currentAccountProvider;

    /**
     * Only stores the providers. No value is fetched until injectMembers runs, so the providers
     * can be set up before their dependencies are ready.
     */
    public ComposeMessageFragment_MembersInjector(Provider<com.meltetec.android.mcm.ui.inbox.compose.ComposeMessageViewModel> viewModelProvider, Provider<com.meltetec.android.mcm.navigator.FeatureNavigator> featureNavigatorProvider, Provider<MCMAccount> currentAccountProvider) {
        this.viewModelProvider = viewModelProvider;
        this.featureNavigatorProvider = featureNavigatorProvider;
        this.currentAccountProvider = currentAccountProvider;
    }

    private final Provider<ComposeMessageViewModel> viewModelProvider;

    /**
     * Field injection for the {@code featureNavigator} property.
     */
    public static void injectFeatureNavigator(
            ComposeMessageFragment instance, FeatureNavigator featureNavigator) {
        instance.featureNavigator = featureNavigator;
    }

    /**
     * Field injection for the {@code currentAccount} property.
     */
    public static void injectCurrentAccount(ComposeMessageFragment instance, MCMAccount currentAccount) {
        instance.currentAccount = currentAccount;
    }

}
