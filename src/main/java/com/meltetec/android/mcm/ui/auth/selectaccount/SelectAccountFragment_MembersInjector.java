/*
 * Dagger members injector for SelectAccountFragment that sets its navigator, view model and
 * account prefs fields. injectMembers draws one value from each provider and hands it to the
 * matching static helper. DaggerSelectAccountComponent calls those helpers directly with values it
 * builds itself, so the providers are bypassed on that path.
 */
package com.meltetec.android.mcm.ui.auth.selectaccount;

import com.meltetec.android.mcm.account.AccountPrefsHelper;
import com.meltetec.android.mcm.navigator.FeatureNavigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectAccountFragment_MembersInjector implements MembersInjector<SelectAccountFragment> {
  private final Provider<FeatureNavigator> featureNavigatorProvider;

  private final Provider<SelectAccountViewModel> selectAccountViewModelProvider;

  private final Provider<AccountPrefsHelper> accountPrefsHelperProvider;

  public SelectAccountFragment_MembersInjector(Provider<FeatureNavigator> featureNavigatorProvider,
      Provider<SelectAccountViewModel> selectAccountViewModelProvider,
      Provider<AccountPrefsHelper> accountPrefsHelperProvider) {
    this.featureNavigatorProvider = featureNavigatorProvider;
    this.selectAccountViewModelProvider = selectAccountViewModelProvider;
    this.accountPrefsHelperProvider = accountPrefsHelperProvider;
  }

  @Override
  public void injectMembers(SelectAccountFragment instance) {
    // Each provider's get is called once per injection, in the order navigator, view model, prefs.
    injectFeatureNavigator(instance, featureNavigatorProvider.get());
    injectSelectAccountViewModel(instance, selectAccountViewModelProvider.get());
    injectAccountPrefsHelper(instance, accountPrefsHelperProvider.get());
  }

  /**
   * Static helpers write the fragment's package-visible fields directly, with no null check on the
   * value.
   */
  public static void injectFeatureNavigator(SelectAccountFragment instance,
      FeatureNavigator featureNavigator) {
    instance.featureNavigator = featureNavigator;
  }

  public static void injectSelectAccountViewModel(SelectAccountFragment instance,
      SelectAccountViewModel selectAccountViewModel) {
    instance.selectAccountViewModel = selectAccountViewModel;
  }

  public static void injectAccountPrefsHelper(SelectAccountFragment instance,
      AccountPrefsHelper accountPrefsHelper) {
    instance.accountPrefsHelper = accountPrefsHelper;
  }
}
