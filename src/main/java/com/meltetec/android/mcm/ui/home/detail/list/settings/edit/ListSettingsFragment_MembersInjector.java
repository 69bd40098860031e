/*
 * Sets the four dependency fields of a ListSettingsFragment from the providers this injector
 * holds. injectMembers asks each provider for a value in a fixed order and passes it to a matching
 * static setter, and each setter can also be called on its own. The setters assign the fields
 * directly, so those fields must stay visible to this package for the code to compile.
 */
package com.meltetec.android.mcm.ui.home.detail.list.settings.edit;

import com.meltetec.android.mcm.account.AccountAppPrefs;
import com.meltetec.android.mcm.flags.FlagManager;
import com.meltetec.android.mcm.navigator.FeatureNavigator;
import com.meltetec.android.mcm.util.MCPreference;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ListSettingsFragment_MembersInjector implements MembersInjector<ListSettingsFragment> {
  private final Provider<ListSettingsViewModel> viewModelProvider;
  private final Provider<FlagManager> flagManagerProvider;
  private final Provider<MCPreference<AccountAppPrefs>> accountPrefsProvider;
  private final Provider<FeatureNavigator> featureNavigatorProvider;

  /**
   * Only stores the providers, and none is called here, so no dependency is created until
   * injectMembers runs.
   */
  public ListSettingsFragment_MembersInjector(Provider<ListSettingsViewModel> viewModelProvider,
      Provider<FlagManager> flagManagerProvider,
      Provider<MCPreference<AccountAppPrefs>> accountPrefsProvider,
      Provider<FeatureNavigator> featureNavigatorProvider) {
    this.viewModelProvider = viewModelProvider;
    this.flagManagerProvider = flagManagerProvider;
    this.accountPrefsProvider = accountPrefsProvider;
    this.featureNavigatorProvider = featureNavigatorProvider;
  }

  @Override
  public void injectMembers(ListSettingsFragment instance) {
    // Every injectMembers call asks each provider again, so whether two fragments share one
    // instance depends on how that provider is scoped, not on this class.
    injectViewModel(instance, viewModelProvider.get());
    injectFlagManager(instance, flagManagerProvider.get());
    injectAccountPrefs(instance, accountPrefsProvider.get());
    injectFeatureNavigator(instance, featureNavigatorProvider.get());
  }

  public static void injectViewModel(ListSettingsFragment instance,
      ListSettingsViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectFlagManager(ListSettingsFragment instance,
      FlagManager flagManager) {
    instance.flagManager = flagManager;
  }

  public static void injectAccountPrefs(ListSettingsFragment instance,
      MCPreference<AccountAppPrefs> accountPrefs) {
    instance.accountPrefs = accountPrefs;
  }

  public static void injectFeatureNavigator(ListSettingsFragment instance,
      FeatureNavigator featureNavigator) {
    instance.featureNavigator = featureNavigator;
  }
}
