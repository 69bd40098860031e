/*
 * Builds the dependency graph for the landing page preflight screen. It follows the same
 * builder-then-inject sequence as the detail component, with a smaller graph. A LoggedInComponent
 * supplies the web service, flag manager and feature navigator. The only object built here is the
 * preflight repository, inside a view model that is memoized per component instance.
 * LandingPagePreflightFragment gets that shared view model plus two values fetched from the parent
 * on each injection.
 */
package com.meltetec.android.mcm.ui.home.detail.landingpage.preflight;

import com.meltetec.android.mcm.LoggedInComponent;
import com.meltetec.android.mcm.api.ApiV3WebService;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DaggerLandingPagePreflightComponent {
    private DaggerLandingPagePreflightComponent() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        public LoggedInComponent loggedInComponent;

        private Builder() {
        }

        public Builder loggedInComponent(LoggedInComponent loggedInComponent) {
            // A null parent throws NullPointerException immediately. A builder whose setter was
            // never called fails in build() with IllegalStateException instead.
            this.loggedInComponent = Preconditions.checkNotNull(loggedInComponent);
            return this;
        }

        public LandingPagePreflightComponent build() {
            Preconditions.checkBuilderRequirement(loggedInComponent, LoggedInComponent.class);
            return new LandingPagePreflightComponentImpl(loggedInComponent);
        }
    }

    /**
     * One instance per build() call. The memoized view model is owned by this instance and is
     * dropped with it.
     */
    public static final class LandingPagePreflightComponentImpl implements LandingPagePreflightComponent {
        public final LoggedInComponent loggedInComponent;

        public final LandingPagePreflightComponentImpl landingPagePreflightComponentImpl = this;

        public Provider<ApiV3WebService> apiV3WebServiceProvider;

        public Provider<LandingPagePreflightRepository> landingPagePreflightRepositoryProvider;

        public Provider<LandingPagePreflightViewModel> landingPagePreflightViewModelProvider;

        public LandingPagePreflightComponentImpl(LoggedInComponent loggedInComponent) {
            this.loggedInComponent = loggedInComponent;

            initialize(loggedInComponent);
        }

        /**
         * The web-service provider must be assigned before create() captures it, and the
         * repository factory before the view-model factory. Swapping these lines would hand nulls
         * to the factories.
         */
        public final void initialize(final LoggedInComponent loggedInComponent) {
            this.apiV3WebServiceProvider = new ApiV3WebServiceProvider(loggedInComponent);
            this.landingPagePreflightRepositoryProvider = LandingPagePreflightRepository_Factory.create(apiV3WebServiceProvider);
            // DoubleCheck builds the repository and view model on the first get() only. Every
            // fragment injected by this component then receives the same view model.
            this.landingPagePreflightViewModelProvider = DoubleCheck.provider(LandingPagePreflightViewModel_Factory.create(landingPagePreflightRepositoryProvider));
        }

        @Override
        public void inject(LandingPagePreflightFragment landingPagePreflightFragment) {
            injectLandingPagePreflightFragment(landingPagePreflightFragment);
        }

        /**
         * Assigns the view model first, then the flag manager, then the navigator. If the parent
         * returns null for the flag manager, the exception leaves the navigator unset.
         */
        public final LandingPagePreflightFragment injectLandingPagePreflightFragment(LandingPagePreflightFragment instance) {
            LandingPagePreflightFragment_MembersInjector.injectViewModel(instance, landingPagePreflightViewModelProvider.get());
            LandingPagePreflightFragment_MembersInjector.injectFlagManager(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.flagManager()));
            LandingPagePreflightFragment_MembersInjector.injectFeatureNavigator(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.featureNavigator()));
            return instance;
        }

        /**
         * Looks up the service from the parent on every get(). In practice that happens once,
         * because the view model above is memoized.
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
    }
}
