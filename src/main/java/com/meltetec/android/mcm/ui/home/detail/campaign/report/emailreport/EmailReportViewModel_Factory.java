/*
 * Builds an EmailReportViewModel from three values given per call (campaign id, title,
 * origination) plus eleven dependencies drawn from stored Dagger providers. The constructor and
 * create only keep the providers. get resolves all eleven at call time and passes them, together
 * with the caller's values, to newInstance, which invokes the view model constructor.
 * EmailReportViewModel_Factory_Impl exposes get as EmailReportViewModel.Factory.create, the
 * interface type that EmailReportGraph receives as an injected field.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.report.emailreport;

import com.meltetec.android.mcm.api.DispatcherProvider;
import com.meltetec.android.mcm.api.value.MCMAccount;
import com.meltetec.android.mcm.core.DateFormatter;
import com.meltetec.android.mcm.core.NumberFormatter;
import com.meltetec.android.mcm.data.AnomalyRepository;
import com.meltetec.android.mcm.data.CampaignRepository;
import com.meltetec.android.mcm.data.EmailReportRepository;
import com.meltetec.android.mcm.data.ListRepository;
import com.meltetec.android.mcm.feedback.FeedbackRepository;
import com.meltetec.android.mcm.feedback.survey.OneTrustConsentBroker;
import com.meltetec.android.mcm.log.McmAnalytics;

import dagger.internal.Provider;

public final class EmailReportViewModel_Factory {
  /**
   * Read on every get, so each view model is bound to whatever account the provider yields when
   * that view model is created, not when this factory was built.
   */
  public final Provider<MCMAccount> currentAccountProvider;

  public final Provider<OneTrustConsentBroker> oneTrustBrokerProvider;

  public final Provider<NumberFormatter> numberFormatterProvider;

  public final Provider<DateFormatter> dateFormatterProvider;

  public final Provider<EmailReportRepository> reportRepositoryProvider;

  public final Provider<ListRepository> audienceRepositoryProvider;

  public final Provider<AnomalyRepository> anomalyRepositoryProvider;

  public final Provider<FeedbackRepository> feedbackRepositoryProvider;

  public final Provider<CampaignRepository> campaignRepositoryProvider;

  public final Provider<DispatcherProvider> dispatcherProvider;

  public final Provider<McmAnalytics> mcmAnalyticsProvider;

  /**
   * Stores the providers only; no repository, formatter or account is obtained until get runs.
   */
  public EmailReportViewModel_Factory(Provider<MCMAccount> currentAccountProvider,
      Provider<OneTrustConsentBroker> oneTrustBrokerProvider,
      Provider<NumberFormatter> numberFormatterProvider,
      Provider<DateFormatter> dateFormatterProvider,
      Provider<EmailReportRepository> reportRepositoryProvider,
      Provider<ListRepository> audienceRepositoryProvider,
      Provider<AnomalyRepository> anomalyRepositoryProvider,
      Provider<FeedbackRepository> feedbackRepositoryProvider,
      Provider<CampaignRepository> campaignRepositoryProvider,
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<McmAnalytics> mcmAnalyticsProvider) {
    this.currentAccountProvider = currentAccountProvider;
    this.oneTrustBrokerProvider = oneTrustBrokerProvider;
    this.numberFormatterProvider = numberFormatterProvider;
    this.dateFormatterProvider = dateFormatterProvider;
    this.reportRepositoryProvider = reportRepositoryProvider;
    this.audienceRepositoryProvider = audienceRepositoryProvider;
    this.anomalyRepositoryProvider = anomalyRepositoryProvider;
    this.feedbackRepositoryProvider = feedbackRepositoryProvider;
    this.campaignRepositoryProvider = campaignRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.mcmAnalyticsProvider = mcmAnalyticsProvider;
  }

  /**
   * Builds a new view model on each call, and Java's left-to-right argument evaluation invokes the
   * eleven providers once each in field order before the constructor runs.
   */
  public EmailReportViewModel get(String campaignId, String campaignTitle,
      EmailReportOrigination origination) {
    // Arguments are positional: the caller's values come first, then the dependencies in
    // newInstance's parameter order. campaignId and campaignTitle are both Strings, so swapping
    // them would still compile.
    return newInstance(campaignId, campaignTitle, origination, currentAccountProvider.get(), oneTrustBrokerProvider.get(), numberFormatterProvider.get(), dateFormatterProvider.get(), reportRepositoryProvider.get(), audienceRepositoryProvider.get(), anomalyRepositoryProvider.get(), feedbackRepositoryProvider.get(), campaignRepositoryProvider.get(), dispatcherProvider.get(), mcmAnalyticsProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the same eleven providers in the same order.
   */
  public static EmailReportViewModel_Factory create(
      Provider<MCMAccount> currentAccountProvider,
      Provider<OneTrustConsentBroker> oneTrustBrokerProvider,
      Provider<NumberFormatter> numberFormatterProvider,
      Provider<DateFormatter> dateFormatterProvider,
      Provider<EmailReportRepository> reportRepositoryProvider,
      Provider<ListRepository> audienceRepositoryProvider,
      Provider<AnomalyRepository> anomalyRepositoryProvider,
      Provider<FeedbackRepository> feedbackRepositoryProvider,
      Provider<CampaignRepository> campaignRepositoryProvider,
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<McmAnalytics> mcmAnalyticsProvider) {
    return new EmailReportViewModel_Factory(currentAccountProvider, oneTrustBrokerProvider, numberFormatterProvider, dateFormatterProvider, reportRepositoryProvider, audienceRepositoryProvider, anomalyRepositoryProvider, feedbackRepositoryProvider, campaignRepositoryProvider, dispatcherProvider, mcmAnalyticsProvider);
  }

  /**
   * Calls the view model constructor directly with values that are already resolved and performs
   * no null checks of its own.
   */
  public static EmailReportViewModel newInstance(String campaignId, String campaignTitle,
      EmailReportOrigination origination, MCMAccount currentAccount,
      OneTrustConsentBroker oneTrustBroker, NumberFormatter numberFormatter,
      DateFormatter dateFormatter, EmailReportRepository reportRepository,
      ListRepository audienceRepository, AnomalyRepository anomalyRepository,
      FeedbackRepository feedbackRepository, CampaignRepository campaignRepository,
      DispatcherProvider dispatcher, McmAnalytics mcmAnalytics) {
    return new EmailReportViewModel(campaignId, campaignTitle, origination, currentAccount, oneTrustBroker, numberFormatter, dateFormatter, reportRepository, audienceRepository, anomalyRepository, feedbackRepository, campaignRepository, dispatcher, mcmAnalytics);
  }
}
