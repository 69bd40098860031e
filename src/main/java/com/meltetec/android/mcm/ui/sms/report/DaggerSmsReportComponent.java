/*
 * Builds the object graph that gives an SmsReportFragment its SmsReportGraph factory, and through
 * it the SmsReportViewModel factory. Builder takes a required LoggedInComponent and falls back to
 * a new SmsModule, then SmsReportComponentImpl wires every provider once in initialize. Most
 * services are read from the LoggedInComponent through small adapter providers, while the
 * SmsService comes from the module. These feed the repositories, then the view-model factory, then
 * the graph factory, which inject finally places on the fragment.
 */
package com.meltetec.android.mcm.ui.sms.report;

import com.meltetec.android.mcm.LoggedInComponent;
import com.meltetec.android.mcm.api.ApiV3KotlinWebService;
import com.meltetec.android.mcm.api.ApiV3WebService;
import com.meltetec.android.mcm.api.DispatcherProvider;
import com.meltetec.android.mcm.api.repository.CdpRevenueMetricsRepository;
import com.meltetec.android.mcm.data.ListRepository;
import com.meltetec.android.mcm.data.ListRepository_Factory;
import com.meltetec.android.mcm.data.SmsReportRepository;
import com.meltetec.android.mcm.data.SmsReportRepository_Factory;
import com.meltetec.android.mcm.flags.FlagManager;

import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import mailchimp.sms.v1.SmsService;

/**
 * Cannot be instantiated; the only way in is builder().
 */
public final class DaggerSmsReportComponent {
    private DaggerSmsReportComponent() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class SmsReportComponentImpl implements SmsReportComponent {
        public final SmsReportComponentImpl smsReportComponentImpl = this;

        /**
         * Each provider field is null until initialize assigns it, and assignment follows
         * dependency order.
         */
        public Provider<LoggedInComponent> loggedInComponentProvider;

        public Provider<SmsService> provideSmsServiceProvider;

        public Provider<SmsReportRepository> smsReportRepositoryProvider;

        public Provider<ApiV3WebService> apiV3WebServiceProvider;

        public Provider<ApiV3KotlinWebService> apiV3KotlinWebServiceProvider;

        public Provider<ListRepository> listRepositoryProvider;

        public Provider<CdpRevenueMetricsRepository> cdpRepositoryProvider;

        public Provider<DispatcherProvider> dispatcherProvider;

        public Provider<FlagManager> flagManagerProvider;

        public SmsReportViewModel_Factory smsReportViewModelProvider;

        public Provider<SmsReportViewModel.Factory> factoryProvider;

        public SmsReportGraph_Factory smsReportGraphProvider;

        public Provider<SmsReportGraph.Factory> factoryProvider2;

        /**
         * When reached through Builder.build, neither argument is null, because the module is
         * defaulted and the component is checked first.
         */
        public SmsReportComponentImpl(SmsModule smsModuleParam,
                LoggedInComponent loggedInComponentParam) {

            initialize(smsModuleParam, loggedInComponentParam);

        }

        public final void initialize(final SmsModule smsModuleParam,
                final LoggedInComponent loggedInComponentParam) {
            // Wraps the plain component as a Provider, because the module factory takes its input
            // in that form.
            this.loggedInComponentProvider = InstanceFactory.create(loggedInComponentParam);
            this.provideSmsServiceProvider = SmsModule_ProvideSmsServiceFactory.create(smsModuleParam, loggedInComponentProvider);
            this.smsReportRepositoryProvider = SmsReportRepository_Factory.create(provideSmsServiceProvider);
            // These adapters read from the LoggedInComponent only when get is called, that is,
            // when a view model is created and not here.
            this.apiV3WebServiceProvider = new ApiV3WebServiceProvider(loggedInComponentParam);
            this.apiV3KotlinWebServiceProvider = new ApiV3KotlinWebServiceProvider(loggedInComponentParam);
            this.listRepositoryProvider = ListRepository_Factory.create(apiV3WebServiceProvider, apiV3KotlinWebServiceProvider);
            this.cdpRepositoryProvider = new CdpRepositoryProvider(loggedInComponentParam);
            this.dispatcherProvider = new DispatcherProviderProvider(loggedInComponentParam);
            this.flagManagerProvider = new FlagManagerProvider(loggedInComponentParam);
            this.smsReportViewModelProvider = SmsReportViewModel_Factory.create(smsReportRepositoryProvider, listRepositoryProvider, cdpRepositoryProvider, dispatcherProvider, flagManagerProvider);
            // Exposes the view-model factory through the SmsReportViewModel.Factory interface as a
            // single held instance.
            this.factoryProvider = SmsReportViewModel_Factory_Impl.createFactoryProvider(smsReportViewModelProvider);
            this.smsReportGraphProvider = SmsReportGraph_Factory.create(factoryProvider);
            // factoryProvider2 is the value handed to the fragment, and the graphs it makes
            // receive factoryProvider.
            this.factoryProvider2 = SmsReportGraph_Factory_Impl.createFactoryProvider(smsReportGraphProvider);
        }

        @Override
        public void inject(SmsReportFragment smsReportFragment) {
            injectSmsReportFragment(smsReportFragment);
        }

        /**
         * factoryProvider2 holds one adapter instance, so every injected fragment shares the same
         * SmsReportGraph.Factory. Returns the fragment it was given.
         */
        public final SmsReportFragment injectSmsReportFragment(SmsReportFragment instance) {
            SmsReportFragment_MembersInjector.injectSmsReportGraphFactory(instance, factoryProvider2.get());
            return instance;
        }

        /**
         * Like the four adapters below, this asks the component on each get, and
         * checkNotNullFromComponent throws NullPointerException if the component returns null.
         */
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

        public static final class CdpRepositoryProvider implements Provider<CdpRevenueMetricsRepository> {
            public final LoggedInComponent loggedInComponent;

            public CdpRepositoryProvider(LoggedInComponent loggedInComponent) {
                this.loggedInComponent = loggedInComponent;
            }

            @Override
            public CdpRevenueMetricsRepository get() {
                return Preconditions.checkNotNullFromComponent(loggedInComponent.cdpRepository());
            }
        }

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
    }

    /**
     * Each build call creates a separate SmsReportComponentImpl with its own providers.
     */
    public static final class Builder {
        public SmsModule smsModule;

        public LoggedInComponent loggedInComponent;

        private Builder() {
        }

        /**
         * A null argument is rejected here with NullPointerException rather than at build time.
         */
        public Builder loggedInComponent(LoggedInComponent loggedInComponent) {
            this.loggedInComponent = Preconditions.checkNotNull(loggedInComponent);
            return this;
        }

        public SmsReportComponent build() {
            // The module field is public and may be set directly; if it was left null, a default
            // SmsModule is used.
            if (smsModule == null) {
                this.smsModule = new SmsModule();
            }
            // Throws IllegalStateException when loggedInComponent was never set.
            Preconditions.checkBuilderRequirement(loggedInComponent, LoggedInComponent.class);
            return new SmsReportComponentImpl(smsModule, loggedInComponent);
        }
    }
}
