/*
 * Static setters that store each dependency straight into a field of
 * SavedSuggestedContentFragment, which must therefore be visible to this package. The component's
 * inject path calls them one after another.
 */
package com.meltetec.android.mcm.ui.home.master.explore.savedsuggestedcontent;

import com.meltetec.android.mcm.navigator.FeatureNavigator;
import com.meltetec.android.mcm.ui.home.master.explore.SuggestedContentViewModel;

import dagger.MembersInjector;

public abstract class SavedSuggestedContentFragment_MembersInjector implements MembersInjector<SavedSuggestedContentFragment> {
  /**
   * No null check happens here; the value is stored as given, so any checking is left to the
   * caller.
   */
  public static void injectViewModel(SavedSuggestedContentFragment instance,
      SuggestedContentViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectContentApiCall(SavedSuggestedContentFragment instance,
      SavedSuggestedContentApiCall contentApiCall) {
    instance.contentApiCall = contentApiCall;
  }

  public static void injectFeatureNavigator(SavedSuggestedContentFragment instance,
      FeatureNavigator featureNavigator) {
    instance.featureNavigator = featureNavigator;
  }
}
