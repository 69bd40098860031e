/*
 * Builds the homepage activity object graph on top of a LoggedInComponent. The builder requires
 * that parent, and the implementation chains providers: the web service and current account are
 * read from the parent, while DoubleCheck makes sure the repository and view model are each
 * created once per component instance. inject() fills a fragment's view model, flag manager and
 * navigator fields from this graph.
 */
package com.meltetec.android.mcm.homepage.activity;

import com.meltetec.android.mcm.LoggedInComponent;
import com.meltetec.android.mcm.api.ApiV3WebService;
import com.meltetec.android.mcm.api.value.MCMAccount;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings("ALL")
public final class DaggerHomepageActivityComponent {
  private DaggerHomepageActivityComponent() {}

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    public LoggedInComponent loggedInComponent;
    
    private Builder() {}
    
    public Builder loggedInComponent(LoggedInComponent loggedInComponent) {
      // Rejects null at once, so a missing parent fails here rather than at first use.
      this.loggedInComponent = Preconditions.checkNotNull(loggedInComponent);
      return this;
    }
    
    public HomepageActivityComponent build() {
      // Throws if loggedInComponent(...) was never called before build().
      Preconditions.checkBuilderRequirement(loggedInComponent, LoggedInComponent.class);
      return new HomepageActivityComponentImpl(loggedInComponent);
    }
  }

  public static final class HomepageActivityComponentImpl implements HomepageActivityComponent {
    public final LoggedInComponent loggedInComponent;
    
    public final HomepageActivityComponentImpl homepageActivityComponentImpl = this;
    
    public Provider<ApiV3WebService> apiV3WebServiceProvider;
    
    public Provider<MCMAccount> currentAccountProvider;
    
    public Provider<HomepageActivityRepository> homepageActivityRepositoryProvider;
    
    public Provider<HomepageActivityViewModel> homepageActivityViewModelProvider;
    
    public HomepageActivityComponentImpl(LoggedInComponent loggedInComponentParam) {
      this.loggedInComponent = loggedInComponentParam;
      initialize(loggedInComponentParam);
    }
    
    @SuppressWarnings("unchecked")
    public final void initialize(final LoggedInComponent loggedInComponentParam) {
      // The order matters: the repository factory reads both providers assigned here, and the view
      // model factory reads the repository provider, so each must be set before it is passed on.
      this.apiV3WebServiceProvider = new ApiV3WebServiceProvider(loggedInComponentParam);
      this.currentAccountProvider = new CurrentAccountProvider(loggedInComponentParam);
      // DoubleCheck builds the repository on the first get() and returns that same instance
      // afterwards, including to the view model factory.
      this.homepageActivityRepositoryProvider = DoubleCheck.provider(HomepageActivityRepository_Factory.create(apiV3WebServiceProvider, currentAccountProvider));
      this.homepageActivityViewModelProvider = DoubleCheck.provider(HomepageActivityViewModel_Factory.create(homepageActivityRepositoryProvider));
    }
    
    @Override
    public void inject(HomepageActivityFragment homepageActivityFragment) {
      injectHomepageActivityFragment(homepageActivityFragment);
    }
    
    public final HomepageActivityFragment injectHomepageActivityFragment(
        HomepageActivityFragment instance) {
      // Every fragment injected through this component instance receives the same view model. The
      // flag manager and navigator come straight from the parent, and checkNotNullFromComponent
      // fails if the parent returns null.
      HomepageActivityFragment_MembersInjector.injectViewModel(instance, homepageActivityViewModelProvider.get());
      HomepageActivityFragment_MembersInjector.injectFlagManager(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.flagManager()));
      HomepageActivityFragment_MembersInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.featureNavigator()));
      return instance;
    }
    
    public static final class ApiV3WebServiceProvider implements Provider<ApiV3WebService> {
      public final LoggedInComponent loggedInComponent;
      
      public ApiV3WebServiceProvider(LoggedInComponent loggedInComponent) {
        this.loggedInComponent = loggedInComponent;
      }
      
      @Override
      public ApiV3WebService get() {
        // Asks the parent on each call without caching; because the repository is held by
        // DoubleCheck, this runs only when the repository is first built.
        return Preconditions.checkNotNullFromComponent(loggedInComponent.apiV3WebService());
      }
    }
    
    public static final class CurrentAccountProvider implements Provider<MCMAccount> {
      public final LoggedInComponent loggedInComponent;
      
      public CurrentAccountProvider(LoggedInComponent loggedInComponent) {
        this.loggedInComponent = loggedInComponent;
      }
      
      @Override
      public MCMAccount get() {
        return Preconditions.checkNotNullFromComponent(loggedInComponent.currentAccount());
      }
    }
  }
}
