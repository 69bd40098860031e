/*
 * Builds the object graph for the postcard detail screen on top of a LoggedInComponent supplied by
 * the caller. Builder.build requires that component, then the implementation wires its providers.
 * The web service and role are read from the logged-in component on demand, the repository is
 * created from the web service, and the view model from the repository and the role. inject then
 * fills a PostcardDetailFragment with the view model and the feature navigator. The repository and
 * view model providers are wrapped in DoubleCheck, so one component hands out a single instance of
 * each.
 */
package com.meltetec.android.mcm.ui.home.detail;

import com.meltetec.android.mcm.LoggedInComponent;
import com.meltetec.android.mcm.api.ApiV3WebService;
import com.meltetec.android.mcm.api.value.Role;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DaggerPostcardDetailComponent {
  private DaggerPostcardDetailComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class PostcardDetailComponentImpl implements PostcardDetailComponent {
    public final PostcardDetailComponentImpl postcardDetailComponentImpl = this;

    public final LoggedInComponent loggedInComponent;

    public Provider<ApiV3WebService> apiV3WebServiceProvider;

    public Provider<PostcardDetailRepository> postcardDetailRepositoryProvider;

    public Provider<Role> roleProvider;

    public Provider<PostcardDetailViewModel> postcardDetailViewModelProvider;

    public PostcardDetailComponentImpl(LoggedInComponent loggedInComponentParam) {
      this.loggedInComponent = loggedInComponentParam;
      initialize(loggedInComponentParam);

    }

    public final void initialize(final LoggedInComponent loggedInComponentParam) {
      // The web service is read from the logged-in component only when the repository is first
      // created, since the repository provider caches its result.
      this.apiV3WebServiceProvider = new ApiV3WebServiceProvider(loggedInComponentParam);
      this.postcardDetailRepositoryProvider = DoubleCheck.provider(PostcardDetailRepository_Factory.create(apiV3WebServiceProvider));
      this.roleProvider = new RoleProvider(loggedInComponentParam);
      // Order matters: the view model factory takes the repository and role providers, so both
      // must be assigned before this line or the factory would hold null.
      this.postcardDetailViewModelProvider = DoubleCheck.provider(PostcardDetailViewModel_Factory.create(postcardDetailRepositoryProvider, roleProvider));

    }

    @Override
    public void inject(PostcardDetailFragment fragment) {
      injectPostcardDetailFragment(fragment);
    }

    public final PostcardDetailFragment injectPostcardDetailFragment(PostcardDetailFragment instance) {
      // Every injection through this component gets the same view model because its provider is
      // double-checked, while the navigator is fetched from the logged-in component on each call.
      PostcardDetailFragment_MembersInjector.injectViewModel(instance, postcardDetailViewModelProvider.get());
      PostcardDetailFragment_MembersInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.featureNavigator()));
      return instance;
    }

    public static final class ApiV3WebServiceProvider implements Provider<ApiV3WebService> {
      public final LoggedInComponent loggedInComponent;

      public ApiV3WebServiceProvider(LoggedInComponent loggedInComponent) {
        this.loggedInComponent = loggedInComponent;
      }

      @Override
      public ApiV3WebService get() {
        // Throws NullPointerException if the logged-in component returns null, instead of passing
        // null into the repository.
        return Preconditions.checkNotNullFromComponent(loggedInComponent.apiV3WebService());
      }
    }

    public static final class RoleProvider implements Provider<Role> {
      public final LoggedInComponent loggedInComponent;

      public RoleProvider(LoggedInComponent loggedInComponent) {
        this.loggedInComponent = loggedInComponent;
      }

      @Override
      public Role get() {
        return Preconditions.checkNotNullFromComponent(loggedInComponent.role());
      }
    }
  }

  public static final class Builder {
    public LoggedInComponent loggedInComponent;

    private Builder() {
    }

    public Builder loggedInComponent(LoggedInComponent loggedInComponent) {
      // Rejects null at once with NullPointerException.
      this.loggedInComponent = Preconditions.checkNotNull(loggedInComponent);
      return this;
    }

    public PostcardDetailComponent build() {
      // Throws IllegalStateException naming LoggedInComponent if the setter was never called.
      Preconditions.checkBuilderRequirement(loggedInComponent, LoggedInComponent.class);
      return new PostcardDetailComponentImpl(loggedInComponent);
    }
  }
}
