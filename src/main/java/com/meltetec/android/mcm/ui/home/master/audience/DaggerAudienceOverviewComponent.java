/*
 * Wires the audience overview screen's dependencies on top of a LoggedInComponent parent. The
 * builder must receive the parent before build(); build() creates AudienceOverviewComponentImpl,
 * whose constructor runs initialize to set up a chain of lazy providers. Most services are read
 * from the parent on demand through small Provider adapters. The view model is cached once per
 * component, while TagRepository is built fresh on each fragment injection. The two inject methods
 * fill the fields of AudienceOverviewFragment and AudienceListFragment.
 */
package com.meltetec.android.mcm.ui.home.master.audience;

import com.meltetec.android.mcm.LoggedInComponent;
import com.meltetec.android.mcm.account.AccountAppPrefs;
import com.meltetec.android.mcm.api.ApiV3KotlinWebService;
import com.meltetec.android.mcm.api.ApiV3WebService;
import com.meltetec.android.mcm.api.DispatcherProvider;
import com.meltetec.android.mcm.api.value.MCMAccount;
import com.meltetec.android.mcm.data.ListRepository;
import com.meltetec.android.mcm.data.ListRepository_Factory;
import com.meltetec.android.mcm.ui.home.detail.list.subscriber.tags.TagRepository;
import com.meltetec.android.mcm.ui.home.master.audience.audiencelist.AudienceListFragment;
import com.meltetec.android.mcm.ui.home.master.audience.audiencelist.AudienceListFragment_MembersInjector;
import com.meltetec.android.mcm.util.MCPreference;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DaggerAudienceOverviewComponent {
  private DaggerAudienceOverviewComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    public LoggedInComponent loggedInComponent;

    private Builder() {
    }

    public DaggerAudienceOverviewComponent.Builder loggedInComponent(
        LoggedInComponent loggedInComponent) {
      // Rejects null at once, so a missing parent fails at this call rather than later during
      // injection.
      this.loggedInComponent = Preconditions.checkNotNull(loggedInComponent);
      return this;
    }

    public AudienceOverviewComponent build() {
      // Throws IllegalStateException if loggedInComponent(...) was never called on this builder.
      Preconditions.checkBuilderRequirement(loggedInComponent, LoggedInComponent.class);
      return new AudienceOverviewComponentImpl(loggedInComponent);
    }
  }

  public static final class AudienceOverviewComponentImpl implements AudienceOverviewComponent {
    public final AudienceOverviewComponentImpl audienceOverviewComponentImpl = this;

    public Provider<ApiV3WebService> apiV3WebServiceProvider;

    public Provider<ApiV3KotlinWebService> apiV3KotlinWebServiceProvider;

    public Provider<ListRepository> listRepositoryProvider;

    public Provider<MCMAccount> currentAccountProvider;

    public Provider<DispatcherProvider> dispatcherProvider;

    public Provider<MCPreference<AccountAppPrefs>> accountAppPrefsProvider;

    public Provider<AudienceOverviewViewModel> audienceOverviewViewModelProvider;

    public final LoggedInComponent loggedInComponent;

    /**
     * initialize must run here because every provider field starts null, and any inject call made
     * before it would fail.
     */
    public AudienceOverviewComponentImpl(LoggedInComponent loggedInComponent) {
      this.loggedInComponent = loggedInComponent;
      initialize(loggedInComponent);
    }

    /**
     * Not cached: each call creates a new TagRepository from three parent services. Any of those
     * services being null throws NullPointerException through checkNotNullFromComponent.
     */
    public final TagRepository tagRepository() {
      return new TagRepository(Preconditions.checkNotNullFromComponent(loggedInComponent.apiV3WebService()), Preconditions.checkNotNullFromComponent(loggedInComponent.apiV3KotlinWebService()), Preconditions.checkNotNullFromComponent(loggedInComponent.gson()));
    }

    /**
     * Assignment order matters. listRepositoryProvider is built from the two web service
     * providers, so they must be set first, and the view model factory needs all four providers
     * above it. No parent method is called here; the adapters only keep a reference until their
     * get() runs.
     */
    public final void initialize(final LoggedInComponent loggedInComponent) {
      this.apiV3WebServiceProvider = new AudienceOverviewComponentImpl.ApiV3WebServiceProvider(loggedInComponent);
      this.apiV3KotlinWebServiceProvider = new AudienceOverviewComponentImpl.ApiV3KotlinWebServiceProvider(loggedInComponent);
      this.listRepositoryProvider = ListRepository_Factory.create(apiV3WebServiceProvider, apiV3KotlinWebServiceProvider);
      this.currentAccountProvider = new AudienceOverviewComponentImpl.CurrentAccountProvider(loggedInComponent);
      this.dispatcherProvider = new AudienceOverviewComponentImpl.DispatcherProviderProvider(loggedInComponent);
      this.accountAppPrefsProvider = new AudienceOverviewComponentImpl.AccountAppPrefsProvider(loggedInComponent);
      // DoubleCheck keeps the first view model it builds. Every later get() on this component,
      // such as a second injection of the fragment, returns that same instance.
      this.audienceOverviewViewModelProvider = DoubleCheck.provider(AudienceOverviewViewModel_Factory.create(listRepositoryProvider, currentAccountProvider, dispatcherProvider, accountAppPrefsProvider));
    }

    @Override
    public void inject(AudienceOverviewFragment audienceOverviewFragment) {
      injectAudienceOverviewFragment(audienceOverviewFragment);
    }

    @Override
    public void inject(AudienceListFragment audienceListFragment) {
      injectAudienceListFragment(audienceListFragment);
    }

    public final AudienceOverviewFragment injectAudienceOverviewFragment(
        AudienceOverviewFragment instance) {
      // Only the view model comes from a cached provider. The next four values are read straight
      // from the parent on every injection, and each one is null-checked.
      AudienceOverviewFragment_MembersInjector.injectViewModel(instance, audienceOverviewViewModelProvider.get());
      AudienceOverviewFragment_MembersInjector.injectGlobalAppPrefs(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.globalAppPrefs()));
      AudienceOverviewFragment_MembersInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.featureNavigator()));
      AudienceOverviewFragment_MembersInjector.injectAccountPrefs(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.accountAppPrefs()));
      AudienceOverviewFragment_MembersInjector.injectCurrentAccount(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.currentAccount()));
      // Calls tagRepository(), so each injection gets its own repository rather than a shared one.
      AudienceOverviewFragment_MembersInjector.injectTagRepository(instance, tagRepository());
      return instance;
    }

    /**
     * The list fragment receives just two parent services and no view model, so this call does not
     * touch the providers built in initialize.
     */
    public final AudienceListFragment injectAudienceListFragment(AudienceListFragment instance) {
      AudienceListFragment_MembersInjector.injectWebService(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.apiV3KotlinWebService()));
      AudienceListFragment_MembersInjector.injectAccountPrefs(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.accountAppPrefs()));
      return instance;
    }

    /**
     * Each adapter asks the parent again on every get() and adds no caching; any sharing depends
     * on the parent. A null result throws NullPointerException.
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
     * Feeds ListRepository_Factory together with the other web service adapter.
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
     * Resolved only when the view model is first built, because DoubleCheck calls the factory at
     * most once.
     */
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

    /**
     * Supplies the DispatcherProvider that the view model receives.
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

    /**
     * Used only by the view model chain. The fragment injections call
     * loggedInComponent.accountAppPrefs() directly instead of going through this adapter.
     */
    public static final class AccountAppPrefsProvider implements Provider<MCPreference<AccountAppPrefs>> {
      public final LoggedInComponent loggedInComponent;

      public AccountAppPrefsProvider(LoggedInComponent loggedInComponent) {
        this.loggedInComponent = loggedInComponent;
      }

      @Override
      public MCPreference<AccountAppPrefs> get() {
        return Preconditions.checkNotNullFromComponent(loggedInComponent.accountAppPrefs());
      }
    }
  }
}
