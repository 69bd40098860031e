/*
 * Assisted factory for ReportClicksViewModel. The campaign and report ids come from the caller,
 * while the account, consent broker, clicks, report and anomaly repositories and the dispatcher
 * provider come from injected providers. create stores the six providers, get resolves all of them
 * and forwards to newInstance, and newInstance calls the constructor with eight arguments in a
 * fixed order.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.report.clicks;

import com.meltetec.android.mcm.api.DispatcherProvider;
import com.meltetec.android.mcm.api.value.MCMAccount;
import com.meltetec.android.mcm.data.AnomalyRepository;
import com.meltetec.android.mcm.data.ClicksRepository;
import com.meltetec.android.mcm.feedback.survey.OneTrustConsentBroker;
import com.meltetec.android.mcm.ui.home.detail.campaign.report.regular.RegularReportDetailRepository;

import dagger.internal.Provider;

public final class ReportClicksViewModel_Factory {
  public final Provider<MCMAccount> currentAccountProvider;

  public final Provider<OneTrustConsentBroker> oneTrustBrokerProvider;

  public final Provider<ClicksRepository> clicksRepositoryProvider;

  public final Provider<RegularReportDetailRepository> reportRepositoryProvider;

  public final Provider<AnomalyRepository> anomalyRepositoryProvider;

  /**
   * A Provider wrapping a DispatcherProvider; its get returns the DispatcherProvider that is
   * passed to the view model.
   */
  public final Provider<DispatcherProvider> dispatcherProvider;

  public ReportClicksViewModel_Factory(Provider<MCMAccount> currentAccountProvider,
      Provider<OneTrustConsentBroker> oneTrustBrokerProvider,
      Provider<ClicksRepository> clicksRepositoryProvider,
      Provider<RegularReportDetailRepository> reportRepositoryProvider,
      Provider<AnomalyRepository> anomalyRepositoryProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    this.currentAccountProvider = currentAccountProvider;
    this.oneTrustBrokerProvider = oneTrustBrokerProvider;
    this.clicksRepositoryProvider = clicksRepositoryProvider;
    this.reportRepositoryProvider = reportRepositoryProvider;
    this.anomalyRepositoryProvider = anomalyRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  /**
   * Resolves the six providers in parameter order on every call, so each view model gets whatever
   * instances the providers' scopes hand out at that moment.
   */
  public ReportClicksViewModel get(String campaignId, String reportId) {
    return newInstance(campaignId, reportId, currentAccountProvider.get(), oneTrustBrokerProvider.get(), clicksRepositoryProvider.get(), reportRepositoryProvider.get(), anomalyRepositoryProvider.get(), dispatcherProvider.get());
  }

  public static ReportClicksViewModel_Factory create(Provider<MCMAccount> currentAccountProvider,
      Provider<OneTrustConsentBroker> oneTrustBrokerProvider,
      Provider<ClicksRepository> clicksRepositoryProvider,
      Provider<RegularReportDetailRepository> reportRepositoryProvider,
      Provider<AnomalyRepository> anomalyRepositoryProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    return new ReportClicksViewModel_Factory(currentAccountProvider, oneTrustBrokerProvider, clicksRepositoryProvider, reportRepositoryProvider, anomalyRepositoryProvider, dispatcherProvider);
  }

  /**
   * Parameter order mirrors the ReportClicksViewModel constructor. Because campaignId and reportId
   * are both Strings, swapping them would still compile but would mix up the ids.
   */
  public static ReportClicksViewModel newInstance(String campaignId, String reportId,
      MCMAccount currentAccount, OneTrustConsentBroker oneTrustBroker,
      ClicksRepository clicksRepository, RegularReportDetailRepository reportRepository,
      AnomalyRepository anomalyRepository, DispatcherProvider dispatcherProvider) {
    return new ReportClicksViewModel(campaignId, reportId, currentAccount, oneTrustBroker, clicksRepository, reportRepository, anomalyRepository, dispatcherProvider);
  }
}
