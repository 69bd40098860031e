/*
 * Builds the object graph for the email report screen on top of an existing LoggedInComponent. The
 * Builder requires that parent, and EmailReportComponentImpl then creates providers that forward
 * to the parent's accessors. It combines them into repository factories, then into one assisted
 * factory per report view model, and finally into an EmailReportGraph factory, which is the only
 * object injected into EmailReportFragment. The two initialize passes must run in order, because
 * the second reads providers that the first assigns. No provider in this class is wrapped in a
 * caching holder.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.report.emailreport;

import com.f2prateek.rx.preferences.RxSharedPreferences;
import com.google.gson.Gson;
import com.meltetec.android.mcm.LoggedInComponent;
import com.meltetec.android.mcm.account.UserPlanFeaturePolicies;
import com.meltetec.android.mcm.api.ApiV3KotlinWebService;
import com.meltetec.android.mcm.api.ApiV3WebService;
import com.meltetec.android.mcm.api.DispatcherProvider;
import com.meltetec.android.mcm.api.value.MCMAccount;
import com.meltetec.android.mcm.core.DateFormatter;
import com.meltetec.android.mcm.core.NumberFormatter;
import com.meltetec.android.mcm.data.AnomalyRepository;
import com.meltetec.android.mcm.data.AnomalyRepository_Factory;
import com.meltetec.android.mcm.data.CampaignRepository;
import com.meltetec.android.mcm.data.CampaignRepository_Factory;
import com.meltetec.android.mcm.data.ClicksRepository;
import com.meltetec.android.mcm.data.ClicksRepository_Factory;
import com.meltetec.android.mcm.data.EmailReportRepository;
import com.meltetec.android.mcm.data.ListRepository;
import com.meltetec.android.mcm.data.ListRepository_Factory;
import com.meltetec.android.mcm.data.OpensRepository;
import com.meltetec.android.mcm.data.OpensRepository_Factory;
import com.meltetec.android.mcm.data.RecipientsRepository;
import com.meltetec.android.mcm.data.RecipientsRepository_Factory;
import com.meltetec.android.mcm.data.UnsubscribeRepository;
import com.meltetec.android.mcm.data.UnsubscribeRepository_Factory;
import com.meltetec.android.mcm.feedback.FeedbackRepository;
import com.meltetec.android.mcm.feedback.survey.OneTrustConsentBroker;
import com.meltetec.android.mcm.flags.FlagManager;
import com.meltetec.android.mcm.log.McmAnalytics;
import com.meltetec.android.mcm.navigator.FeatureNavigator;
import com.meltetec.android.mcm.paging.viewmodel.PositionalPagedRepository_Factory;
import com.meltetec.android.mcm.ui.home.detail.campaign.report.abuse.AbuseReportsViewModel;
import com.meltetec.android.mcm.ui.home.detail.campaign.report.abuse.AbuseReportsViewModel_Factory;
import com.meltetec.android.mcm.ui.home.detail.campaign.report.abuse.AbuseReportsViewModel_Factory_Impl;
import com.meltetec.android.mcm.ui.home.detail.campaign.report.bounced.ReportBouncedViewModel;
import com.meltetec.android.mcm.ui.home.detail.campaign.report.bounced.ReportBouncedViewModel_Factory;
import com.meltetec.android.mcm.ui.home.detail.campaign.report.bounced.ReportBouncedViewModel_Factory_Impl;
import com.meltetec.android.mcm.ui.home.detail.campaign.report.clicks.ReportClicksViewModel;
import com.meltetec.android.mcm.ui.home.detail.campaign.report.clicks.ReportClicksViewModel_Factory;
import com.meltetec.android.mcm.ui.home.detail.campaign.report.clicks.ReportClicksViewModel_Factory_Impl;
import com.meltetec.android.mcm.ui.home.detail.campaign.report.opens.ReportOpensViewModel;
import com.meltetec.android.mcm.ui.home.detail.campaign.report.opens.ReportOpensViewModel_Factory;
import com.meltetec.android.mcm.ui.home.detail.campaign.report.opens.ReportOpensViewModel_Factory_Impl;
import com.meltetec.android.mcm.ui.home.detail.campaign.report.recipients.ReportRecipientsViewModel;
import com.meltetec.android.mcm.ui.home.detail.campaign.report.recipients.ReportRecipientsViewModel_Factory;
import com.meltetec.android.mcm.ui.home.detail.campaign.report.recipients.ReportRecipientsViewModel_Factory_Impl;
import com.meltetec.android.mcm.ui.home.detail.campaign.report.regular.RegularReportDetailRepository;
import com.meltetec.android.mcm.ui.home.detail.campaign.report.regular.RegularReportDetailRepository_Factory;
import com.meltetec.android.mcm.ui.home.detail.campaign.report.unsubs.ReportUnsubsViewModel;
import com.meltetec.android.mcm.ui.home.detail.campaign.report.unsubs.ReportUnsubsViewModel_Factory;
import com.meltetec.android.mcm.ui.home.detail.campaign.report.unsubs.ReportUnsubsViewModel_Factory_Impl;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import mailchimp.reporting.anomaly_detection.v1.AnomalyDetectionReportService;

/**
 * The private constructor leaves builder() as the only way in; the outer class holds no state of
 * its own.
 */
public final class DaggerEmailReportComponent {
  private DaggerEmailReportComponent() {
  }

  /**
   * Each call returns an independent Builder, so separate components never share a parent
   * reference by accident.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builder collects the one required dependency; the component cannot be built without it.
   */
  public static final class Builder {
    public LoggedInComponent loggedInComponent;

    private Builder() {
    }

    /**
     * A null argument fails right here, not later at build(); the method returns this so calls can
     * be chained.
     */
    public Builder loggedInComponent(LoggedInComponent loggedInComponent) {
      this.loggedInComponent = Preconditions.checkNotNull(loggedInComponent);
      return this;
    }

    /**
     * Fails if loggedInComponent(...) was never called. Each successful call builds a new
     * component with its own set of providers.
     */
    public EmailReportComponent build() {
      Preconditions.checkBuilderRequirement(loggedInComponent, LoggedInComponent.class);
      return new EmailReportComponentImpl(loggedInComponent);
    }
  }

  /**
   * The providers are held in fields that stay null until the constructor's two initialize passes
   * assign them. Later assignments capture earlier fields by value.
   */
  public static final class EmailReportComponentImpl implements EmailReportComponent {
    public final EmailReportComponentImpl emailReportComponentImpl = this;

    /**
     * The fields from here down are either forwarders to the parent component or factories built
     * from those forwarders; none of them holds a built object.
     */
    public Provider<MCMAccount> currentAccountProvider;

    public Provider<OneTrustConsentBroker> oneTrustConsentBrokerProvider;

    public Provider<NumberFormatter> numberFormatterProvider;

    public Provider<DateFormatter> dateFormatterProvider;

    public Provider<EmailReportRepository> emailReportRepositoryProvider;

    public Provider<ApiV3WebService> apiV3WebServiceProvider;

    public Provider<ApiV3KotlinWebService> apiV3KotlinWebServiceProvider;

    public Provider<ListRepository> listRepositoryProvider;

    public Provider<AnomalyDetectionReportService> anomalyDetectionServiceProvider;

    public Provider<FlagManager> flagManagerProvider;

    public Provider<RxSharedPreferences> rxSharePreferencesProvider;

    public Provider<Gson> gsonProvider;

    public Provider<UserPlanFeaturePolicies> currentUserFeaturePoliciesProvider;

    public Provider<AnomalyRepository> anomalyRepositoryProvider;

    public Provider<FeedbackRepository> feedbackRepositoryProvider;

    /**
     * This is the only String binding in the graph. It reaches CampaignRepository_Factory together
     * with the account and both web services.
     */
    public Provider<String> authRedirectBaseUrlProvider;

    public Provider<CampaignRepository> campaignRepositoryProvider;

    public Provider<DispatcherProvider> dispatcherProvider;

    public Provider<McmAnalytics> mcmAnalyticsProvider;

    /**
     * This is the raw eleven-argument view-model factory. factoryProvider wraps it so that callers
     * receive the EmailReportViewModel.Factory interface instead.
     */
    public EmailReportViewModel_Factory emailReportViewModelProvider;

    public Provider<EmailReportViewModel.Factory> factoryProvider;

    public Provider<ClicksRepository> clicksRepositoryProvider;

    public Provider<RegularReportDetailRepository> regularReportDetailRepositoryProvider;

    public ReportClicksViewModel_Factory reportClicksViewModelProvider;

    /**
     * factoryProvider through factoryProvider8 are numbered in creation order: 2 is clicks, 3
     * opens, 4 recipients, 5 bounced, 6 unsubs, 7 abuse and 8 the graph.
     */
    public Provider<ReportClicksViewModel.Factory> factoryProvider2;

    public Provider<OpensRepository> opensRepositoryProvider;

    public ReportOpensViewModel_Factory reportOpensViewModelProvider;

    public Provider<ReportOpensViewModel.Factory> factoryProvider3;

    public Provider<RecipientsRepository> recipientsRepositoryProvider;

    public ReportRecipientsViewModel_Factory reportRecipientsViewModelProvider;

    public Provider<ReportRecipientsViewModel.Factory> factoryProvider4;

    public ReportBouncedViewModel_Factory reportBouncedViewModelProvider;

    public Provider<ReportBouncedViewModel.Factory> factoryProvider5;

    public Provider<UnsubscribeRepository> unsubscribeRepositoryProvider;

    public ReportUnsubsViewModel_Factory reportUnsubsViewModelProvider;

    public Provider<ReportUnsubsViewModel.Factory> factoryProvider6;

    public AbuseReportsViewModel_Factory abuseReportsViewModelProvider;

    public Provider<AbuseReportsViewModel.Factory> factoryProvider7;

    public Provider<FeatureNavigator> featureNavigatorProvider;

    public EmailReportGraph_Factory emailReportGraphProvider;

    /**
     * This is the only provider read after construction; injectEmailReportFragment calls its get()
     * for every fragment it injects.
     */
    public Provider<EmailReportGraph.Factory> factoryProvider8;

    /**
     * initialize must come before initialize2. Swapping them would hand null fields such as
     * apiV3KotlinWebServiceProvider and factoryProvider to the factories created in the second
     * pass.
     */
    public EmailReportComponentImpl(LoggedInComponent loggedInComponent) {

      initialize(loggedInComponent);
      initialize2(loggedInComponent);
    }

    /**
     * Forwarders are assigned before any composite factory that takes them as arguments. A field
     * read before its assignment would be captured as null and would fail only when get() is first
     * called.
     */
    public final void initialize(final LoggedInComponent loggedInComponent) {
      this.currentAccountProvider = new CurrentAccountProvider(loggedInComponent);
      this.oneTrustConsentBrokerProvider = new OneTrustConsentBrokerProvider(loggedInComponent);
      this.numberFormatterProvider = new NumberFormatterProvider(loggedInComponent);
      this.dateFormatterProvider = new DateFormatterProvider(loggedInComponent);
      this.emailReportRepositoryProvider = new EmailReportRepositoryProvider(loggedInComponent);
      this.apiV3WebServiceProvider = new ApiV3WebServiceProvider(loggedInComponent);
      this.apiV3KotlinWebServiceProvider = new ApiV3KotlinWebServiceProvider(loggedInComponent);
      // ListRepository takes both the ApiV3WebService and the ApiV3KotlinWebService providers, so
      // both must already be assigned above.
      this.listRepositoryProvider = ListRepository_Factory.create(apiV3WebServiceProvider, apiV3KotlinWebServiceProvider);
      this.anomalyDetectionServiceProvider = new AnomalyDetectionServiceProvider(loggedInComponent);
      this.flagManagerProvider = new FlagManagerProvider(loggedInComponent);
      this.rxSharePreferencesProvider = new RxSharePreferencesProvider(loggedInComponent);
      this.gsonProvider = new GsonProvider(loggedInComponent);
      this.currentUserFeaturePoliciesProvider = new CurrentUserFeaturePoliciesProvider(loggedInComponent);
      // AnomalyRepository takes five inputs: the detection service, flags, Rx preferences, Gson
      // and the plan feature policies. It is later shared by the email, clicks and unsubs view
      // models.
      this.anomalyRepositoryProvider = AnomalyRepository_Factory.create(anomalyDetectionServiceProvider, flagManagerProvider, rxSharePreferencesProvider, gsonProvider, currentUserFeaturePoliciesProvider);
      this.feedbackRepositoryProvider = new FeedbackRepositoryProvider(loggedInComponent);
      this.authRedirectBaseUrlProvider = new AuthRedirectBaseUrlProvider(loggedInComponent);
      // CampaignRepository needs currentAccountProvider from the top of this method and
      // authRedirectBaseUrlProvider from the line above.
      this.campaignRepositoryProvider = CampaignRepository_Factory.create(apiV3WebServiceProvider, apiV3KotlinWebServiceProvider, currentAccountProvider, authRedirectBaseUrlProvider);
      this.dispatcherProvider = new DispatcherProviderProvider(loggedInComponent);
      this.mcmAnalyticsProvider = new McmAnalyticsProvider(loggedInComponent);
      // Eleven providers go in, in this order: account, consent broker, number and date
      // formatters, email report, list, anomaly, feedback and campaign repositories, dispatcher,
      // and analytics.
      this.emailReportViewModelProvider = EmailReportViewModel_Factory.create(currentAccountProvider, oneTrustConsentBrokerProvider, numberFormatterProvider, dateFormatterProvider, emailReportRepositoryProvider, listRepositoryProvider, anomalyRepositoryProvider, feedbackRepositoryProvider, campaignRepositoryProvider, dispatcherProvider, mcmAnalyticsProvider);
      // createFactoryProvider turns the raw factory into a Provider of the assisted Factory
      // interface that EmailReportGraph consumes.
      this.factoryProvider = EmailReportViewModel_Factory_Impl.createFactoryProvider(emailReportViewModelProvider);
      // PositionalPagedRepository_Factory.create() is called again for each paged repository
      // (clicks, opens, recipients and unsubscribe), so they do not share one provider instance.
      this.clicksRepositoryProvider = ClicksRepository_Factory.create(apiV3KotlinWebServiceProvider, PositionalPagedRepository_Factory.create());
      // RegularReportDetailRepository is only consumed by the clicks view model on the next line.
      this.regularReportDetailRepositoryProvider = RegularReportDetailRepository_Factory.create(apiV3WebServiceProvider, apiV3KotlinWebServiceProvider);
      this.reportClicksViewModelProvider = ReportClicksViewModel_Factory.create(currentAccountProvider, oneTrustConsentBrokerProvider, clicksRepositoryProvider, regularReportDetailRepositoryProvider, anomalyRepositoryProvider, dispatcherProvider);
      this.factoryProvider2 = ReportClicksViewModel_Factory_Impl.createFactoryProvider(reportClicksViewModelProvider);
    }

    /**
     * This pass reads many fields assigned in initialize: apiV3KotlinWebServiceProvider,
     * flagManagerProvider, currentAccountProvider, oneTrustConsentBrokerProvider,
     * anomalyRepositoryProvider, dispatcherProvider, dateFormatterProvider, mcmAnalyticsProvider,
     * factoryProvider and factoryProvider2.
     */
    public final void initialize2(final LoggedInComponent loggedInComponent) {
      this.opensRepositoryProvider = OpensRepository_Factory.create(apiV3KotlinWebServiceProvider, PositionalPagedRepository_Factory.create());
      // The opens view model takes only its paged repository and the flag manager.
      this.reportOpensViewModelProvider = ReportOpensViewModel_Factory.create(opensRepositoryProvider, flagManagerProvider);
      this.factoryProvider3 = ReportOpensViewModel_Factory_Impl.createFactoryProvider(reportOpensViewModelProvider);
      this.recipientsRepositoryProvider = RecipientsRepository_Factory.create(apiV3KotlinWebServiceProvider, PositionalPagedRepository_Factory.create());
      this.reportRecipientsViewModelProvider = ReportRecipientsViewModel_Factory.create(recipientsRepositoryProvider);
      this.factoryProvider4 = ReportRecipientsViewModel_Factory_Impl.createFactoryProvider(reportRecipientsViewModelProvider);
      // The bounced view model reuses recipientsRepositoryProvider from the recipients view model,
      // so both read through the same repository factory.
      this.reportBouncedViewModelProvider = ReportBouncedViewModel_Factory.create(recipientsRepositoryProvider);
      this.factoryProvider5 = ReportBouncedViewModel_Factory_Impl.createFactoryProvider(reportBouncedViewModelProvider);
      this.unsubscribeRepositoryProvider = UnsubscribeRepository_Factory.create(apiV3KotlinWebServiceProvider, PositionalPagedRepository_Factory.create());
      // This is the same five-provider shape as the clicks view model, with the unsubscribe
      // repository in place of the clicks and detail repositories.
      this.reportUnsubsViewModelProvider = ReportUnsubsViewModel_Factory.create(currentAccountProvider, oneTrustConsentBrokerProvider, unsubscribeRepositoryProvider, anomalyRepositoryProvider, dispatcherProvider);
      this.factoryProvider6 = ReportUnsubsViewModel_Factory_Impl.createFactoryProvider(reportUnsubsViewModelProvider);
      // Abuse reports reuse unsubscribeRepositoryProvider and need only it plus the date
      // formatter.
      this.abuseReportsViewModelProvider = AbuseReportsViewModel_Factory.create(unsubscribeRepositoryProvider, dateFormatterProvider);
      this.factoryProvider7 = AbuseReportsViewModel_Factory_Impl.createFactoryProvider(abuseReportsViewModelProvider);
      // The navigator is created here because its only consumer is the graph factory on the next
      // line.
      this.featureNavigatorProvider = new FeatureNavigatorProvider(loggedInComponent);
      // Ten arguments go in: the seven view-model factories in numeric order, then the navigator,
      // flags and analytics. Reordering them would bind the wrong factory to each parameter.
      this.emailReportGraphProvider = EmailReportGraph_Factory.create(factoryProvider, factoryProvider2, factoryProvider3, factoryProvider4, factoryProvider5, factoryProvider6, factoryProvider7, featureNavigatorProvider, flagManagerProvider, mcmAnalyticsProvider);
      this.factoryProvider8 = EmailReportGraph_Factory_Impl.createFactoryProvider(emailReportGraphProvider);
    }

    /**
     * This is the single entry point the fragment uses to receive its dependencies.
     */
    @Override
    public void inject(EmailReportFragment target) {
      injectEmailReportFragment(target);
    }

    /**
     * get() runs on every injection, so each fragment instance gets the factory as
     * factoryProvider8 produces it at that moment; the same instance is returned for convenience.
     */
    public final EmailReportFragment injectEmailReportFragment(EmailReportFragment instance) {
      EmailReportFragment_MembersInjector.injectEmailReportGraphFactory(instance, factoryProvider8.get());
      return instance;
    }

    /**
     * Every nested provider below has this shape: it keeps the parent and calls its accessor on
     * each get(). checkNotNullFromComponent throws if the parent returns null rather than passing
     * null into a constructor.
     */
    public static final class CurrentAccountProvider implements Provider<MCMAccount> {
      public final LoggedInComponent loggedInComponent;

      public CurrentAccountProvider(LoggedInComponent loggedInComponent) {
        this.loggedInComponent = loggedInComponent;
      }

      @Override
      public MCMAccount get() {
        return Preconditions.checkNotNullFromComponent(loggedInComponent.currentAccount());
      }
    }

    public static final class OneTrustConsentBrokerProvider implements Provider<OneTrustConsentBroker> {
      public final LoggedInComponent loggedInComponent;

      public OneTrustConsentBrokerProvider(LoggedInComponent loggedInComponent) {
        this.loggedInComponent = loggedInComponent;
      }

      @Override
      public OneTrustConsentBroker get() {
        return Preconditions.checkNotNullFromComponent(loggedInComponent.oneTrustConsentBroker());
      }
    }

    public static final class NumberFormatterProvider implements Provider<NumberFormatter> {
      public final LoggedInComponent loggedInComponent;

      public NumberFormatterProvider(LoggedInComponent loggedInComponent) {
        this.loggedInComponent = loggedInComponent;
      }

      @Override
      public NumberFormatter get() {
        return Preconditions.checkNotNullFromComponent(loggedInComponent.numberFormatter());
      }
    }

    public static final class DateFormatterProvider implements Provider<DateFormatter> {
      public final LoggedInComponent loggedInComponent;

      public DateFormatterProvider(LoggedInComponent loggedInComponent) {
        this.loggedInComponent = loggedInComponent;
      }

      @Override
      public DateFormatter get() {
        return Preconditions.checkNotNullFromComponent(loggedInComponent.dateFormatter());
      }
    }

    public static final class EmailReportRepositoryProvider implements Provider<EmailReportRepository> {
      public final LoggedInComponent loggedInComponent;

      public EmailReportRepositoryProvider(LoggedInComponent loggedInComponent) {
        this.loggedInComponent = loggedInComponent;
      }

      @Override
      public EmailReportRepository get() {
        return Preconditions.checkNotNullFromComponent(loggedInComponent.emailReportRepository());
      }
    }

    public static final class ApiV3WebServiceProvider implements Provider<ApiV3WebService> {
      public final LoggedInComponent loggedInComponent;

      public ApiV3WebServiceProvider(LoggedInComponent loggedInComponent) {
        this.loggedInComponent = loggedInComponent;
      }

      @Override
      public ApiV3WebService get() {
        return Preconditions.checkNotNullFromComponent(loggedInComponent.apiV3WebService());
      }
    }

    public static final class ApiV3KotlinWebServiceProvider implements Provider<ApiV3KotlinWebService> {
      public final LoggedInComponent loggedInComponent;

      public ApiV3KotlinWebServiceProvider(LoggedInComponent loggedInComponent) {
        this.loggedInComponent = loggedInComponent;
      }

      @Override
      public ApiV3KotlinWebService get() {
        return Preconditions.checkNotNullFromComponent(loggedInComponent.apiV3KotlinWebService());
      }
    }

    public static final class AnomalyDetectionServiceProvider implements Provider<AnomalyDetectionReportService> {
      public final LoggedInComponent loggedInComponent;

      public AnomalyDetectionServiceProvider(LoggedInComponent loggedInComponent) {
        this.loggedInComponent = loggedInComponent;
      }

      @Override
      public AnomalyDetectionReportService get() {
        return Preconditions.checkNotNullFromComponent(loggedInComponent.anomalyDetectionService());
      }
    }

    public static final class FlagManagerProvider implements Provider<FlagManager> {
      public final LoggedInComponent loggedInComponent;

      public FlagManagerProvider(LoggedInComponent loggedInComponent) {
        this.loggedInComponent = loggedInComponent;
      }

      @Override
      public FlagManager get() {
        return Preconditions.checkNotNullFromComponent(loggedInComponent.flagManager());
      }
    }

    public static final class RxSharePreferencesProvider implements Provider<RxSharedPreferences> {
      public final LoggedInComponent loggedInComponent;

      public RxSharePreferencesProvider(LoggedInComponent loggedInComponent) {
        this.loggedInComponent = loggedInComponent;
      }

      @Override
      public RxSharedPreferences get() {
        return Preconditions.checkNotNullFromComponent(loggedInComponent.rxSharePreferences());
      }
    }

    public static final class GsonProvider implements Provider<Gson> {
      public final LoggedInComponent loggedInComponent;

      public GsonProvider(LoggedInComponent loggedInComponent) {
        this.loggedInComponent = loggedInComponent;
      }

      @Override
      public Gson get() {
        return Preconditions.checkNotNullFromComponent(loggedInComponent.gson());
      }
    }

    public static final class CurrentUserFeaturePoliciesProvider implements Provider<UserPlanFeaturePolicies> {
      public final LoggedInComponent loggedInComponent;

      public CurrentUserFeaturePoliciesProvider(LoggedInComponent loggedInComponent) {
        this.loggedInComponent = loggedInComponent;
      }

      @Override
      public UserPlanFeaturePolicies get() {
        return Preconditions.checkNotNullFromComponent(loggedInComponent.currentUserFeaturePolicies());
      }
    }

    public static final class FeedbackRepositoryProvider implements Provider<FeedbackRepository> {
      public final LoggedInComponent loggedInComponent;

      public FeedbackRepositoryProvider(LoggedInComponent loggedInComponent) {
        this.loggedInComponent = loggedInComponent;
      }

      @Override
      public FeedbackRepository get() {
        return Preconditions.checkNotNullFromComponent(loggedInComponent.feedbackRepository());
      }
    }

    /**
     * The URL is fetched from the parent on each get(), so this component never holds a copy of
     * it.
     */
    public static final class AuthRedirectBaseUrlProvider implements Provider<String> {
      public final LoggedInComponent loggedInComponent;

      public AuthRedirectBaseUrlProvider(LoggedInComponent loggedInComponent) {
        this.loggedInComponent = loggedInComponent;
      }

      @Override
      public String get() {
        return Preconditions.checkNotNullFromComponent(loggedInComponent.authRedirectBaseUrl());
      }
    }

    /**
     * This wraps the parent's DispatcherProvider binding; the doubled name comes from the type
     * name plus the Provider suffix.
     */
    public static final class DispatcherProviderProvider implements Provider<DispatcherProvider> {
      public final LoggedInComponent loggedInComponent;

      public DispatcherProviderProvider(LoggedInComponent loggedInComponent) {
        this.loggedInComponent = loggedInComponent;
      }

      @Override
      public DispatcherProvider get() {
        return Preconditions.checkNotNullFromComponent(loggedInComponent.dispatcherProvider());
      }
    }

    /**
     * Analytics feeds both the email report view model and the graph factory.
     */
    public static final class McmAnalyticsProvider implements Provider<McmAnalytics> {
      public final LoggedInComponent loggedInComponent;

      public McmAnalyticsProvider(LoggedInComponent loggedInComponent) {
        this.loggedInComponent = loggedInComponent;
      }

      @Override
      public McmAnalytics get() {
        return Preconditions.checkNotNullFromComponent(loggedInComponent.mcmAnalytics());
      }
    }

    /**
     * This forwarder is assigned only in initialize2 and read only by the graph factory.
     */
    public static final class FeatureNavigatorProvider implements Provider<FeatureNavigator> {
      public final LoggedInComponent loggedInComponent;

      public FeatureNavigatorProvider(LoggedInComponent loggedInComponent) {
        this.loggedInComponent = loggedInComponent;
      }

      @Override
      public FeatureNavigator get() {
        return Preconditions.checkNotNullFromComponent(loggedInComponent.featureNavigator());
      }
    }
  }
}
