/*
 * Builds ReportUnsubsViewModel instances from two strings supplied by the caller, a campaign id
 * and a data center, plus five dependencies taken from providers. The providers are stored at
 * construction. Each get call takes a value from every provider, so the providers' own scoping
 * decides whether the view models share dependencies. The actual construction happens in
 * newInstance, which can also be called directly with values already in hand. Unlike the other
 * factories here, this class implements no Factory interface, because it needs arguments at call
 * time.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.report.unsubs;

import com.meltetec.android.mcm.api.DispatcherProvider;
import com.meltetec.android.mcm.api.value.MCMAccount;
import com.meltetec.android.mcm.data.AnomalyRepository;
import com.meltetec.android.mcm.data.UnsubscribeRepository;
import com.meltetec.android.mcm.feedback.survey.OneTrustConsentBroker;

import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ReportUnsubsViewModel_Factory {
  public final Provider<MCMAccount> currentAccountProvider;

  public final Provider<OneTrustConsentBroker> oneTrustBrokerProvider;

  public final Provider<UnsubscribeRepository> unsubscribesRepositoryProvider;

  public final Provider<AnomalyRepository> anomalyRepositoryProvider;

  public final Provider<DispatcherProvider> dispatcherProvider;

  public ReportUnsubsViewModel_Factory(Provider<MCMAccount> currentAccountProvider,
      Provider<OneTrustConsentBroker> oneTrustBrokerProvider,
      Provider<UnsubscribeRepository> unsubscribesRepositoryProvider,
      Provider<AnomalyRepository> anomalyRepositoryProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    this.currentAccountProvider = currentAccountProvider;
    this.oneTrustBrokerProvider = oneTrustBrokerProvider;
    this.unsubscribesRepositoryProvider = unsubscribesRepositoryProvider;
    this.anomalyRepositoryProvider = anomalyRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  // The arguments must reach newInstance in this order: campaign id, data center, account, consent
  // broker, unsubscribe repository, anomaly repository, dispatcher provider. Five provider lookups
  // happen on each call.
  public ReportUnsubsViewModel get(String campaignId, String dataCenter) {
    return newInstance(campaignId, dataCenter, currentAccountProvider.get(), oneTrustBrokerProvider.get(), unsubscribesRepositoryProvider.get(), anomalyRepositoryProvider.get(), dispatcherProvider.get());
  }

  // Does the same as the constructor and does not check the providers for null. A null provider
  // therefore fails only when get first calls it.
  public static ReportUnsubsViewModel_Factory create(
      Provider<MCMAccount> currentAccountProvider,
      Provider<OneTrustConsentBroker> oneTrustBrokerProvider,
      Provider<UnsubscribeRepository> unsubscribesRepositoryProvider,
      Provider<AnomalyRepository> anomalyRepositoryProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    return new ReportUnsubsViewModel_Factory(currentAccountProvider, oneTrustBrokerProvider, unsubscribesRepositoryProvider, anomalyRepositoryProvider, dispatcherProvider);
  }

  public static ReportUnsubsViewModel newInstance(String campaignId, String dataCenter,
      MCMAccount currentAccount, OneTrustConsentBroker ot, UnsubscribeRepository repo,
      AnomalyRepository anomalyRepository, DispatcherProvider dispatcherProvider) {
    return new ReportUnsubsViewModel(campaignId, dataCenter, currentAccount, ot, repo, anomalyRepository, dispatcherProvider);
  }
}
