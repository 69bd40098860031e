/*
 * Builds the object graph for the landing-page creation screens on top of a parent
 * LoggedInComponent, and injects three fragments from it. A caller gets a Builder, must supply the
 * LoggedInComponent, then calls build, which creates LandingPageCreationComponentImpl and wires
 * its providers once in initialize. Most injected values are fetched from the parent each time a
 * fragment is injected. Only the submission view model is cached, so every submission fragment
 * injected through one component instance shares the same view model.
 */
package com.meltetec.android.mcm.ui.home.detail.landingpage.creation;

import com.google.gson.Gson;
import com.meltetec.android.mcm.LoggedInComponent;
import com.meltetec.android.mcm.api.ApiV3WebService;
import com.meltetec.android.mcm.ui.home.detail.landingpage.creation.reachout.ReachOutFragment;
import com.meltetec.android.mcm.ui.home.detail.landingpage.creation.reachout.ReachOutFragment_MembersInjector;
import com.meltetec.android.mcm.ui.home.detail.landingpage.creation.submission.LandingPageSubmissionFragment;
import com.meltetec.android.mcm.ui.home.detail.landingpage.creation.submission.LandingPageSubmissionFragment_MembersInjector;
import com.meltetec.android.mcm.ui.home.detail.landingpage.creation.submission.LandingPageSubmissionViewModel;
import com.meltetec.android.mcm.ui.home.detail.landingpage.creation.submission.LandingPageSubmissionViewModel_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DaggerLandingPageCreationComponent {
  private DaggerLandingPageCreationComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    public LoggedInComponent loggedInComponent;

    private Builder() {
    }

    public Builder loggedInComponent(LoggedInComponent loggedInComponent) {
      // Rejects null at once with a NullPointerException, so a bad argument fails here and not
      // later inside build.
      this.loggedInComponent = Preconditions.checkNotNull(loggedInComponent);
      return this;
    }

    public LandingPageCreationComponent build() {
      // Throws IllegalStateException naming LoggedInComponent if the setter was never called. Each
      // build call creates a separate component with its own cached view model.
      Preconditions.checkBuilderRequirement(loggedInComponent, LoggedInComponent.class);
      return new LandingPageCreationComponentImpl(loggedInComponent);
    }
  }

  public static final class LandingPageCreationComponentImpl implements LandingPageCreationComponent {
    public final LoggedInComponent loggedInComponent;

    public final LandingPageCreationComponentImpl landingPageCreationComponentImpl = this;

    public Provider<ApiV3WebService> apiV3WebServiceProvider;

    public Provider<Gson> gsonProvider;

    /**
     * Unscoped: each get asks the parent for the current web service and Gson and builds a new
     * repository.
     */
    public Provider<LandingPageCreationRepository> landingPageCreationRepositoryProvider;

    /**
     * Wrapped in DoubleCheck, so the first get builds the view model, and the one repository
     * behind it. Later gets return that same instance for as long as this component lives.
     */
    public Provider<LandingPageSubmissionViewModel> landingPageSubmissionViewModelProvider;

    public LandingPageCreationComponentImpl(LoggedInComponent loggedInComponentParam) {
      this.loggedInComponent = loggedInComponentParam;
      initialize(loggedInComponentParam);

    }

    /**
     * Order matters here. The repository factory captures the web-service and Gson providers, and
     * the view-model factory captures the repository provider. Each field must be assigned before
     * the line that reads it, or a null provider would be captured.
     */
    public final void initialize(final LoggedInComponent loggedInComponentParam) {
      this.apiV3WebServiceProvider = new ApiV3WebServiceProvider(loggedInComponentParam);
      this.gsonProvider = new GsonProvider(loggedInComponentParam);
      this.landingPageCreationRepositoryProvider = LandingPageCreationRepository_Factory.create(apiV3WebServiceProvider, gsonProvider);
      this.landingPageSubmissionViewModelProvider = DoubleCheck.provider(LandingPageSubmissionViewModel_Factory.create(landingPageCreationRepositoryProvider));
    }

    @Override
    public void inject(LandingPageCreationFragment landingPageCreationFragment) {
      injectLandingPageCreationFragment(landingPageCreationFragment);
    }

    @Override
    public void inject(LandingPageSubmissionFragment landingPageSubmissionFragment) {
      injectLandingPageSubmissionFragment(landingPageSubmissionFragment);
    }

    @Override
    public void inject(ReachOutFragment reachOutFragment) {
      injectReachOutFragment(reachOutFragment);
    }

    public final LandingPageCreationFragment injectLandingPageCreationFragment(
        LandingPageCreationFragment instance) {
      // Both values are read from the parent on every injection. checkNotNullFromComponent throws
      // NullPointerException if the parent hands back null.
      LandingPageCreationFragment_MembersInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.featureNavigator()));
      LandingPageCreationFragment_MembersInjector.injectFlagManager(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.flagManager()));
      return instance;
    }

    public final LandingPageSubmissionFragment injectLandingPageSubmissionFragment(
        LandingPageSubmissionFragment instance) {
      // Takes the cached view model, so a recreated fragment injected by the same component gets
      // the same instance and its state.
      LandingPageSubmissionFragment_MembersInjector.injectViewModel(instance, landingPageSubmissionViewModelProvider.get());
      LandingPageSubmissionFragment_MembersInjector.injectCurrentAccount(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.currentAccount()));
      LandingPageSubmissionFragment_MembersInjector.injectAccountsPrefs(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.accounts()));
      LandingPageSubmissionFragment_MembersInjector.injectGson(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.gson()));
      LandingPageSubmissionFragment_MembersInjector.injectFeatureNavigator(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.featureNavigator()));
      return instance;
    }

    public final ReachOutFragment injectReachOutFragment(ReachOutFragment instance) {
      ReachOutFragment_MembersInjector.injectAccount(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.currentAccount()));
      ReachOutFragment_MembersInjector.injectFeatureNavigator(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.featureNavigator()));
      ReachOutFragment_MembersInjector.injectFlagManager(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.flagManager()));
      return instance;
    }

    /**
     * Adapts the parent's accessor to a Provider, so the repository factory can resolve the web
     * service lazily. Each get calls the parent again.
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
     * Same adapter for Gson; it is read through the parent on every get.
     */
    public static final class GsonProvider implements Provider<Gson> {
      public final LoggedInComponent loggedInComponent;

      public GsonProvider(LoggedInComponent loggedInComponent) {
        this.loggedInComponent = loggedInComponent;
      }

      @Override
      public Gson get() {
        return Preconditions.checkNotNullFromComponent(loggedInComponent.gson());
      }
    }
  }
}
