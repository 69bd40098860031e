/*
 * Builds the Explore screen's graph from a LoggedInComponent. Unlike the create-campaign
 * component, ExploreComponentImpl wires a chain of providers once in its constructor. The web
 * service and flag manager are read lazily from the parent and feed two repository factories,
 * which feed an ExploreViewModel factory wrapped so the view model is made once per component.
 * injectExploreFragment then gives the fragment that shared view model, a new
 * SuggestedContentViewModel each time, and four services from the parent.
 */
package com.meltetec.android.mcm.ui.home.master.explore;

import com.meltetec.android.mcm.LoggedInComponent;
import com.meltetec.android.mcm.api.ApiV3WebService;
import com.meltetec.android.mcm.data.SuggestedActionRepository;
import com.meltetec.android.mcm.data.SuggestedActionRepository_Factory;
import com.meltetec.android.mcm.data.SuggestedContentRepository;
import com.meltetec.android.mcm.data.SuggestedContentRepository_Factory;
import com.meltetec.android.mcm.flags.FlagManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DaggerExploreComponent {
  private DaggerExploreComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    public LoggedInComponent loggedInComponent;

    private Builder() {
    }

    public Builder loggedInComponent(LoggedInComponent loggedInComponent) {
      this.loggedInComponent = Preconditions.checkNotNull(loggedInComponent);
      return this;
    }

    public ExploreComponent build() {
      Preconditions.checkBuilderRequirement(loggedInComponent, LoggedInComponent.class);
      return new ExploreComponentImpl(loggedInComponent);
    }
  }

  public static final class ExploreComponentImpl implements ExploreComponent {
    public final ExploreComponentImpl exploreComponentImpl = this;

    public Provider<ApiV3WebService> apiV3WebServiceProvider;

    public Provider<SuggestedActionRepository> suggestedActionRepositoryProvider;

    public Provider<SuggestedContentRepository> suggestedContentRepositoryProvider;

    public Provider<FlagManager> flagManagerProvider;

    public Provider<ExploreViewModel> exploreViewModelProvider;

    public final LoggedInComponent loggedInComponent;

    public ExploreComponentImpl(LoggedInComponent loggedInComponent) {
      this.loggedInComponent = loggedInComponent;

      // initialize must run in the constructor, because injectExploreFragment reads
      // exploreViewModelProvider, which is null until then.
      initialize(loggedInComponent);

    }

    /**
     * Separate from suggestedContentRepositoryProvider: this path builds a new repository on each
     * call instead of going through the factory.
     */
    public final SuggestedContentRepository suggestedContentRepository() {
      return new SuggestedContentRepository(Preconditions.checkNotNullFromComponent(loggedInComponent.apiV3WebService()));
    }

    public final SuggestedContentViewModel suggestedContentViewModel() {
      return new SuggestedContentViewModel(suggestedContentRepository());
    }

    @SuppressWarnings("unchecked")
    public final void initialize(final LoggedInComponent loggedInComponent) {
      // Only wraps the parent; apiV3WebService() is called each time get() runs, not now.
      this.apiV3WebServiceProvider = new ApiV3WebServiceProvider(loggedInComponent);
      this.suggestedActionRepositoryProvider = SuggestedActionRepository_Factory.create(apiV3WebServiceProvider);
      this.suggestedContentRepositoryProvider = SuggestedContentRepository_Factory.create(apiV3WebServiceProvider);
      this.flagManagerProvider = new FlagManagerProvider(loggedInComponent);
      // DoubleCheck caches the first ExploreViewModel, so every ExploreFragment injected by this
      // component gets the same one. The two repository providers and the flag manager provider
      // are asked only on that first get().
      this.exploreViewModelProvider = DoubleCheck.provider(ExploreViewModel_Factory.create(suggestedActionRepositoryProvider, suggestedContentRepositoryProvider, flagManagerProvider));
    }

    @Override
    public void inject(ExploreFragment exploreFragment) {
      injectExploreFragment(exploreFragment);
    }

    public final ExploreFragment injectExploreFragment(ExploreFragment instance) {
      // This is the shared, cached view model, in contrast to the next line, which builds a new
      // SuggestedContentViewModel and repository per injection.
      ExploreFragment_MembersInjector.injectExploreViewModel(instance, exploreViewModelProvider.get());
      ExploreFragment_MembersInjector.injectSuggestedContentVM(instance, suggestedContentViewModel());
      // These four values come straight from the parent on each injection, and a null from any of
      // them throws.
      ExploreFragment_MembersInjector.injectFeatureNavigator(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.featureNavigator()));
      ExploreFragment_MembersInjector.injectCurrentAccount(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.currentAccount()));
      ExploreFragment_MembersInjector.injectFlagManager(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.flagManager()));
      ExploreFragment_MembersInjector.injectMcmAnalytics(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.mcmAnalytics()));
      return instance;
    }

    /**
     * Adapts the parent's method to the Provider interface so the repository factories can ask for
     * the web service on demand.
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
     * Same adapter for the flag manager, used only by the ExploreViewModel factory;
     * injectExploreFragment asks the parent directly instead.
     */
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
  }
}
