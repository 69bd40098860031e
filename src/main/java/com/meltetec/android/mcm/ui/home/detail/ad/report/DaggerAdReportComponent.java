/*
 * Implements AdReportComponent. Builder takes a required LoggedInComponent, and build() creates
 * AdReportComponentImpl, which wires all providers once in its constructor. The web service and
 * chart formatter are fetched from the parent on each request through small adapter providers. The
 * repository and view model go through DoubleCheck, so one component instance makes at most one of
 * each. inject() then sets the fragment's view model and feature navigator.
 */
package com.meltetec.android.mcm.ui.home.detail.ad.report;

import com.meltetec.android.mcm.LoggedInComponent;
import com.meltetec.android.mcm.api.ApiV3WebService;
import com.meltetec.android.mcm.core.NumberTruncationFormatter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerAdReportComponent {

    private DaggerAdReportComponent() {}

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        public LoggedInComponent loggedInComponent;

        private Builder() {}

        public Builder loggedInComponent(LoggedInComponent loggedInComponent) {
            // Throws NullPointerException at once, so a null parent is caught when it is set
            // rather than at build time.
            this.loggedInComponent = Preconditions.checkNotNull(loggedInComponent);
            return this;
        }

        public AdReportComponent build() {
            // Throws IllegalStateException if loggedInComponent(...) was never called on this
            // builder.
            Preconditions.checkBuilderRequirement(loggedInComponent, LoggedInComponent.class);
            return new AdReportComponentImpl(loggedInComponent);
        }
    }

    public static final class AdReportComponentImpl implements AdReportComponent {

        public Provider<AdReportRepository> adReportRepositoryProvider;
        public Provider<AdReportViewModel> adReportViewModelProvider;
        public Provider<ApiV3WebService> apiV3WebServiceProvider;
        /**
         * Wraps the parent's chartFormatter() accessor, typed as NumberTruncationFormatter.
         */
        public Provider<NumberTruncationFormatter> chartFormatterProvider;
        public final AdReportComponentImpl adReportComponentImpl = this;
        public final LoggedInComponent loggedInComponent;

        public AdReportComponentImpl(LoggedInComponent loggedInComponent) {
            this.loggedInComponent = loggedInComponent;
            initialize(loggedInComponent);
        }

        /**
         * Order matters: the web service provider is made before the repository and the formatter
         * before the view model. Swapping them would hand null providers to the factories, and
         * get() would then throw NullPointerException.
         */
        public final void initialize(LoggedInComponent loggedInComponent) {
            this.apiV3WebServiceProvider = new ApiV3WebServiceProvider(loggedInComponent);
            this.adReportRepositoryProvider =
                    DoubleCheck.provider(AdReportRepository_Factory.create(apiV3WebServiceProvider));
            this.chartFormatterProvider = new ChartFormatterProvider(loggedInComponent);
            // DoubleCheck keeps the first view model, so every fragment injected through this
            // component instance gets the same one.
            this.adReportViewModelProvider =
                    DoubleCheck.provider(AdReportViewModel_Factory.create(adReportRepositoryProvider, chartFormatterProvider));
        }

        @Override
        public void inject(AdReportFragment fragment) {
            injectAdReportFragment(fragment);
        }

        public final AdReportFragment injectAdReportFragment(
                AdReportFragment instance) {
            // The view model is set before the navigator is resolved; if the parent returns a null
            // navigator, checkNotNullFromComponent throws after the view model is already in
            // place.
            AdReportFragment_MembersInjector.injectViewModel(instance, adReportViewModelProvider.get());
            AdReportFragment_MembersInjector.injectFeatureNavigator(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.featureNavigator()));
            return instance;
        }

        public static final class ChartFormatterProvider implements Provider<NumberTruncationFormatter> {

            public final LoggedInComponent loggedInComponent;

            public ChartFormatterProvider(LoggedInComponent loggedInComponent) {
                this.loggedInComponent = loggedInComponent;
            }

            @Override
            public NumberTruncationFormatter get() {
                // Asks the parent on every get() and throws NullPointerException if it returns
                // null.
                return Preconditions.checkNotNullFromComponent(
                        loggedInComponent.chartFormatter());
            }
        }

        public static final class ApiV3WebServiceProvider implements Provider<ApiV3WebService> {

            public final LoggedInComponent loggedInComponent;

            public ApiV3WebServiceProvider(LoggedInComponent loggedInComponent) {
                this.loggedInComponent = loggedInComponent;
            }

            @Override
            public ApiV3WebService get() {
                // Same delegation as ChartFormatterProvider, for the web service; a null from the
                // parent throws NullPointerException.
                return Preconditions.checkNotNullFromComponent(
                        loggedInComponent.apiV3WebService());
            }
        }
    }
}
