/*
 * Creates an EmailReportGraph for one report screen. It combines three values given per call (id,
 * campaign name, origination) with ten dependencies held as Dagger providers. The constructor and
 * create only store the providers, and nothing is resolved until get runs. get builds the bare
 * graph through newInstance, then asks each provider for a value and hands it to the matching
 * static setter in EmailReportGraph_MembersInjector, so both classes must agree on the set of
 * fields. EmailReportGraph_Factory_Impl wraps this class so callers reach get through
 * EmailReportGraph.Factory.create.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.report.emailreport;

import com.meltetec.android.mcm.flags.FlagManager;
import com.meltetec.android.mcm.log.McmAnalytics;
import com.meltetec.android.mcm.navigator.FeatureNavigator;
import com.meltetec.android.mcm.ui.home.detail.campaign.report.abuse.AbuseReportsViewModel;
import com.meltetec.android.mcm.ui.home.detail.campaign.report.bounced.ReportBouncedViewModel;
import com.meltetec.android.mcm.ui.home.detail.campaign.report.clicks.ReportClicksViewModel;
import com.meltetec.android.mcm.ui.home.detail.campaign.report.opens.ReportOpensViewModel;
import com.meltetec.android.mcm.ui.home.detail.campaign.report.recipients.ReportRecipientsViewModel;
import com.meltetec.android.mcm.ui.home.detail.campaign.report.unsubs.ReportUnsubsViewModel;

import dagger.internal.Provider;

/**
 * Holds one provider per injected field of EmailReportGraph but none of the per-screen values, so
 * a single factory can build any number of graphs for different campaigns.
 */
public final class EmailReportGraph_Factory {
  public final Provider<EmailReportViewModel.Factory> emailReportViewModelFactoryProvider;

  public final Provider<ReportClicksViewModel.Factory> reportClicksViewModelFactoryProvider;

  public final Provider<ReportOpensViewModel.Factory> reportOpensViewModelFactoryProvider;

  public final Provider<ReportRecipientsViewModel.Factory> reportRecipientsViewModelFactoryProvider;

  public final Provider<ReportBouncedViewModel.Factory> reportBouncedViewModelFactoryProvider;

  public final Provider<ReportUnsubsViewModel.Factory> reportUnsubsViewModelFactoryProvider;

  public final Provider<AbuseReportsViewModel.Factory> abuseReportViewModelFactoryProvider;

  public final Provider<FeatureNavigator> navigatorProvider;

  public final Provider<FlagManager> flagManagerProvider;

  public final Provider<McmAnalytics> mcmAnalyticsProvider;

  /**
   * Only stores the ten providers and invokes none of them, so a dependency that cannot be built
   * fails on the first get rather than here.
   */
  public EmailReportGraph_Factory(
      Provider<EmailReportViewModel.Factory> emailReportViewModelFactoryProvider,
      Provider<ReportClicksViewModel.Factory> reportClicksViewModelFactoryProvider,
      Provider<ReportOpensViewModel.Factory> reportOpensViewModelFactoryProvider,
      Provider<ReportRecipientsViewModel.Factory> reportRecipientsViewModelFactoryProvider,
      Provider<ReportBouncedViewModel.Factory> reportBouncedViewModelFactoryProvider,
      Provider<ReportUnsubsViewModel.Factory> reportUnsubsViewModelFactoryProvider,
      Provider<AbuseReportsViewModel.Factory> abuseReportViewModelFactoryProvider,
      Provider<FeatureNavigator> navigatorProvider, Provider<FlagManager> flagManagerProvider,
      Provider<McmAnalytics> mcmAnalyticsProvider) {
    this.emailReportViewModelFactoryProvider = emailReportViewModelFactoryProvider;
    this.reportClicksViewModelFactoryProvider = reportClicksViewModelFactoryProvider;
    this.reportOpensViewModelFactoryProvider = reportOpensViewModelFactoryProvider;
    this.reportRecipientsViewModelFactoryProvider = reportRecipientsViewModelFactoryProvider;
    this.reportBouncedViewModelFactoryProvider = reportBouncedViewModelFactoryProvider;
    this.reportUnsubsViewModelFactoryProvider = reportUnsubsViewModelFactoryProvider;
    this.abuseReportViewModelFactoryProvider = abuseReportViewModelFactoryProvider;
    this.navigatorProvider = navigatorProvider;
    this.flagManagerProvider = flagManagerProvider;
    this.mcmAnalyticsProvider = mcmAnalyticsProvider;
  }

  /**
   * Construction and injection are separate steps: the graph is built from its three call
   * arguments first, and its fields are filled afterwards with one provider call per field on
   * every invocation. Two calls with the same id therefore still yield two distinct graph objects.
   */
  public EmailReportGraph get(String id, String campaignName, EmailReportOrigination origination) {
    // The constructor runs before any setter below, so code in EmailReportGraph's constructor
    // cannot rely on the ten injected fields, because this path has not assigned them yet.
    EmailReportGraph instance = newInstance(id, campaignName, origination);
    // Whether successive graphs share the same factory or navigator object depends on how each
    // provider is scoped; this method simply stores whatever that provider's get returns.
    EmailReportGraph_MembersInjector.injectEmailReportViewModelFactory(instance, emailReportViewModelFactoryProvider.get());
    EmailReportGraph_MembersInjector.injectReportClicksViewModelFactory(instance, reportClicksViewModelFactoryProvider.get());
    EmailReportGraph_MembersInjector.injectReportOpensViewModelFactory(instance, reportOpensViewModelFactoryProvider.get());
    EmailReportGraph_MembersInjector.injectReportRecipientsViewModelFactory(instance, reportRecipientsViewModelFactoryProvider.get());
    EmailReportGraph_MembersInjector.injectReportBouncedViewModelFactory(instance, reportBouncedViewModelFactoryProvider.get());
    EmailReportGraph_MembersInjector.injectReportUnsubsViewModelFactory(instance, reportUnsubsViewModelFactoryProvider.get());
    EmailReportGraph_MembersInjector.injectAbuseReportViewModelFactory(instance, abuseReportViewModelFactoryProvider.get());
    EmailReportGraph_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    EmailReportGraph_MembersInjector.injectFlagManager(instance, flagManagerProvider.get());
    EmailReportGraph_MembersInjector.injectMcmAnalytics(instance, mcmAnalyticsProvider.get());
    // Returned only after all ten setters have run; if any provider throws, the exception
    // propagates and the partly filled graph is never handed out.
    return instance;
  }

  /**
   * Static equivalent of the constructor, taking the same ten providers in the same order.
   */
  public static EmailReportGraph_Factory create(
      Provider<EmailReportViewModel.Factory> emailReportViewModelFactoryProvider,
      Provider<ReportClicksViewModel.Factory> reportClicksViewModelFactoryProvider,
      Provider<ReportOpensViewModel.Factory> reportOpensViewModelFactoryProvider,
      Provider<ReportRecipientsViewModel.Factory> reportRecipientsViewModelFactoryProvider,
      Provider<ReportBouncedViewModel.Factory> reportBouncedViewModelFactoryProvider,
      Provider<ReportUnsubsViewModel.Factory> reportUnsubsViewModelFactoryProvider,
      Provider<AbuseReportsViewModel.Factory> abuseReportViewModelFactoryProvider,
      Provider<FeatureNavigator> navigatorProvider, Provider<FlagManager> flagManagerProvider,
      Provider<McmAnalytics> mcmAnalyticsProvider) {
    return new EmailReportGraph_Factory(emailReportViewModelFactoryProvider, reportClicksViewModelFactoryProvider, reportOpensViewModelFactoryProvider, reportRecipientsViewModelFactoryProvider, reportBouncedViewModelFactoryProvider, reportUnsubsViewModelFactoryProvider, abuseReportViewModelFactoryProvider, navigatorProvider, flagManagerProvider, mcmAnalyticsProvider);
  }

  /**
   * Builds the graph without injecting anything, so a caller using it directly gets an object
   * whose ten injected fields stay unassigned until EmailReportGraph_MembersInjector fills them.
   */
  public static EmailReportGraph newInstance(String id, String campaignName,
      EmailReportOrigination origination) {
    return new EmailReportGraph(id, campaignName, origination);
  }
}
