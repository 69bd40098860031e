/*
 * Builds the objects for the social post creation screens from a LoggedInComponent and fills the
 * fields of the creation fragment and its platform and review fragments. A Builder takes the
 * parent component, and build then creates a SocialPostCreationComponentImpl whose constructor
 * wires providers in initialize. Shared services such as the web service, dispatcher, navigator,
 * flag manager and user feature policies are read from the parent component when asked for. Each
 * of the two view models is cached, so every fragment injected by one component instance receives
 * the same instance.
 */
package com.meltetec.android.mcm.ui.home.detail.socialpost.creation;

import com.meltetec.android.mcm.LoggedInComponent;
import com.meltetec.android.mcm.api.ApiV3KotlinWebService;
import com.meltetec.android.mcm.api.DispatcherProvider;
import com.meltetec.android.mcm.data.SocialNetworksRepository;
import com.meltetec.android.mcm.data.SocialNetworksRepository_Factory;
import com.meltetec.android.mcm.data.SocialPostsRepository;
import com.meltetec.android.mcm.data.SocialPostsRepository_Factory;
import com.meltetec.android.mcm.ui.home.detail.socialpost.creation.message.SocialPostCreationMessageFragment;
import com.meltetec.android.mcm.ui.home.detail.socialpost.creation.platform.SocialPostCreationPlatformFragment;
import com.meltetec.android.mcm.ui.home.detail.socialpost.creation.platform.SocialPostCreationPlatformFragment_MembersInjector;
import com.meltetec.android.mcm.ui.home.detail.socialpost.creation.platform.SocialPostCreationPlatformViewModel;
import com.meltetec.android.mcm.ui.home.detail.socialpost.creation.platform.SocialPostCreationPlatformViewModel_Factory;
import com.meltetec.android.mcm.ui.home.detail.socialpost.creation.review.SocialPostCreationReviewFragment;
import com.meltetec.android.mcm.ui.home.detail.socialpost.creation.review.SocialPostCreationReviewFragment_MembersInjector;
import com.meltetec.android.mcm.ui.home.detail.socialpost.creation.review.SocialPostCreationReviewViewModel;
import com.meltetec.android.mcm.ui.home.detail.socialpost.creation.review.SocialPostCreationReviewViewModel_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DaggerSocialPostCreationComponent {
  private DaggerSocialPostCreationComponent() {
  }

  /**
   * Call loggedInComponent on the returned Builder before build, or build throws.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    public LoggedInComponent loggedInComponent;

    private Builder() {
    }

    public Builder loggedInComponent(LoggedInComponent loggedInComponent) {
      // A null argument fails here at once with a NullPointerException, not later inside build.
      this.loggedInComponent = Preconditions.checkNotNull(loggedInComponent);
      return this;
    }

    public SocialPostCreationComponent build() {
      // Throws if loggedInComponent was never set, so a SocialPostCreationComponentImpl never
      // holds a null parent.
      Preconditions.checkBuilderRequirement(loggedInComponent, LoggedInComponent.class);
      return new SocialPostCreationComponentImpl(loggedInComponent);
    }
  }

  public static final class SocialPostCreationComponentImpl implements SocialPostCreationComponent {
    public final LoggedInComponent loggedInComponent;

    public final SocialPostCreationComponentImpl socialPostCreationComponentImpl = this;

    public Provider<ApiV3KotlinWebService> apiV3KotlinWebServiceProvider;

    public Provider<SocialNetworksRepository> socialNetworksRepositoryProvider;

    public Provider<SocialPostsRepository> socialPostsRepositoryProvider;

    public Provider<DispatcherProvider> dispatcherProvider;

    /**
     * Wrapped in DoubleCheck further down, so the first get builds the view model and later gets
     * on this component return that same object.
     */
    public Provider<SocialPostCreationPlatformViewModel> socialPostCreationPlatformViewModelProvider;

    public Provider<SocialPostCreationReviewViewModel> socialPostCreationReviewViewModelProvider;

    public SocialPostCreationComponentImpl(LoggedInComponent loggedInComponent) {
      this.loggedInComponent = loggedInComponent;
      initialize(loggedInComponent);
    }

    /**
     * Order matters here: each factory keeps the provider objects passed to it. The web service
     * and dispatcher providers must be assigned before the repository and view model providers
     * that take them, or those factories would keep a field that is still null.
     */
    @SuppressWarnings("unchecked")
    public final void initialize(LoggedInComponent loggedInComponent) {
      this.apiV3KotlinWebServiceProvider = new ApiV3KotlinWebServiceProvider(loggedInComponent);
      this.socialNetworksRepositoryProvider = SocialNetworksRepository_Factory.create(apiV3KotlinWebServiceProvider);
      this.dispatcherProvider = new DispatcherProviderProvider(loggedInComponent);
      this.socialPostCreationPlatformViewModelProvider = DoubleCheck.provider(SocialPostCreationPlatformViewModel_Factory.create(socialNetworksRepositoryProvider, dispatcherProvider));
      this.socialPostsRepositoryProvider = SocialPostsRepository_Factory.create(apiV3KotlinWebServiceProvider);
      this.socialPostCreationReviewViewModelProvider = DoubleCheck.provider(SocialPostCreationReviewViewModel_Factory.create(socialPostsRepositoryProvider, dispatcherProvider));
    }

    @Override
    public void inject(SocialPostCreationFragment f) {
      injectSocialPostCreationFragment(f);
    }

    @Override
    public void inject(SocialPostCreationMessageFragment f) {
    }

    @Override
    public void inject(SocialPostCreationPlatformFragment f) {
      injectSocialPostCreationPlatformFragment(f);
    }

    @Override
    public void inject(SocialPostCreationReviewFragment f) {
      injectSocialPostCreationReviewFragment(f);
    }

    public final SocialPostCreationFragment injectSocialPostCreationFragment(
        SocialPostCreationFragment instance) {
      // Reads the navigator and flag manager from the parent on each injection;
      // checkNotNullFromComponent throws if the parent returns null for either.
      SocialPostCreationFragment_MembersInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.featureNavigator()));
      SocialPostCreationFragment_MembersInjector.injectFlagManager(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.flagManager()));
      return instance;
    }

    public final SocialPostCreationPlatformFragment injectSocialPostCreationPlatformFragment(
        SocialPostCreationPlatformFragment instance) {
      // After the first injection this get returns the cached view model, so a platform fragment
      // injected again by this component gets the same view model instance.
      SocialPostCreationPlatformFragment_MembersInjector.injectViewModel(instance, socialPostCreationPlatformViewModelProvider.get());
      return instance;
    }

    public final SocialPostCreationReviewFragment injectSocialPostCreationReviewFragment(
        SocialPostCreationReviewFragment instance) {
      SocialPostCreationReviewFragment_MembersInjector.injectUserPlanFeaturePolicies(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.currentUserFeaturePolicies()));
      // The review view model is cached the same way, while the policies and navigator set around
      // it come straight from the parent each time.
      SocialPostCreationReviewFragment_MembersInjector.injectViewModel(instance, socialPostCreationReviewViewModelProvider.get());
      SocialPostCreationReviewFragment_MembersInjector.injectFeatureNavigator(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.featureNavigator()));
      return instance;
    }

    /**
     * Adapts the parent's apiV3KotlinWebService method to a Provider so both repository factories
     * can take it; each get asks the parent again rather than keeping a value.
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
     * Adapts the parent's dispatcherProvider method in the same way; both view model factories
     * share this one Provider.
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
