/*
 * Assigns the view model and feature navigator that the subscriber-tags component supplies onto a
 * NewSubscriberTagsFragment. The component calls both setters on every injection, and
 * injectMembers assigns nothing.
 */
package com.meltetec.android.mcm.ui.home.detail.list.subscriber.tags;

import com.meltetec.android.mcm.navigator.FeatureNavigator;

import dagger.MembersInjector;

public final class NewSubscriberTagsFragment_MembersInjector implements MembersInjector<NewSubscriberTagsFragment> {
  @Override
  public void injectMembers(NewSubscriberTagsFragment instance) {
    // The component injects the fields through the static methods below.
  }

  public static void injectViewModel(NewSubscriberTagsFragment instance,
      NewSubscriberTagsViewModel viewModel) {
    // From the component, this always receives a view model built just for this injection, never a
    // shared one.
    instance.viewModel = viewModel;
  }

  public static void injectFeatureNavigator(NewSubscriberTagsFragment instance,
      FeatureNavigator featureNavigator) {
    instance.featureNavigator = featureNavigator;
  }
}
