/*
 * Static setters that write each dependency of QuickActionsBottomSheetFragment straight into the
 * matching field, so those fields cannot be private. The quick-actions component calls all five
 * during injection.
 */
package com.meltetec.android.mcm.ui.home.master.quickactions;

import com.meltetec.android.mcm.api.value.MCMAccount;
import com.meltetec.android.mcm.flags.FlagManager;
import com.meltetec.android.mcm.log.McmAnalytics;
import com.meltetec.android.mcm.navigator.FeatureNavigator;

import dagger.MembersInjector;

public abstract class QuickActionsBottomSheetFragment_MembersInjector implements MembersInjector<QuickActionsBottomSheetFragment> {
  public static void injectViewModel(QuickActionsBottomSheetFragment instance,
      QuickActionsViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectNavigator(QuickActionsBottomSheetFragment instance,
      FeatureNavigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectFlagManager(QuickActionsBottomSheetFragment instance,
      FlagManager flagManager) {
    instance.flagManager = flagManager;
  }

  /**
   * Stores whatever account the parent reported as current at injection time; this class never
   * updates it afterwards.
   */
  public static void injectAccount(QuickActionsBottomSheetFragment instance, MCMAccount account) {
    instance.account = account;
  }

  public static void injectMcmAnalytics(QuickActionsBottomSheetFragment instance,
      McmAnalytics mcmAnalytics) {
    instance.mcmAnalytics = mcmAnalytics;
  }
}
