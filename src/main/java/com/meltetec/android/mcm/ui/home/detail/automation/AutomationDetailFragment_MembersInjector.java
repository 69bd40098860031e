package com.meltetec.android.mcm.ui.home.detail.automation;

import com.meltetec.android.mcm.navigator.FeatureNavigator;

import dagger.MembersInjector;

public final class AutomationDetailFragment_MembersInjector
    implements MembersInjector<AutomationDetailFragment> {
  @Override
  public void injectMembers(AutomationDetailFragment instance) {
    AutomationDetailFragment_MembersInjector.injectViewModel(instance, instance.viewModel);
    AutomationDetailFragment_MembersInjector.injectNavigator(instance, instance.navigator);
  }

  /**
   * Plain field assignment with no null check, so a null argument clears the field.
   */
  public static void injectViewModel(AutomationDetailFragment target, AutomationDetailViewModel viewModel) {
    target.viewModel = viewModel;
  }

  public static void injectNavigator(AutomationDetailFragment target, FeatureNavigator navigator) {
    target.navigator = navigator;
  }
}
