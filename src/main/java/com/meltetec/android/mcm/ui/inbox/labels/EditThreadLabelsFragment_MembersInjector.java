/*
 * Injects EditThreadLabelsFragment with its view model and navigator by writing its fields
 * directly. injectMembers takes one object from each Provider per call, view model first, then
 * navigator. The static setters let the same assignments be done with objects the caller already
 * holds.
 */
package com.meltetec.android.mcm.ui.inbox.labels;

import com.meltetec.android.mcm.navigator.FeatureNavigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditThreadLabelsFragment_MembersInjector implements MembersInjector<EditThreadLabelsFragment> {
  private final Provider<EditThreadLabelsViewModel> viewModelProvider;
  private final Provider<FeatureNavigator> navigatorProvider;

  public EditThreadLabelsFragment_MembersInjector(Provider<EditThreadLabelsViewModel> viewModelProvider,
      Provider<FeatureNavigator> navigatorProvider) {
    this.viewModelProvider = viewModelProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public void injectMembers(EditThreadLabelsFragment instance) {
    // get is called anew on every injectMembers call; whether the same view model is returned each
    // time depends on the provider, not on this class.
    injectViewModel(instance, viewModelProvider.get());
    injectNavigator(instance, navigatorProvider.get());
  }

  public static void injectViewModel(EditThreadLabelsFragment instance, EditThreadLabelsViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectNavigator(EditThreadLabelsFragment instance, FeatureNavigator navigator) {
    // This field write is the whole injection step, so the navigator field must be assignable from
    // this package.
    instance.navigator = navigator;
  }
}
