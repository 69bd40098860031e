/*
 * Static setters that store the view model, custom-tabs manager and flag manager directly in
 * fields of SuggestedContentDetailFragment. The detail component's inject path calls them in
 * sequence.
 */
package com.meltetec.android.mcm.ui.home.master.explore.suggestedcontentdetail;

import com.meltetec.android.mcm.flags.FlagManager;
import com.meltetec.android.mcm.ui.customtabs.CustomTabsManager;
import com.meltetec.android.mcm.ui.home.master.explore.SuggestedContentViewModel;

import dagger.MembersInjector;

public abstract class SuggestedContentDetailFragment_MembersInjector implements MembersInjector<SuggestedContentDetailFragment> {
  public static void injectViewModel(SuggestedContentDetailFragment instance,
      SuggestedContentViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  /**
   * Stores the manager as given, without a null check; the component checks the value before
   * calling.
   */
  public static void injectCustomTabsManager(SuggestedContentDetailFragment instance,
      CustomTabsManager customTabsManager) {
    instance.customTabsManager = customTabsManager;
  }

  public static void injectFlagManager(SuggestedContentDetailFragment instance,
      FlagManager flagManager) {
    instance.flagManager = flagManager;
  }
}
