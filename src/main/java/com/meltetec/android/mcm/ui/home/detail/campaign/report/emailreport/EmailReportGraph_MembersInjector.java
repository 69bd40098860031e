/*
 * Assigns the ten dependency fields of an EmailReportGraph that already exists. injectMembers
 * draws one value from each stored provider and passes it to a per-field static setter.
 * EmailReportGraph_Factory.get calls those same setters, so renaming a field in EmailReportGraph
 * means changing exactly one setter here to keep both paths working. The setters write the fields
 * directly, which requires those fields to be visible from this package and not final.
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

import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * Implements Dagger's MembersInjector contract for EmailReportGraph: it injects into an instance
 * that something else has already constructed.
 */
public final class EmailReportGraph_MembersInjector implements MembersInjector<EmailReportGraph> {
  private final Provider<EmailReportViewModel.Factory> emailReportViewModelFactoryProvider;

  private final Provider<ReportClicksViewModel.Factory> reportClicksViewModelFactoryProvider;

  private final Provider<ReportOpensViewModel.Factory> reportOpensViewModelFactoryProvider;

  private final Provider<ReportRecipientsViewModel.Factory> reportRecipientsViewModelFactoryProvider;

  private final Provider<ReportBouncedViewModel.Factory> reportBouncedViewModelFactoryProvider;

  private final Provider<ReportUnsubsViewModel.Factory> reportUnsubsViewModelFactoryProvider;

  private final Provider<AbuseReportsViewModel.Factory> abuseReportViewModelFactoryProvider;

  private final Provider<FeatureNavigator> navigatorProvider;

  private final Provider<FlagManager> flagManagerProvider;

  private final Provider<McmAnalytics> mcmAnalyticsProvider;

  /**
   * Stores the providers in the same order as EmailReportGraph_Factory's constructor; nothing is
   * resolved until injectMembers runs.
   */
  public EmailReportGraph_MembersInjector(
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
   * Each call asks every provider again, so injecting the same graph twice overwrites all ten
   * fields with whatever the providers return the second time.
   */
  @Override
  public void injectMembers(EmailReportGraph instance) {
    // The order matches EmailReportGraph_Factory.get, and because the setters only assign, no
    // field depends on another being set first.
    injectEmailReportViewModelFactory(instance, emailReportViewModelFactoryProvider.get());
    injectReportClicksViewModelFactory(instance, reportClicksViewModelFactoryProvider.get());
    injectReportOpensViewModelFactory(instance, reportOpensViewModelFactoryProvider.get());
    injectReportRecipientsViewModelFactory(instance, reportRecipientsViewModelFactoryProvider.get());
    injectReportBouncedViewModelFactory(instance, reportBouncedViewModelFactoryProvider.get());
    injectReportUnsubsViewModelFactory(instance, reportUnsubsViewModelFactoryProvider.get());
    injectAbuseReportViewModelFactory(instance, abuseReportViewModelFactoryProvider.get());
    injectNavigator(instance, navigatorProvider.get());
    injectFlagManager(instance, flagManagerProvider.get());
    injectMcmAnalytics(instance, mcmAnalyticsProvider.get());
  }

  /**
   * There is no null check, so a null argument is stored as it is and only causes trouble later,
   * when the graph uses this factory.
   */
  public static void injectEmailReportViewModelFactory(EmailReportGraph instance,
      EmailReportViewModel.Factory emailReportViewModelFactory) {
    instance.emailReportViewModelFactory = emailReportViewModelFactory;
  }

  public static void injectReportClicksViewModelFactory(EmailReportGraph instance,
      ReportClicksViewModel.Factory reportClicksViewModelFactory) {
    instance.reportClicksViewModelFactory = reportClicksViewModelFactory;
  }

  public static void injectReportOpensViewModelFactory(EmailReportGraph instance,
      ReportOpensViewModel.Factory reportOpensViewModelFactory) {
    instance.reportOpensViewModelFactory = reportOpensViewModelFactory;
  }

  public static void injectReportRecipientsViewModelFactory(EmailReportGraph instance,
      ReportRecipientsViewModel.Factory reportRecipientsViewModelFactory) {
    instance.reportRecipientsViewModelFactory = reportRecipientsViewModelFactory;
  }

  public static void injectReportBouncedViewModelFactory(EmailReportGraph instance,
      ReportBouncedViewModel.Factory reportBouncedViewModelFactory) {
    instance.reportBouncedViewModelFactory = reportBouncedViewModelFactory;
  }

  public static void injectReportUnsubsViewModelFactory(EmailReportGraph instance,
      ReportUnsubsViewModel.Factory reportUnsubsViewModelFactory) {
    instance.reportUnsubsViewModelFactory = reportUnsubsViewModelFactory;
  }

  public static void injectAbuseReportViewModelFactory(EmailReportGraph instance,
      AbuseReportsViewModel.Factory abuseReportViewModelFactory) {
    instance.abuseReportViewModelFactory = abuseReportViewModelFactory;
  }

  /**
   * Uses the same direct assignment as the setters above, here for the navigator, flag manager and
   * analytics dependencies, which are not ViewModel factories.
   */
  public static void injectNavigator(EmailReportGraph instance, FeatureNavigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectFlagManager(EmailReportGraph instance, FlagManager flagManager) {
    instance.flagManager = flagManager;
  }

  /**
   * This is the last setter in both injection paths; once it returns, all ten fields of the graph
   * have been assigned.
   */
  public static void injectMcmAnalytics(EmailReportGraph instance, McmAnalytics mcmAnalytics) {
    instance.mcmAnalytics = mcmAnalytics;
  }
}
