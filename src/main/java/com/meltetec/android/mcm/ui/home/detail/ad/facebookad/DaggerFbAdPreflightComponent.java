/*
 * Assembles the ad preflight screen's dependencies from a LoggedInComponent and injects them into
 * FBAdPreflightFragment. Three adapter providers forward the parent's web service, account list
 * preference and current account. The repository factory combines all three, and the view model
 * factory takes the repository. DoubleCheck caches both the repository and the view model for each
 * component instance. The flag manager and feature navigator are read from the parent on every
 * injection. The constructor is private, so a Builder holding a non-null parent is the only way
 * in.
 */
package com.meltetec.android.mcm.ui.home.detail.ad.facebookad;

import com.meltetec.android.mcm.LoggedInComponent;
import com.meltetec.android.mcm.api.ApiV3WebService;
import com.meltetec.android.mcm.api.value.MCMAccount;
import com.meltetec.android.mcm.util.MCPreference;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class DaggerFbAdPreflightComponent implements FbAdPreflightComponent {
  public final LoggedInComponent loggedInComponent;

  public Provider<ApiV3WebService> apiV3WebServiceProvider;

  public Provider<MCPreference<List<MCMAccount>>> accountsProvider;

  public Provider<MCMAccount> currentAccountProvider;

  public Provider<FbAdPreflightRepository> fbAdPreflightRepositoryProvider;

  public Provider<FbAdPreflightViewModel> fbAdPreflightViewModelProvider;

  private DaggerFbAdPreflightComponent(LoggedInComponent loggedInComponentParam) {
    this.loggedInComponent = loggedInComponentParam;
    initialize(loggedInComponentParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The adapters only keep the parent and query it lazily, so nothing is fetched yet. The
   * repository provider must come after them, and the view model provider after it.
   */
  public final void initialize(final LoggedInComponent loggedInComponentParam) {
    this.apiV3WebServiceProvider = new com_meltetec_android_mcm_LoggedInComponent_apiV3WebService(loggedInComponentParam);
    this.accountsProvider = new com_meltetec_android_mcm_LoggedInComponent_accounts(loggedInComponentParam);
    this.currentAccountProvider = new com_meltetec_android_mcm_LoggedInComponent_currentAccount(loggedInComponentParam);
    // Because of caching, currentAccountProvider.get() runs once per component, when the
    // repository is first built. The repository therefore gets the account the parent returns at
    // that moment.
    this.fbAdPreflightRepositoryProvider = DoubleCheck.provider(FbAdPreflightRepository_Factory.create(apiV3WebServiceProvider, accountsProvider, currentAccountProvider));
    this.fbAdPreflightViewModelProvider = DoubleCheck.provider(FbAdPreflightViewModel_Factory.create(fbAdPreflightRepositoryProvider));
  }

  @Override
  public void inject(FBAdPreflightFragment fragment) {
    injectFBAdPreflightFragment(fragment);
  }

  public final FBAdPreflightFragment injectFBAdPreflightFragment(FBAdPreflightFragment instance) {
    // The first injection creates the view model and repository, and every later fragment injected
    // by this component gets the same view model.
    FBAdPreflightFragment_MembersInjector.injectViewModel(instance, fbAdPreflightViewModelProvider.get());
    // These two values are not cached here, and a null from the parent throws
    // NullPointerException.
    FBAdPreflightFragment_MembersInjector.injectFlagManager(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.flagManager()));
    FBAdPreflightFragment_MembersInjector.injectFeatureNavigator(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.featureNavigator()));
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

    public FbAdPreflightComponent build() {
      Preconditions.checkBuilderRequirement(loggedInComponent, LoggedInComponent.class);
      return new DaggerFbAdPreflightComponent(loggedInComponent);
    }
  }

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

  /**
   * Hands over the preference object holding the account list, not a snapshot of the list.
   */
  public static final class com_meltetec_android_mcm_LoggedInComponent_accounts implements Provider<MCPreference<List<MCMAccount>>> {
    public final LoggedInComponent loggedInComponent;

    public com_meltetec_android_mcm_LoggedInComponent_accounts(LoggedInComponent loggedInComponent) {
      this.loggedInComponent = loggedInComponent;
    }

    @Override
    public MCPreference<List<MCMAccount>> get() {
      return Preconditions.checkNotNullFromComponent(loggedInComponent.accounts());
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
}
