/*
 * Dagger members injector for InboxFragment. create captures four Providers, and injectMembers
 * draws one value from each and passes it to the matching static inject method, which writes the
 * fragment field directly. The static methods are public, so a single field can be set without an
 * injector. Values come from the Providers on each injectMembers call, so sharing across fragments
 * follows the Providers' own scoping.
 */
package com.meltetec.android.mcm.ui.inbox.threadsoverview;

import com.meltetec.android.mcm.account.UserPlanFeaturePolicies;
import com.meltetec.android.mcm.flags.FlagManager;
import com.meltetec.android.mcm.navigator.FeatureNavigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InboxFragment_MembersInjector implements MembersInjector<InboxFragment> {
  @Override
  public void injectMembers(InboxFragment instance) {
    // The order is view model factory, navigator, plan feature policies, then flag manager. If a
    // Provider throws, the fields after it stay unassigned.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectFeatureNavigator(instance, featureNavigatorProvider.get());
    injectUserPlanFeaturePolicies(instance, userPlanFeaturePoliciesProvider.get());
    injectFlagManager(instance, flagManagerProvider.get());
  }

  public static MembersInjector<InboxFragment> create(
      Provider<InboxViewModel.Factory> viewModelFactoryProvider,
      Provider<FeatureNavigator> featureNavigatorProvider,
      Provider<UserPlanFeaturePolicies> userPlanFeaturePoliciesProvider,
      Provider<FlagManager> flagManagerProvider) {
    return new InboxFragment_MembersInjector(viewModelFactoryProvider, featureNavigatorProvider, userPlanFeaturePoliciesProvider, flagManagerProvider);
  }

  public static void injectViewModelFactory(InboxFragment instance,
      InboxViewModel.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectFeatureNavigator(InboxFragment instance,
      FeatureNavigator featureNavigator) {
    instance.featureNavigator = featureNavigator;
  }

  public static void injectUserPlanFeaturePolicies(InboxFragment instance,
      UserPlanFeaturePolicies userPlanFeaturePolicies) {
    instance.userPlanFeaturePolicies = userPlanFeaturePolicies;
  }

  public static void injectFlagManager(InboxFragment instance, FlagManager flagManager) {
    instance.flagManager = flagManager;
  }

  /**
   * Providers are kept instead of values, so each injection resolves its dependencies at the time
   * it runs.
   */
  private final Provider<InboxViewModel.Factory> viewModelFactoryProvider;

  private final Provider<FeatureNavigator> featureNavigatorProvider;

  private final Provider<UserPlanFeaturePolicies> userPlanFeaturePoliciesProvider;

  private final Provider<FlagManager> flagManagerProvider;

  /**
   * Reachable only through create; no argument is null-checked here.
   */
  private InboxFragment_MembersInjector(Provider<InboxViewModel.Factory> viewModelFactoryProvider,
      Provider<FeatureNavigator> featureNavigatorProvider,
      Provider<UserPlanFeaturePolicies> userPlanFeaturePoliciesProvider,
      Provider<FlagManager> flagManagerProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.featureNavigatorProvider = featureNavigatorProvider;
    this.userPlanFeaturePoliciesProvider = userPlanFeaturePoliciesProvider;
    this.flagManagerProvider = flagManagerProvider;
  }
}
