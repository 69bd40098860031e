/*
 * Builds the dependency graph for the landing page detail screen and fills in the fields of its
 * two fragments. A caller goes through builder(), supplies a LoggedInComponent and calls build().
 * The resulting LandingPageDetailComponentImpl wires its providers once in its constructor. Each
 * inject call then copies values into the fragment. Most values are read from the parent component
 * on every call. The exception is LandingPageDetailViewModel, which is built once per component
 * instance and then reused. The subscribe fragment's view model and its ListRepository are built
 * new on every injection.
 */
package com.meltetec.android.mcm.ui.home.detail.landingpage.detail;

import com.meltetec.android.mcm.LoggedInComponent;
import com.meltetec.android.mcm.api.ApiV3KotlinWebService;
import com.meltetec.android.mcm.api.ApiV3WebService;
import com.meltetec.android.mcm.data.ListRepository;
import com.meltetec.android.mcm.ui.home.detail.landingpage.creation.subscribe.LandingPageSubscribeDetailFragment;
import com.meltetec.android.mcm.ui.home.detail.landingpage.creation.subscribe.LandingPageSubscribeDetailFragment_MembersInjector;
import com.meltetec.android.mcm.ui.home.detail.landingpage.creation.subscribe.LandingPageSubscribeDetailViewModel;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Has only static entry points. The private constructor means builder() is the only way in.
 */
public final class DaggerLandingPageDetailComponent {
    private DaggerLandingPageDetailComponent() {
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Collects the one parent dependency. build() will not go on until loggedInComponent(...) has
     * been called with a non-null value.
     */
    public static final class Builder {
        public LoggedInComponent loggedInComponent;

        private Builder() {
        }

        public Builder loggedInComponent(LoggedInComponent loggedInComponent) {
            // A null argument throws NullPointerException here, at the call site, rather than
            // later inside build().
            this.loggedInComponent = Preconditions.checkNotNull(loggedInComponent);
            return this;
        }

        public LandingPageDetailComponent build() {
            // Throws IllegalStateException when the setter was never called, so no component can
            // exist without its parent.
            Preconditions.checkBuilderRequirement(loggedInComponent, LoggedInComponent.class);
            return new LandingPageDetailComponentImpl(loggedInComponent);
        }
    }

    /**
     * Each build() call makes a new instance. The memoized detail view model lives as long as that
     * instance, so two components never share one.
     */
    public static final class LandingPageDetailComponentImpl implements LandingPageDetailComponent {
        public final LoggedInComponent loggedInComponent;

        public final LandingPageDetailComponentImpl landingPageDetailComponentImpl = this;

        public Provider<ApiV3WebService> apiV3WebServiceProvider;

        public Provider<ApiV3KotlinWebService> apiV3KotlinWebServiceProvider;

        public Provider<LandingPageDetailRepository> landingPageDetailRepositoryProvider;

        public Provider<LandingPageDetailViewModel> landingPageDetailViewModelProvider;

        public LandingPageDetailComponentImpl(LoggedInComponent loggedInComponent) {
            this.loggedInComponent = loggedInComponent;

            // Runs after the parent has been stored. After this, inject calls only read the wired
            // providers and never rewire them.
            initialize(loggedInComponent);
        }

        /**
         * Makes a new ListRepository on every call, with no caching. Both services are re-read
         * from the parent, and if either is null a NullPointerException is thrown.
         */
        public final ListRepository listRepository() {
            return new ListRepository(Preconditions.checkNotNullFromComponent(loggedInComponent.apiV3WebService()), Preconditions.checkNotNullFromComponent(loggedInComponent.apiV3KotlinWebService()));
        }

        /**
         * Called once per subscribe-fragment injection. Each LandingPageSubscribeDetailFragment
         * therefore gets its own view model and repository, unlike the shared detail view model.
         */
        public final LandingPageSubscribeDetailViewModel landingPageSubscribeDetailViewModel() {
            return new LandingPageSubscribeDetailViewModel(listRepository(), Preconditions.checkNotNullFromComponent(loggedInComponent.dispatcherProvider()));
        }

        /**
         * The order matters. Each create() captures the field values as they stand at that moment.
         * If the service providers were assigned after the repository factory, the factory would
         * hold nulls and fail only on its first get().
         */
        public final void initialize(final LoggedInComponent loggedInComponent) {
            this.apiV3WebServiceProvider = new ApiV3WebServiceProvider(loggedInComponent);
            this.apiV3KotlinWebServiceProvider = new ApiV3KotlinWebServiceProvider(loggedInComponent);
            this.landingPageDetailRepositoryProvider = LandingPageDetailRepository_Factory.create(apiV3WebServiceProvider, apiV3KotlinWebServiceProvider);
            // DoubleCheck memoizes the result. The first get() builds a repository and a view
            // model, and every later get() returns that same view model. For example, two
            // LandingPageDetailFragments injected by one component share one view model.
            this.landingPageDetailViewModelProvider = DoubleCheck.provider(LandingPageDetailViewModel_Factory.create(landingPageDetailRepositoryProvider));
        }

        @Override
        public void inject(LandingPageDetailFragment landingPageDetailFragment) {
            injectLandingPageDetailFragment(landingPageDetailFragment);
        }

        @Override
        public void inject(LandingPageSubscribeDetailFragment landingPageSubscribeDetailFragment) {
            injectLandingPageSubscribeDetailFragment(landingPageSubscribeDetailFragment);
        }

        /**
         * The view model comes from the memoized provider. The other five values are fetched from
         * the parent on each call and checked for null. If one is null, the exception leaves the
         * fields after it unset.
         */
        public final LandingPageDetailFragment injectLandingPageDetailFragment(LandingPageDetailFragment instance) {
            LandingPageDetailFragment_MembersInjector.injectViewModel(instance, landingPageDetailViewModelProvider.get());
            LandingPageDetailFragment_MembersInjector.injectCustomTabsManager(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.customTabsManager()));
            LandingPageDetailFragment_MembersInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.featureNavigator()));
            LandingPageDetailFragment_MembersInjector.injectFlagManager(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.flagManager()));
            LandingPageDetailFragment_MembersInjector.injectGson(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.gson()));
            LandingPageDetailFragment_MembersInjector.injectAccount(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.currentAccount()));
            return instance;
        }

        /**
         * Sets the navigator first, then a freshly built view model, then the account prefs. A
         * null from the parent throws before the later fields are assigned.
         */
        public final LandingPageSubscribeDetailFragment injectLandingPageSubscribeDetailFragment(LandingPageSubscribeDetailFragment instance) {
            LandingPageSubscribeDetailFragment_MembersInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.featureNavigator()));
            LandingPageSubscribeDetailFragment_MembersInjector.injectViewModel(instance, landingPageSubscribeDetailViewModel());
            LandingPageSubscribeDetailFragment_MembersInjector.injectAccountPrefs(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.accountAppPrefs()));
            return instance;
        }

        /**
         * Defers the lookup to get(), so the parent is asked for the service each time a
         * repository is built, not once at wiring time.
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

        /**
         * Works like the provider above, for the second web service.
         * LandingPageDetailRepository_Factory resolves both providers together on each get().
         */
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
    }
}
