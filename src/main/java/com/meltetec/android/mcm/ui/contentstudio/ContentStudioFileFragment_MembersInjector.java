/*
 * Sets a content studio file fragment's view model and feature navigator fields. injectMembers
 * pulls one value from each provider and hands it to the matching static setter, while the static
 * setters can also be called directly with ready-made values, as DaggerContentStudioComponent
 * does.
 */
package com.meltetec.android.mcm.ui.contentstudio;

import com.meltetec.android.mcm.navigator.FeatureNavigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContentStudioFileFragment_MembersInjector implements MembersInjector<ContentStudioFileFragment> {
  private final Provider<ContentStudioFileViewModel> viewModelProvider;

  private final Provider<FeatureNavigator> featureNavigatorProvider;

  public ContentStudioFileFragment_MembersInjector(
      Provider<ContentStudioFileViewModel> viewModelProvider,
      Provider<FeatureNavigator> featureNavigatorProvider) {
    this.viewModelProvider = viewModelProvider;
    this.featureNavigatorProvider = featureNavigatorProvider;
  }

  @Override
  public void injectMembers(ContentStudioFileFragment instance) {
    // Each get() is called once per injection, view model first, then navigator.
    injectViewModel(instance, viewModelProvider.get());
    injectFeatureNavigator(instance, featureNavigatorProvider.get());
  }

  public static void injectViewModel(ContentStudioFileFragment instance,
      ContentStudioFileViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectFeatureNavigator(ContentStudioFileFragment instance,
      FeatureNavigator featureNavigator) {
    instance.featureNavigator = featureNavigator;
  }
}
