/*
 * Creates SearchComponent instances backed by an AppComponent. The Builder stores the required
 * AppComponent, and build() produces a SearchComponentImpl. Its inject(HomeSearchFragment) fetches
 * the feature navigator, current account and flag manager from the AppComponent and writes them
 * into the fragment through HomeSearchFragment_MembersInjector's static methods.
 */
package com.meltetec.android.mcm.ui.home.master;

import com.meltetec.android.mcm.AppComponent;

import dagger.internal.Preconditions;

public final class DaggerSearchComponent {
  private DaggerSearchComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    public AppComponent appComponent;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      // A null AppComponent is rejected here. build() separately throws if this setter was never
      // called.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public SearchComponent build() {
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new SearchComponentImpl(appComponent);
    }
  }

  public static final class SearchComponentImpl implements SearchComponent {
    public final AppComponent appComponent;

    public final SearchComponentImpl searchComponentImpl = this;

    public SearchComponentImpl(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(HomeSearchFragment homeSearchFragment) {
      injectHomeSearchFragment(homeSearchFragment);
    }

    /**
     * Each value is fetched from appComponent at injection time and null-checked. A null from the
     * parent therefore throws instead of leaving a fragment field empty.
     */
    public final HomeSearchFragment injectHomeSearchFragment(HomeSearchFragment instance) {
      HomeSearchFragment_MembersInjector.injectFeatureNavigator(instance, Preconditions.checkNotNullFromComponent(appComponent.featureNavigator()));
      HomeSearchFragment_MembersInjector.injectCurrentAccount(instance, Preconditions.checkNotNullFromComponent(appComponent.currentAccount()));
      HomeSearchFragment_MembersInjector.injectFlagManager(instance, Preconditions.checkNotNullFromComponent(appComponent.flagManager()));
      return instance;
    }
  }
}
