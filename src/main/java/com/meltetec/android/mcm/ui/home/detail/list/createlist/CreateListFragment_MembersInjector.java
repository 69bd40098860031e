/*
 * Static setters that assign injected dependencies onto the create-list fragment's package-visible
 * fields, one per field, with no checks of their own. onCreate later replaces the view model
 * field, so the value set by injectViewModel is only the starting instance.
 */
package com.meltetec.android.mcm.ui.home.detail.list.createlist;

import com.meltetec.android.mcm.account.AccountAppPrefs;
import com.meltetec.android.mcm.flags.FlagManager;
import com.meltetec.android.mcm.navigator.FeatureNavigator;
import com.meltetec.android.mcm.util.MCPreference;

import dagger.MembersInjector;

public abstract class CreateListFragment_MembersInjector implements MembersInjector<CreateListFragment> {
  public static void injectViewModel(CreateListFragment instance, CreateListViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectFlagManager(CreateListFragment instance, FlagManager flagManager) {
    instance.flagManager = flagManager;
  }

  public static void injectAccountPrefs(CreateListFragment instance,
      MCPreference<AccountAppPrefs> accountPrefs) {
    instance.accountPrefs = accountPrefs;
  }

  public static void injectFeatureNavigator(CreateListFragment instance,
      FeatureNavigator featureNavigator) {
    instance.featureNavigator = featureNavigator;
  }
}
