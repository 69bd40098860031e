/*
 * Assigns the view model and feature navigator that the subscriber-tags component supplies onto an
 * EditSubscriberTagsFragment. The component calls both static setters in turn. injectMembers
 * assigns nothing, so these fields are set only through the setters.
 */
package com.meltetec.android.mcm.ui.home.detail.list.subscriber.tags;

import com.meltetec.android.mcm.navigator.FeatureNavigator;

import dagger.MembersInjector;

public final class EditSubscriberTagsFragment_MembersInjector implements MembersInjector<EditSubscriberTagsFragment> {
  @Override
  public void injectMembers(EditSubscriberTagsFragment instance) {
    // The component injects the fields through the static methods below.
  }

  public static void injectViewModel(EditSubscriberTagsFragment instance,
      EditSubscriberTagsViewModel viewModel) {
    // Writes the field directly, so it must be reachable from this package.
    instance.viewModel = viewModel;
  }

  public static void injectFeatureNavigator(EditSubscriberTagsFragment instance,
      FeatureNavigator featureNavigator) {
    instance.featureNavigator = featureNavigator;
  }
}
