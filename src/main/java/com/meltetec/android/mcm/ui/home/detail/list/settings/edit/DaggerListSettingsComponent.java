/*
 * Builds the list-settings screen's objects on top of a LoggedInComponent. The builder takes the
 * parent component, and the constructor chains providers from the parent's ApiV3WebService to a
 * ListSettingsRepository to a ListSettingsViewModel. inject then fills a ListSettingsFragment from
 * that chain and from the parent. DoubleCheck caches the repository and the view model after their
 * first creation, so each exists once per component instance.
 */
package com.meltetec.android.mcm.ui.home.detail.list.settings.edit;

import com.meltetec.android.mcm.LoggedInComponent;
import com.meltetec.android.mcm.api.ApiV3WebService;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerListSettingsComponent implements ListSettingsComponent {
  public final LoggedInComponent loggedInComponent;

  public Provider<ApiV3WebService> apiV3WebServiceProvider;

  public Provider<ListSettingsRepository> listSettingsRepositoryProvider;

  public Provider<ListSettingsViewModel> listSettingsViewModelProvider;

  private DaggerListSettingsComponent(LoggedInComponent loggedInComponentParam) {
    this.loggedInComponent = loggedInComponentParam;
    initialize(loggedInComponentParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each provider wraps the one assigned on the line before, so this order must hold. Nothing is
   * created yet; objects are made on the first get().
   */
  public final void initialize(final LoggedInComponent loggedInComponentParam) {
    this.apiV3WebServiceProvider = new com_meltetec_android_mcm_LoggedInComponent_apiV3WebService(loggedInComponentParam);
    this.listSettingsRepositoryProvider = DoubleCheck.provider(ListSettingsRepository_Factory.create(apiV3WebServiceProvider));
    this.listSettingsViewModelProvider = DoubleCheck.provider(ListSettingsViewModel_Factory.create(listSettingsRepositoryProvider));

  }

  @Override

  public void inject(ListSettingsFragment fragment) {

    injectListSettingsFragment(fragment);
  }

  public final ListSettingsFragment injectListSettingsFragment(ListSettingsFragment instance) {

    // The first get() also creates the repository and fetches the web service; later injections
    // through this component receive the same view model.
    ListSettingsFragment_MembersInjector.injectViewModel(instance, listSettingsViewModelProvider.get());

    // checkNotNullFromComponent throws if the parent returns null for a dependency.
    ListSettingsFragment_MembersInjector.injectFlagManager(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.flagManager()));

    ListSettingsFragment_MembersInjector.injectAccountPrefs(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.accountAppPrefs()));

    ListSettingsFragment_MembersInjector.injectFeatureNavigator(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.featureNavigator()));

    return instance;
  }

  public static final class com_meltetec_android_mcm_LoggedInComponent_apiV3WebService implements Provider<ApiV3WebService> {
    public final LoggedInComponent loggedInComponent;

    public com_meltetec_android_mcm_LoggedInComponent_apiV3WebService(LoggedInComponent loggedInComponent) {
      this.loggedInComponent = loggedInComponent;
    }

    @Override
    public ApiV3WebService get() {
      // Asks the parent again on every call; only the DoubleCheck around the repository limits
      // this to a single call.
      return Preconditions.checkNotNullFromComponent(loggedInComponent.apiV3WebService());
    }
  }

  /**
   * This class should be used from {@link ListSettingsComponent#INITIALIZER}.
   */
  public static final class Builder {
    public LoggedInComponent loggedInComponent;

    private Builder() {
    }

    public Builder loggedInComponent(LoggedInComponent loggedInComponent) {
      this.loggedInComponent = Preconditions.checkNotNull(loggedInComponent);
      return this;
    }

    public ListSettingsComponent build() {
      // Throws IllegalStateException when loggedInComponent(...) was never called.
      Preconditions.checkBuilderRequirement(loggedInComponent, LoggedInComponent.class);
      return new DaggerListSettingsComponent(loggedInComponent);
    }
  }
}
