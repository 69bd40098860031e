/*
 * Holds one static setter per injected field of the fragment. The component calls them in its own
 * order, so injectMembers is never used as the route. Each setter writes a package-visible field
 * directly, which requires those fields to stay non-private and in this package.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.resendnonopeners;

import com.meltetec.android.mcm.feedback.FeedbackPromptCriteria;
import com.meltetec.android.mcm.navigator.FeatureNavigator;
import com.meltetec.android.mcm.ui.customtabs.CustomTabsManager;

import dagger.MembersInjector;

public final class ResendNonOpenersFragment_MembersInjector
    implements MembersInjector<ResendNonOpenersFragment> {
  /**
   * Intentionally does nothing. Code that calls it expecting the fields to be filled would get a
   * fragment with none of them set.
   */
  @Override
  public void injectMembers(ResendNonOpenersFragment instance) {
    // Members are injected by the component through the static methods below.
  }

  public static void injectCustomTabsManager(ResendNonOpenersFragment instance,
      CustomTabsManager customTabsManager) {
    instance.customTabsManager = customTabsManager;
  }

  /**
   * Overwrites any existing view model reference without checks, so injecting twice keeps the last
   * value.
   */
  public static void injectViewModel(ResendNonOpenersFragment instance,
      ResendNonOpenersViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectNavigator(ResendNonOpenersFragment instance,
      FeatureNavigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectFeedbackCriteria(ResendNonOpenersFragment instance,
      FeedbackPromptCriteria feedbackCriteria) {
    instance.feedbackCriteria = feedbackCriteria;
  }
}
