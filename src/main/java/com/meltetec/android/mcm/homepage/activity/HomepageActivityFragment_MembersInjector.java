/*
 * Assigns dependencies directly to a HomepageActivityFragment's fields, with one static setter per
 * field that the component calls in turn. injectMembers has an empty body, so fields are filled
 * only through the component's inject().
 */
package com.meltetec.android.mcm.homepage.activity;

import com.meltetec.android.mcm.flags.FlagManager;
import com.meltetec.android.mcm.navigator.FeatureNavigator;

import dagger.MembersInjector;

public final class HomepageActivityFragment_MembersInjector
    implements MembersInjector<HomepageActivityFragment> {
  @Override
  public void injectMembers(HomepageActivityFragment instance) {
  }
  
  public static void injectViewModel(HomepageActivityFragment instance,
      HomepageActivityViewModel viewModel) {
    instance.viewModel = viewModel;
  }
  
  public static void injectFlagManager(HomepageActivityFragment instance,
      FlagManager flagManager) {
    instance.flagManager = flagManager;
  }
  
  public static void injectNavigator(HomepageActivityFragment instance,
      FeatureNavigator navigator) {
    instance.navigator = navigator;
  }
}
