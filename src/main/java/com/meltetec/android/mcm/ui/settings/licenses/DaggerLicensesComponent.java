/*
 * Builds a component that fills a LicensesFragment with a view model and a custom tabs manager,
 * taking the manager from a LoggedInComponent. The view model does not depend on the parent, so
 * its provider is set up once in initialize. The custom tabs manager is fetched from the parent on
 * every inject call.
 */
package com.meltetec.android.mcm.ui.settings.licenses;

import com.meltetec.android.mcm.LoggedInComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerLicensesComponent {
    private DaggerLicensesComponent() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class LicensesComponentImpl implements LicensesComponent {
        public final LoggedInComponent loggedInComponent;

        public final LicensesComponentImpl licensesComponentImpl = this;

        public Provider<LicensesViewModel> licensesViewModelProvider;

        public LicensesComponentImpl(LoggedInComponent loggedInComponentParam) {
            this.loggedInComponent = loggedInComponentParam;
            initialize(loggedInComponentParam);

        }

        @SuppressWarnings("unchecked")
        public final void initialize(final LoggedInComponent loggedInComponentParam) {
            // DoubleCheck caches the first view model built by the shared factory, so every
            // fragment injected through this component gets the same LicensesViewModel; a new
            // component gets a new one.
            this.licensesViewModelProvider = DoubleCheck.provider(LicensesViewModel_Factory.create());
        }

        @Override
        public void inject(LicensesFragment fragment) {
            injectLicensesFragment(fragment);
        }

        public final LicensesFragment injectLicensesFragment(LicensesFragment instance) {
            LicensesFragment_MembersInjector.injectViewModel(instance, licensesViewModelProvider.get());
            // Throws a NullPointerException if the parent returns null for the custom tabs
            // manager, which happens after the view model field has already been set.
            LicensesFragment_MembersInjector.injectCustomTabsManager(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.customTabsManager()));
            return instance;
        }
    }

    public static final class Builder {
        public LoggedInComponent loggedInComponent;

        private Builder() {
        }

        public Builder loggedInComponent(LoggedInComponent loggedInComponent) {
            this.loggedInComponent = Preconditions.checkNotNull(loggedInComponent);
            return this;
        }

        public LicensesComponent build() {
            Preconditions.checkBuilderRequirement(loggedInComponent, LoggedInComponent.class);
            return new LicensesComponentImpl(loggedInComponent);
        }
    }
}
