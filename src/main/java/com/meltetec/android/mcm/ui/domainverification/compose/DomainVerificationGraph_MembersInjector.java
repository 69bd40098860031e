/*
 * Dagger members injector that fills four fields of a DomainVerificationGraph (view model,
 * navigator, account and analytics) from the providers passed to its constructor. injectMembers
 * pulls one value from each provider and routes it through a static setter per field. The setters
 * only assign, so they can also be used directly to populate a graph built elsewhere. Injection is
 * separate from construction, so the graph's fields are null until injectMembers or the setters
 * have run.
 */
package com.meltetec.android.mcm.ui.domainverification.compose;

import com.meltetec.android.mcm.api.value.MCMAccount;
import com.meltetec.android.mcm.log.McmAnalytics;
import com.meltetec.android.mcm.navigator.FeatureNavigator;
import com.meltetec.android.mcm.ui.domainverification.DomainVerificationViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DomainVerificationGraph_MembersInjector implements MembersInjector<DomainVerificationGraph> {
  private final Provider<DomainVerificationViewModel> domainVerificationViewModelProvider;

  private final Provider<FeatureNavigator> featureNavigatorProvider;

  private final Provider<MCMAccount> accountProvider;

  private final Provider<McmAnalytics> mcmAnalyticsProvider;

  public DomainVerificationGraph_MembersInjector(
      Provider<DomainVerificationViewModel> domainVerificationViewModelProvider,
      Provider<FeatureNavigator> featureNavigatorProvider, Provider<MCMAccount> accountProvider,
      Provider<McmAnalytics> mcmAnalyticsProvider) {
    this.domainVerificationViewModelProvider = domainVerificationViewModelProvider;
    this.featureNavigatorProvider = featureNavigatorProvider;
    this.accountProvider = accountProvider;
    this.mcmAnalyticsProvider = mcmAnalyticsProvider;
  }

  @Override
  public void injectMembers(DomainVerificationGraph instance) {
    // Fields are filled in a fixed order: view model, navigator, account, then analytics; each
    // get() is called once per injection, and what it returns depends on the provider's scope.
    injectDomainVerificationViewModel(instance, domainVerificationViewModelProvider.get());
    injectFeatureNavigator(instance, featureNavigatorProvider.get());
    injectAccount(instance, accountProvider.get());
    injectMcmAnalytics(instance, mcmAnalyticsProvider.get());
  }

  public static void injectDomainVerificationViewModel(DomainVerificationGraph instance,
      DomainVerificationViewModel domainVerificationViewModel) {
    instance.domainVerificationViewModel = domainVerificationViewModel;
  }

  public static void injectFeatureNavigator(DomainVerificationGraph instance,
      FeatureNavigator featureNavigator) {
    instance.featureNavigator = featureNavigator;
  }

  /**
   * Writes straight into the graph's field, with no check on the value, so whatever the provider
   * returns, null included, is stored.
   */
  public static void injectAccount(DomainVerificationGraph instance, MCMAccount account) {
    instance.account = account;
  }

  public static void injectMcmAnalytics(DomainVerificationGraph instance, McmAnalytics mcmAnalytics) {
    instance.mcmAnalytics = mcmAnalytics;
  }
}
