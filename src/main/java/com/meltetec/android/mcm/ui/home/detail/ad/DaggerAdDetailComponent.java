/*
 * Dagger component that wires the ad detail dependencies from a parent LoggedInComponent. The
 * constructor calls initialize, which builds the provider graph once. Adapter providers read the
 * web service, account, auth redirect URL and role from the parent. The repository, the old view
 * model and the new view model are each wrapped in DoubleCheck, so this component creates at most
 * one of each, and both view models share one repository. injectAdDetailFragmentOld sets the
 * fragment's view model along with the custom tabs manager and feature navigator taken straight
 * from the parent. Instances come only from Builder, which requires the parent component.
 */
package com.meltetec.android.mcm.ui.home.detail.ad;

import com.meltetec.android.mcm.LoggedInComponent;
import com.meltetec.android.mcm.api.ApiV3WebService;
import com.meltetec.android.mcm.api.value.MCMAccount;
import com.meltetec.android.mcm.api.value.Role;
import com.meltetec.android.mcm.ui.home.detail.ad.old.AdDetailFragmentOld;
import com.meltetec.android.mcm.ui.home.detail.ad.old.AdDetailFragmentOld_MembersInjector;
import com.meltetec.android.mcm.ui.home.detail.ad.old.AdDetailViewModelOld;
import com.meltetec.android.mcm.ui.home.detail.ad.old.AdDetailViewModelOld_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAdDetailComponent implements AdDetailComponent {
  public final LoggedInComponent loggedInComponent;

  /**
   * These provider fields are assigned once in initialize, and in dependency order, because each
   * provider captures the ones it is built from.
   */
  public Provider<ApiV3WebService> apiV3WebServiceProvider;

  public Provider<MCMAccount> currentAccountProvider;

  public Provider<String> authRedirectBaseUrlProvider;

  public Provider<AdDetailRepository> adDetailRepositoryProvider;

  public Provider<AdDetailViewModelOld> adDetailViewModelOldProvider;

  public Provider<Role> roleProvider;

  public Provider<AdDetailViewModel> adDetailViewModelProvider;

  private DaggerAdDetailComponent(LoggedInComponent loggedInComponentParam) {
    this.loggedInComponent = loggedInComponentParam;
    initialize(loggedInComponentParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  public final void initialize(final LoggedInComponent loggedInComponentParam) {
    // The adapters read the parent lazily: nothing is fetched from LoggedInComponent until a
    // provider's get() runs.
    this.apiV3WebServiceProvider = new com_meltetec_android_mcm_LoggedInComponent_apiV3WebService(loggedInComponentParam);
    this.currentAccountProvider = new com_meltetec_android_mcm_LoggedInComponent_currentAccount(loggedInComponentParam);
    this.authRedirectBaseUrlProvider = new com_meltetec_android_mcm_LoggedInComponent_authRedirectBaseUrl(loggedInComponentParam);
    // The repository provider is created before both view-model providers because they take it as
    // input.
    this.adDetailRepositoryProvider = DoubleCheck.provider(AdDetailRepository_Factory.create(apiV3WebServiceProvider, currentAccountProvider, authRedirectBaseUrlProvider));
    this.adDetailViewModelOldProvider = DoubleCheck.provider(AdDetailViewModelOld_Factory.create(adDetailRepositoryProvider));
    this.roleProvider = new com_meltetec_android_mcm_LoggedInComponent_role(loggedInComponentParam);
    // The new view model combines the shared repository with the role read from the parent.
    this.adDetailViewModelProvider = DoubleCheck.provider(AdDetailViewModel_Factory.create(adDetailRepositoryProvider, roleProvider));
  }

  @Override
  public void inject(AdDetailFragmentOld adDetailFragmentOld) {
    injectAdDetailFragmentOld(adDetailFragmentOld);
  }

  @Override
  public void inject(AdEditingActivity adEditingActivity) {
  }

  public final AdDetailFragmentOld injectAdDetailFragmentOld(AdDetailFragmentOld instance) {
    // Each call returns the cached old view model, so every fragment injected by this component
    // receives the same instance.
    AdDetailFragmentOld_MembersInjector.injectViewModel(instance, adDetailViewModelOldProvider.get());
    // checkNotNullFromComponent throws NullPointerException if the parent returns null, so
    // injection fails at once instead of leaving the field null.
    AdDetailFragmentOld_MembersInjector.injectCustomTabsManager(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.customTabsManager()));
    AdDetailFragmentOld_MembersInjector.injectFeatureNavigator(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.featureNavigator()));
    return instance;
  }

  public static final class Builder {
    public LoggedInComponent loggedInComponent;

    private Builder() {
    }

    @Deprecated
    public Builder adDetailModule(AdDetailModule adDetailModule) {
      Preconditions.checkNotNull(adDetailModule);
      return this;
    }

    public Builder loggedInComponent(LoggedInComponent loggedInComponent) {
      // A null argument is rejected here with NullPointerException rather than at build time.
      this.loggedInComponent = Preconditions.checkNotNull(loggedInComponent);
      return this;
    }

    public AdDetailComponent build() {
      // Throws IllegalStateException if loggedInComponent was never set, so loggedInComponent(...)
      // must be called before build.
      Preconditions.checkBuilderRequirement(loggedInComponent, LoggedInComponent.class);
      return new DaggerAdDetailComponent(loggedInComponent);
    }
  }

  /**
   * Each nested adapter turns one parent accessor into a Provider and calls it again on every
   * get(), with no caching of its own.
   */
  public static final class com_meltetec_android_mcm_LoggedInComponent_apiV3WebService implements Provider<ApiV3WebService> {
    public final LoggedInComponent loggedInComponent;

    public com_meltetec_android_mcm_LoggedInComponent_apiV3WebService(LoggedInComponent loggedInComponent) {
      this.loggedInComponent = loggedInComponent;
    }

    @Override
    public ApiV3WebService get() {
      return Preconditions.checkNotNullFromComponent(loggedInComponent.apiV3WebService());
    }
  }

  public static final class com_meltetec_android_mcm_LoggedInComponent_currentAccount implements Provider<MCMAccount> {
    public final LoggedInComponent loggedInComponent;

    public com_meltetec_android_mcm_LoggedInComponent_currentAccount(LoggedInComponent loggedInComponent) {
      this.loggedInComponent = loggedInComponent;
    }

    @Override
    public MCMAccount get() {
      return Preconditions.checkNotNullFromComponent(loggedInComponent.currentAccount());
    }
  }

  public static final class com_meltetec_android_mcm_LoggedInComponent_authRedirectBaseUrl implements Provider<String> {
    public final LoggedInComponent loggedInComponent;

    public com_meltetec_android_mcm_LoggedInComponent_authRedirectBaseUrl(LoggedInComponent loggedInComponent) {
      this.loggedInComponent = loggedInComponent;
    }

    @Override
    public String get() {
      return Preconditions.checkNotNullFromComponent(loggedInComponent.authRedirectBaseUrl());
    }
  }

  public static final class com_meltetec_android_mcm_LoggedInComponent_role implements Provider<Role> {
    public final LoggedInComponent loggedInComponent;

    public com_meltetec_android_mcm_LoggedInComponent_role(LoggedInComponent loggedInComponent) {
      this.loggedInComponent = loggedInComponent;
    }

    @Override
    public Role get() {
      return Preconditions.checkNotNullFromComponent(loggedInComponent.role());
    }
  }
}
