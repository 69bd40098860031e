/*
 * Builds the dependency graph for the list-creation screen on top of a LoggedInComponent and uses
 * it to fill a CreateListFragment. The Builder takes the parent component, and build() checks that
 * it was supplied before creating CreateListComponentImpl. That constructor wires four providers
 * in a fixed order: web service, repository, dispatcher, then view model. The repository and view
 * model are wrapped in DoubleCheck, so each component instance hands out one of each, while the
 * web service and dispatcher are read from the parent on every get(). inject() then puts the view
 * model and three parent-owned objects into the fragment.
 */
package com.meltetec.android.mcm.ui.home.detail.list.createlist;

import com.meltetec.android.mcm.LoggedInComponent;
import com.meltetec.android.mcm.api.ApiV3KotlinWebService;
import com.meltetec.android.mcm.api.DispatcherProvider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerCreateListComponent {
  private DaggerCreateListComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    public LoggedInComponent loggedInComponent;

    private Builder() {
    }

    public Builder loggedInComponent(LoggedInComponent loggedInComponent) {
      // Rejects null at once, so a missing parent fails here rather than later in build().
      this.loggedInComponent = Preconditions.checkNotNull(loggedInComponent);
      return this;
    }

    public CreateListComponent build() {
      // Throws if loggedInComponent() was never called, since every provider in the graph reads
      // from the parent.
      Preconditions.checkBuilderRequirement(loggedInComponent, LoggedInComponent.class);
      return new CreateListComponentImpl(loggedInComponent);
    }
  }

  public static final class CreateListComponentImpl implements CreateListComponent {
    public final CreateListComponentImpl createListComponentImpl = this;

    public final LoggedInComponent loggedInComponent;

    public Provider<CreateListRepository> createListRepositoryProvider;

    public Provider<ApiV3KotlinWebService> apiV3KotlinWebServiceProvider;

    public Provider<DispatcherProvider> dispatcherProvider;

    public Provider<CreateListViewModel> createListViewModelProvider;

    public CreateListComponentImpl(LoggedInComponent loggedInComponent) {
      this.loggedInComponent = loggedInComponent;
      initialize(loggedInComponent);
    }

    /**
     * Order matters because each factory captures the provider objects passed to it; the web
     * service provider must be assigned before the repository factory is created, and the
     * repository and dispatcher providers before the view model factory, or those factories would
     * hold null.
     */
    @SuppressWarnings("unchecked")
    public final void initialize(final LoggedInComponent loggedInComponent) {
      this.apiV3KotlinWebServiceProvider = new ApiV3KotlinWebServiceProvider(loggedInComponent);
      this.createListRepositoryProvider = DoubleCheck.provider(CreateListRepository_Factory.create(apiV3KotlinWebServiceProvider));
      this.dispatcherProvider = new DispatcherProviderProvider(loggedInComponent);
      this.createListViewModelProvider = DoubleCheck.provider(CreateListViewModel_Factory.create(createListRepositoryProvider, dispatcherProvider));
    }

    @Override
    public void inject(CreateListFragment createListFragment) {
      injectCreateListFragment(createListFragment);
    }

    /**
     * The view model comes from the DoubleCheck provider, so repeated injections through the same
     * component receive the same instance. The flag manager, account prefs and feature navigator
     * are read from the parent on each call and checked for null.
     */
    public final CreateListFragment injectCreateListFragment(CreateListFragment instance) {
      CreateListFragment_MembersInjector.injectViewModel(instance, createListViewModelProvider.get());
      CreateListFragment_MembersInjector.injectFlagManager(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.flagManager()));
      CreateListFragment_MembersInjector.injectAccountPrefs(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.accountAppPrefs()));
      CreateListFragment_MembersInjector.injectFeatureNavigator(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.featureNavigator()));
      return instance;
    }

    /**
     * Adapts the parent's apiV3KotlinWebService() accessor to a Provider, deferring the call until
     * get() and failing if it returns null.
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

    /**
     * Same adapter for the parent's dispatcherProvider(), called on every get().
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
  }
}
