/*
 * Builds the objects for the ad feedback screen on top of a parent LoggedInComponent and fills in
 * a FbAdFeedbackFragment's fields. A Builder must receive the parent before build(). Construction
 * then wires three providers in dependency order: web service from the parent, repository from the
 * web service, and view model from the repository. DoubleCheck wraps the repository and the view
 * model, so each component instance shares one of each across every fragment it injects. The
 * feature navigator is fetched from the parent again on each injection.
 */
package com.meltetec.android.mcm.ui.home.detail.ad.facebookad;

import com.meltetec.android.mcm.LoggedInComponent;
import com.meltetec.android.mcm.api.ApiV3WebService;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerFbAdFeedbackComponent implements FbAdFeedbackComponent {
  public final LoggedInComponent loggedInComponent;

  public Provider<ApiV3WebService> apiV3WebServiceProvider;

  public Provider<FbAdFeedbackRepository> fbAdFeedbackRepositoryProvider;

  public Provider<FbAdFeedbackbackViewModel> fbAdFeedbackbackViewModelProvider;

  private DaggerFbAdFeedbackComponent(LoggedInComponent loggedInComponentParam) {
    this.loggedInComponent = loggedInComponentParam;
    initialize(loggedInComponentParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The order matters because each create call captures the provider assigned just before it.
   * Swapping these lines would hand a null provider to the factory.
   */
  public final void initialize(final LoggedInComponent loggedInComponentParam) {
    this.apiV3WebServiceProvider = new com_meltetec_android_mcm_LoggedInComponent_apiV3WebService(loggedInComponentParam);
    this.fbAdFeedbackRepositoryProvider = DoubleCheck.provider(FbAdFeedbackRepository_Factory.create(apiV3WebServiceProvider));
    this.fbAdFeedbackbackViewModelProvider = DoubleCheck.provider(FbAdFeedbackbackViewModel_Factory.create(fbAdFeedbackRepositoryProvider));
  }

  @Override
  public void inject(FbAdFeedbackFragment fragment) {
    injectFbAdFeedbackFragment(fragment);
  }

  public final FbAdFeedbackFragment injectFbAdFeedbackFragment(FbAdFeedbackFragment instance) {
    // The first get() creates the view model, and with it the repository and a web service lookup.
    // Later injections by this component reuse that cached view model.
    FbAdFeedbackFragment_MembersInjector.injectViewModel(instance, fbAdFeedbackbackViewModelProvider.get());
    FbAdFeedbackFragment_MembersInjector.injectFeatureNavigator(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.featureNavigator()));
    return instance;
  }

  public static final class Builder {
    public LoggedInComponent loggedInComponent;

    private Builder() {
    }

    public Builder loggedInComponent(LoggedInComponent loggedInComponent) {
      this.loggedInComponent = Preconditions.checkNotNull(loggedInComponent);
      return this;
    }

    public FbAdFeedbackComponent build() {
      // Throws IllegalStateException if loggedInComponent(...) was never called on this builder.
      Preconditions.checkBuilderRequirement(loggedInComponent, LoggedInComponent.class);
      return new DaggerFbAdFeedbackComponent(loggedInComponent);
    }
  }

  public static final class com_meltetec_android_mcm_LoggedInComponent_apiV3WebService implements Provider<ApiV3WebService> {
    public final LoggedInComponent loggedInComponent;

    public com_meltetec_android_mcm_LoggedInComponent_apiV3WebService(LoggedInComponent loggedInComponent) {
      this.loggedInComponent = loggedInComponent;
    }

    @Override
    public ApiV3WebService get() {
      // Asks the parent on every call, and a null result fails here with NullPointerException.
      return Preconditions.checkNotNullFromComponent(loggedInComponent.apiV3WebService());
    }
  }
}
