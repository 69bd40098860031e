/*
 * Builds the dependency graph for the two social post report fragments on top of a parent
 * LoggedInComponent. The Builder requires that parent, and build() creates
 * SocialPostReportComponentImpl, whose constructor wires every provider before returning. The two
 * API services feed one repository that is cached for the life of the component. That repository
 * backs a cached SocialPostReportViewModel for the older fragment and an assisted
 * NewSocialPostReportViewModel.Factory for the newer one. Each inject method fills a fragment's
 * fields, taking the account, navigator and flag manager from the parent at call time.
 */
package com.meltetec.android.mcm.ui.home.detail.socialpost.report;

import com.meltetec.android.mcm.LoggedInComponent;
import com.meltetec.android.mcm.api.ApiV3KotlinWebService;
import com.meltetec.android.mcm.api.ApiV3WebService;
import com.meltetec.android.mcm.api.DispatcherProvider;
import com.meltetec.android.mcm.api.value.MCMAccount;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerSocialPostReportComponent {
  private DaggerSocialPostReportComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    public LoggedInComponent loggedInComponent;

    private Builder() {
    }

    public Builder loggedInComponent(LoggedInComponent loggedInComponent) {
      // checkNotNull throws NullPointerException right here on a null argument, so a null parent
      // fails at this setter rather than later in build().
      this.loggedInComponent = Preconditions.checkNotNull(loggedInComponent);
      return this;
    }

    public SocialPostReportComponent build() {
      // Throws IllegalStateException if loggedInComponent() was never called. Calling build()
      // twice gives two independent components, each with its own cached repository and view
      // model.
      Preconditions.checkBuilderRequirement(loggedInComponent, LoggedInComponent.class);
      return new SocialPostReportComponentImpl(loggedInComponent);
    }
  }

  public static final class SocialPostReportComponentImpl implements SocialPostReportComponent {
    public final LoggedInComponent loggedInComponent;

    public final SocialPostReportComponentImpl socialPostReportComponentImpl = this;

    public Provider<ApiV3WebService> apiV3WebServiceProvider;

    public Provider<ApiV3KotlinWebService> apiV3KotlinWebServiceProvider;

    public Provider<SocialPostReportRepository> socialPostReportRepositoryProvider;

    public Provider<MCMAccount> currentAccountProvider;

    public Provider<SocialPostReportViewModel> socialPostReportViewModelProvider;

    public Provider<DispatcherProvider> dispatcherProvider;

    public NewSocialPostReportViewModel_Factory newSocialPostReportViewModelProvider;

    public Provider<NewSocialPostReportViewModel.Factory> factoryProvider;

    public SocialPostReportComponentImpl(LoggedInComponent loggedInComponentParam) {
      this.loggedInComponent = loggedInComponentParam;
      // The providers are all built inside the constructor, so they are ready before any inject
      // method can run.
      initialize(loggedInComponentParam);

    }

    /**
     * The order of these steps matters. Each create call captures the current value of the
     * provider fields passed to it. If the repository or dispatcher were assigned after the
     * factories that use them, those factories would hold null and fail on their first get().
     */
    public final void initialize(final LoggedInComponent loggedInComponentParam) {
      this.apiV3WebServiceProvider = new ApiV3WebServiceProvider(loggedInComponentParam);
      this.apiV3KotlinWebServiceProvider = new ApiV3KotlinWebServiceProvider(loggedInComponentParam);
      // DoubleCheck.provider caches the first repository it builds, thread-safely. The old view
      // model and every new view model made by this component therefore share that one repository.
      this.socialPostReportRepositoryProvider = DoubleCheck.provider(SocialPostReportRepository_Factory.create(apiV3WebServiceProvider, apiV3KotlinWebServiceProvider));
      this.currentAccountProvider = new CurrentAccountProvider(loggedInComponentParam);
      // Because this is also wrapped in DoubleCheck, every SocialPostReportFragment injected by
      // this component receives the same view model instance.
      this.socialPostReportViewModelProvider = DoubleCheck.provider(SocialPostReportViewModel_Factory.create(socialPostReportRepositoryProvider, currentAccountProvider));
      this.dispatcherProvider = new DispatcherProviderProvider(loggedInComponentParam);
      // This factory is not wrapped in a caching provider. Each create call on the fragment's
      // factory builds a fresh view model, although the repository inside it stays shared.
      this.newSocialPostReportViewModelProvider = NewSocialPostReportViewModel_Factory.create(socialPostReportRepositoryProvider, dispatcherProvider);
      // InstanceFactory holds a single adapter object, so factoryProvider.get() always hands out
      // the same factory.
      this.factoryProvider = NewSocialPostReportViewModel_Factory_Impl.createFactoryProvider(newSocialPostReportViewModelProvider);
    }

    @Override
    public void inject(SocialPostReportFragment socialPostReportFragment) {
      injectSocialPostReportFragment(socialPostReportFragment);
    }

    @Override
    public void inject(NewSocialPostReportFragment newSocialPostReportFragment) {
      injectNewSocialPostReportFragment(newSocialPostReportFragment);
    }

    public final SocialPostReportFragment injectSocialPostReportFragment(
        SocialPostReportFragment instance) {
      // The account, navigator and flag manager are fetched from the parent on every injection and
      // are not cached here. checkNotNullFromComponent throws NullPointerException if the parent
      // returns null.
      SocialPostReportFragment_MembersInjector.injectCurrentAccount(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.currentAccount()));
      SocialPostReportFragment_MembersInjector.injectFeatureNavigator(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.featureNavigator()));
      SocialPostReportFragment_MembersInjector.injectSocialPostReportViewModel(instance, socialPostReportViewModelProvider.get());
      SocialPostReportFragment_MembersInjector.injectFlagManager(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.flagManager()));
      return instance;
    }

    public final NewSocialPostReportFragment injectNewSocialPostReportFragment(
        NewSocialPostReportFragment instance) {
      NewSocialPostReportFragment_MembersInjector.injectCurrentAccount(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.currentAccount()));
      NewSocialPostReportFragment_MembersInjector.injectFeatureNavigator(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.featureNavigator()));
      // This fragment receives a factory rather than a view model. It must later call create with
      // its own type, status, id and role to get one.
      NewSocialPostReportFragment_MembersInjector.injectSocialPostReportViewModelFactory(instance, factoryProvider.get());
      NewSocialPostReportFragment_MembersInjector.injectFlagManager(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.flagManager()));
      return instance;
    }

    /**
     * Turns a parent accessor into a Provider so the factories can pull values lazily. Each get()
     * asks the parent again and rejects null. The three classes below follow the same pattern for
     * their own types.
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
