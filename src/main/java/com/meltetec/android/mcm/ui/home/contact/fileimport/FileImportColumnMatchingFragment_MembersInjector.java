/*
 * Sets the view model and feature navigator on a FileImportColumnMatchingFragment. injectMembers
 * takes the two values from stored providers. The file-import component instead calls the static
 * setters directly, passing a view model built with new import and list repositories.
 */
package com.meltetec.android.mcm.ui.home.contact.fileimport;

import com.meltetec.android.mcm.navigator.FeatureNavigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FileImportColumnMatchingFragment_MembersInjector implements MembersInjector<FileImportColumnMatchingFragment> {
  private final Provider<FileImportColumnMatchingViewModel> viewModelProvider;

  private final Provider<FeatureNavigator> featureNavigatorProvider;

  public FileImportColumnMatchingFragment_MembersInjector(
      Provider<FileImportColumnMatchingViewModel> viewModelProvider,
      Provider<FeatureNavigator> featureNavigatorProvider) {
    this.viewModelProvider = viewModelProvider;
    this.featureNavigatorProvider = featureNavigatorProvider;
  }

  @Override
  public void injectMembers(FileImportColumnMatchingFragment instance) {
    // The view model is injected before the navigator, and each injection asks the provider for a
    // new value.
    injectViewModel(instance, viewModelProvider.get());
    injectFeatureNavigator(instance, featureNavigatorProvider.get());
  }

  /**
   * The field is assigned directly with no null check. A second call replaces the earlier view
   * model.
   */
  public static void injectViewModel(FileImportColumnMatchingFragment instance,
      FileImportColumnMatchingViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectFeatureNavigator(FileImportColumnMatchingFragment instance,
      FeatureNavigator featureNavigator) {
    instance.featureNavigator = featureNavigator;
  }
}
