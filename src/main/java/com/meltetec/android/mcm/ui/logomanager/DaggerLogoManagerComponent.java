/*
 * Dagger component for the logo manager screen that takes every dependency from a parent
 * LoggedInComponent. A Builder must receive that parent before build. The resulting component
 * creates a new BrandRepository and a new LogoManagerViewModel on each request, then injects them
 * into a LogoManagerFragment together with services supplied by the parent. Nothing is cached
 * apart from the parent reference, so each inject call yields a new view model.
 */
package com.meltetec.android.mcm.ui.logomanager;

import com.meltetec.android.mcm.LoggedInComponent;
import com.meltetec.android.mcm.data.BrandRepository;
import com.meltetec.android.mcm.mvvm.ResourceLiveData;

import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerLogoManagerComponent {
  private DaggerLogoManagerComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    public LoggedInComponent loggedInComponent;

    private Builder() {
    }

    public Builder loggedInComponent(LoggedInComponent loggedInComponent) {
      // A null parent is rejected here immediately rather than at build time.
      this.loggedInComponent = Preconditions.checkNotNull(loggedInComponent);
      return this;
    }

    public LogoManagerComponent build() {
      // Throws if loggedInComponent was never set on this Builder.
      Preconditions.checkBuilderRequirement(loggedInComponent, LoggedInComponent.class);
      return new LogoManagerComponentImpl(loggedInComponent);
    }
  }

  public static final class LogoManagerComponentImpl implements LogoManagerComponent {
    public final LoggedInComponent loggedInComponent;

    public final LogoManagerComponentImpl logoManagerComponentImpl = this;

    public LogoManagerComponentImpl(LoggedInComponent loggedInComponentParam) {
      this.loggedInComponent = loggedInComponentParam;

    }

    public final BrandRepository brandRepository() {
      // Each call builds a new repository, and checkNotNullFromComponent throws if the parent
      // returns null for either dependency.
      return new BrandRepository(Preconditions.checkNotNullFromComponent(loggedInComponent.apiV3WebService()), Preconditions.checkNotNullFromComponent(loggedInComponent.currentAccount()));
    }

    public final LogoManagerViewModel logoManagerViewModel() {
      // The four ResourceLiveData holders are new, empty instances for each view model, so they
      // are never shared between view models.
      return new LogoManagerViewModel(brandRepository(), new ResourceLiveData<>(), new ResourceLiveData<>(), new ResourceLiveData<>(), new ResourceLiveData<>(), Preconditions.checkNotNullFromComponent(loggedInComponent.accounts()), Preconditions.checkNotNullFromComponent(loggedInComponent.currentAccount()));
    }

    @Override
    public void inject(LogoManagerFragment fragment) {
      injectLogoManagerFragment(fragment);
    }

    public final LogoManagerFragment injectLogoManagerFragment(LogoManagerFragment instance) {
      // Fields are assigned in this order through the members injector's static methods, and each
      // service from the parent is null-checked before it is assigned.
      LogoManagerFragment_MembersInjector.injectViewModel(instance, logoManagerViewModel());
      LogoManagerFragment_MembersInjector.injectCustomTabsManager(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.customTabsManager()));
      LogoManagerFragment_MembersInjector.injectFlagManager(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.flagManager()));
      LogoManagerFragment_MembersInjector.injectGson(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.gson()));
      LogoManagerFragment_MembersInjector.injectFeatureNavigator(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.featureNavigator()));
      return instance;
    }
  }
}
