/*
 * Static setters that write each injected dependency straight into the matching field of a
 * OneClickWelcomeFragment; the component calls them one by one during injection.
 */
package com.meltetec.android.mcm.ui.home.detail.automation.oneclickwelcome;

import com.meltetec.android.mcm.GlobalAppPrefs;
import com.meltetec.android.mcm.api.value.MCMAccount;
import com.meltetec.android.mcm.feedback.FeedbackPromptCriteria;
import com.meltetec.android.mcm.navigator.FeatureNavigator;
import com.meltetec.android.mcm.ui.customtabs.CustomTabsManager;
import com.meltetec.android.mcm.util.MCPreference;

import dagger.MembersInjector;

/**
 * Declared abstract; callers use its static methods without an instance.
 */
public abstract class OneClickWelcomeFragment_MembersInjector implements MembersInjector<OneClickWelcomeFragment> {

  public static void injectNavigator(OneClickWelcomeFragment instance,
      FeatureNavigator navigator) {
    // A plain assignment with no null check, so whatever is passed is stored as it is, and the
    // fragment's fields must be reachable from this package.
    instance.navigator = navigator;
  }

  public static void injectViewModel(OneClickWelcomeFragment instance,
      OneClickWelcomeViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectGlobalAppPrefs(OneClickWelcomeFragment instance,
      MCPreference<GlobalAppPrefs> globalAppPrefs) {
    instance.globalAppPrefs = globalAppPrefs;
  }

  public static void injectCurrentAccount(OneClickWelcomeFragment instance,
      MCMAccount currentAccount) {
    instance.currentAccount = currentAccount;
  }

  public static void injectCustomTabsManager(OneClickWelcomeFragment instance,
      CustomTabsManager customTabsManager) {
    instance.customTabsManager = customTabsManager;
  }

  public static void injectFeedbackCriteria(OneClickWelcomeFragment instance,
      FeedbackPromptCriteria feedbackCriteria) {
    instance.feedbackCriteria = feedbackCriteria;
  }
}
