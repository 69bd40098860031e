/*
 * Sets the view model and feature navigator on a CreateMergeFieldFragment. injectMembers uses the
 * two stored providers. The static setters let the file-import component pass in a view model it
 * has just built.
 */
package com.meltetec.android.mcm.ui.home.contact.fileimport;

import com.meltetec.android.mcm.navigator.FeatureNavigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreateMergeFieldFragment_MembersInjector implements MembersInjector<CreateMergeFieldFragment> {
  private final Provider<CreateMergeFieldViewModel> viewModelProvider;

  private final Provider<FeatureNavigator> featureNavigatorProvider;

  public CreateMergeFieldFragment_MembersInjector(
      Provider<CreateMergeFieldViewModel> viewModelProvider,
      Provider<FeatureNavigator> featureNavigatorProvider) {
    this.viewModelProvider = viewModelProvider;
    this.featureNavigatorProvider = featureNavigatorProvider;
  }

  @Override
  public void injectMembers(CreateMergeFieldFragment instance) {
    // The view model is set before the navigator. Each call to injectMembers asks the provider for
    // a view model again.
    injectViewModel(instance, viewModelProvider.get());
    injectFeatureNavigator(instance, featureNavigatorProvider.get());
  }

  /**
   * The file-import component calls this setter with a new CreateMergeFieldViewModel on each
   * injection.
   */
  public static void injectViewModel(CreateMergeFieldFragment instance,
      CreateMergeFieldViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectFeatureNavigator(CreateMergeFieldFragment instance,
      FeatureNavigator featureNavigator) {
    instance.featureNavigator = featureNavigator;
  }
}
