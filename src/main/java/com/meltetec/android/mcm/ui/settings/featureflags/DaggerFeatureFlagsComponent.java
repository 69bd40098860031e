/*
 * Builds the feature-flags dependency graph from a LoggedInComponent and fills a
 * FeatureFlagsFragment's view model and adapter. A caller goes through builder(), sets the
 * LoggedInComponent and calls build(). The component constructor then runs initialize, which wraps
 * each needed LoggedInComponent accessor in a small provider and feeds those providers into the
 * view model and adapter factories. inject later reads from the cached providers, so fragments
 * injected through one component instance share a view model and adapter, while a new component
 * starts fresh.
 */
package com.meltetec.android.mcm.ui.settings.featureflags;

import com.google.gson.Gson;
import com.meltetec.android.mcm.LoggedInComponent;
import com.meltetec.android.mcm.data.CurrentAccountRepository;
import com.meltetec.android.mcm.flags.FlagManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerFeatureFlagsComponent {
    private DaggerFeatureFlagsComponent() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class FeatureFlagsComponentImpl implements FeatureFlagsComponent {
        public final FeatureFlagsComponentImpl featureFlagsComponentImpl = this;

        /**
         * Not cached: each get() asks the LoggedInComponent again and passes its result through.
         */
        public Provider<FlagManager> flagManagerProvider;

        public Provider<Gson> gsonProvider;

        public Provider<CurrentAccountRepository> currentAccountRepositoryProvider;

        /**
         * Wrapped in DoubleCheck, so the first get() builds the view model and later calls on this
         * component return that same object.
         */
        public Provider<FeatureFlagsViewModel> featureFlagsViewModelProvider;

        public Provider<FeatureFlagsAdapter> featureFlagsAdapterProvider;

        public FeatureFlagsComponentImpl(LoggedInComponent loggedInComponentParam) {

            initialize(loggedInComponentParam);

        }

        @SuppressWarnings("unchecked")
        public final void initialize(final LoggedInComponent loggedInComponentParam) {
            // The three pass-through providers must be assigned before the factories below,
            // because create() keeps the references it is given; building the factories first
            // would hand them null providers and fail on the first get().
            this.flagManagerProvider = new FlagManagerProvider(loggedInComponentParam);
            this.gsonProvider = new GsonProvider(loggedInComponentParam);
            this.currentAccountRepositoryProvider = new CurrentAccountRepositoryProvider(loggedInComponentParam);
            this.featureFlagsViewModelProvider = DoubleCheck.provider(FeatureFlagsViewModel_Factory.create(flagManagerProvider, gsonProvider, currentAccountRepositoryProvider));
            this.featureFlagsAdapterProvider = DoubleCheck.provider(FeatureFlagsAdapter_Factory.create(flagManagerProvider));
        }

        @Override
        public void inject(FeatureFlagsFragment fragment) {
            injectFeatureFlagsFragment(fragment);
        }

        public final FeatureFlagsFragment injectFeatureFlagsFragment(FeatureFlagsFragment instance) {
            // The view model is resolved before the adapter. Both resolve FlagManager through the
            // same uncached provider, so each makes its own call to
            // LoggedInComponent.flagManager().
            FeatureFlagsFragment_MembersInjector.injectViewModel(instance, featureFlagsViewModelProvider.get());
            FeatureFlagsFragment_MembersInjector.injectAdapter(instance, featureFlagsAdapterProvider.get());
            return instance;
        }

        public static final class GsonProvider implements Provider<Gson> {
            public final LoggedInComponent loggedInComponent;

            public GsonProvider(LoggedInComponent loggedInComponent) {
                this.loggedInComponent = loggedInComponent;
            }

            @Override
            public Gson get() {
                // checkNotNullFromComponent throws a NullPointerException if the parent component
                // hands back null, so a missing Gson fails here rather than inside the view model.
                return Preconditions.checkNotNullFromComponent(loggedInComponent.gson());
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

        public static final class CurrentAccountRepositoryProvider implements Provider<CurrentAccountRepository> {
            public final LoggedInComponent loggedInComponent;

            public CurrentAccountRepositoryProvider(LoggedInComponent loggedInComponent) {
                this.loggedInComponent = loggedInComponent;
            }

            @Override
            public CurrentAccountRepository get() {
                return Preconditions.checkNotNullFromComponent(loggedInComponent.currentAccountRepository());
            }
        }
    }

    public static final class Builder {
        public LoggedInComponent loggedInComponent;

        private Builder() {
        }

        public Builder loggedInComponent(LoggedInComponent loggedInComponent) {
            // Rejects null at once, so a bad argument fails at this call instead of at build().
            this.loggedInComponent = Preconditions.checkNotNull(loggedInComponent);
            return this;
        }

        public FeatureFlagsComponent build() {
            // Throws IllegalStateException when loggedInComponent() was never called, since it is
            // the only required input.
            Preconditions.checkBuilderRequirement(loggedInComponent, LoggedInComponent.class);
            return new FeatureFlagsComponentImpl(loggedInComponent);
        }
    }
}
