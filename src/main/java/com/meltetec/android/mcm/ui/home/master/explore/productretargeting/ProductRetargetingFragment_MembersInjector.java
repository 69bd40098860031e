/*
 * Sets four fields of a ProductRetargetingFragment: view model, custom tabs manager, feature
 * navigator and feedback prompt criteria. An instance holds one Provider per field, and
 * injectMembers pulls one value from each and hands it to the matching static setter.
 * DaggerProductRetargetingComponent calls these static setters directly with values it supplies
 * itself. Each setter writes straight into a fragment field, so those fields must be visible from
 * this package.
 */
package com.meltetec.android.mcm.ui.home.master.explore.productretargeting;

import com.meltetec.android.mcm.feedback.FeedbackPromptCriteria;
import com.meltetec.android.mcm.navigator.FeatureNavigator;
import com.meltetec.android.mcm.ui.customtabs.CustomTabsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductRetargetingFragment_MembersInjector implements MembersInjector<ProductRetargetingFragment> {
  @Override
  public void injectMembers(ProductRetargetingFragment instance) {
    // Each get() runs once per injection. Whether the object is shared depends on the provider. A
    // DoubleCheck-wrapped view model provider, as the component uses, hands every fragment the
    // same view model.
    injectViewModel(instance, viewModelProvider.get());
    injectCustomTabsManager(instance, customTabsManagerProvider.get());
    injectNavigator(instance, navigatorProvider.get());
    injectFeedbackCriteria(instance, feedbackCriteriaProvider.get());
  }

  /**
   * The four providers are fixed at construction and are read only in injectMembers.
   */
  private final Provider<ProductRetargetingViewModel> viewModelProvider;

  private final Provider<CustomTabsManager> customTabsManagerProvider;

  private final Provider<FeatureNavigator> navigatorProvider;

  private final Provider<FeedbackPromptCriteria> feedbackCriteriaProvider;

  public ProductRetargetingFragment_MembersInjector(
      Provider<ProductRetargetingViewModel> viewModelProvider,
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
  public static void injectViewModel(ProductRetargetingFragment instance,
      ProductRetargetingViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectCustomTabsManager(ProductRetargetingFragment instance,
      CustomTabsManager customTabsManager) {
    instance.customTabsManager = customTabsManager;
  }

  public static void injectNavigator(ProductRetargetingFragment instance,
      FeatureNavigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectFeedbackCriteria(ProductRetargetingFragment instance,
      FeedbackPromptCriteria feedbackCriteria) {
    instance.feedbackCriteria = feedbackCriteria;
  }
}
