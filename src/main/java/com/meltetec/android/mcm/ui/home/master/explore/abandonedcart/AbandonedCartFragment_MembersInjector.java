/*
 * Sets four fields of an AbandonedCartFragment: view model, custom tabs manager, feature navigator
 * and feedback prompt criteria. An instance holds one Provider per field, and injectMembers pulls
 * one value from each and hands it to the matching static setter. DaggerAbandonedCartComponent
 * calls the same static setters directly with values it supplies itself. Each setter writes
 * straight into a fragment field, so those fields must be visible from this package.
 */
package com.meltetec.android.mcm.ui.home.master.explore.abandonedcart;

import com.meltetec.android.mcm.feedback.FeedbackPromptCriteria;
import com.meltetec.android.mcm.navigator.FeatureNavigator;
import com.meltetec.android.mcm.ui.customtabs.CustomTabsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AbandonedCartFragment_MembersInjector implements MembersInjector<AbandonedCartFragment> {
  @Override
  public void injectMembers(AbandonedCartFragment instance) {
    // Each get() runs once per injection. Whether the fragment receives a fresh or a shared object
    // depends only on the provider passed to the constructor.
    injectViewModel(instance, viewModelProvider.get());
    injectCustomTabsManager(instance, customTabsManagerProvider.get());
    injectNavigator(instance, navigatorProvider.get());
    injectFeedbackCriteria(instance, feedbackCriteriaProvider.get());
  }

  /**
   * The four providers are fixed at construction and are read only in injectMembers.
   */
  private final Provider<AbandonedCartViewModel> viewModelProvider;

  private final Provider<CustomTabsManager> customTabsManagerProvider;

  private final Provider<FeatureNavigator> navigatorProvider;

  private final Provider<FeedbackPromptCriteria> feedbackCriteriaProvider;

  public AbandonedCartFragment_MembersInjector(
      Provider<AbandonedCartViewModel> viewModelProvider,
      Provider<CustomTabsManager> customTabsManagerProvider, Provider<FeatureNavigator> navigatorProvider,
      Provider<FeedbackPromptCriteria> feedbackCriteriaProvider) {
    this.viewModelProvider = viewModelProvider;
    this.customTabsManagerProvider = customTabsManagerProvider;
    this.navigatorProvider = navigatorProvider;
    this.feedbackCriteriaProvider = feedbackCriteriaProvider;
  }

  /**
   * The setters do no null check of their own. The component checks the three values it takes from
   * LoggedInComponent before calling them.
   */
  public static void injectViewModel(AbandonedCartFragment instance,
      AbandonedCartViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectCustomTabsManager(AbandonedCartFragment instance,
      CustomTabsManager customTabsManager) {
    instance.customTabsManager = customTabsManager;
  }

  public static void injectNavigator(AbandonedCartFragment instance,
      FeatureNavigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectFeedbackCriteria(AbandonedCartFragment instance,
      FeedbackPromptCriteria feedbackCriteria) {
    instance.feedbackCriteria = feedbackCriteria;
  }
}
