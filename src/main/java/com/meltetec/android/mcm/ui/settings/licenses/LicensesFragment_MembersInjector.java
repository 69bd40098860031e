/*
 * Sets a LicensesFragment's view model and custom tabs manager fields directly. Each static method
 * writes one field and performs no null check, so the caller must supply valid values.
 */
package com.meltetec.android.mcm.ui.settings.licenses;

import com.meltetec.android.mcm.ui.customtabs.CustomTabsManager;

import dagger.MembersInjector;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public abstract class LicensesFragment_MembersInjector implements MembersInjector<LicensesFragment> {
  public static void injectViewModel(LicensesFragment instance,
      LicensesViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectCustomTabsManager(LicensesFragment instance,
      CustomTabsManager customTabsManager) {
    instance.customTabsManager = customTabsManager;
  }
}
