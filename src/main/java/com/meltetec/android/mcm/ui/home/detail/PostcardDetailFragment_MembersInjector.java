/*
 * Sets a PostcardDetailFragment's view model and navigator fields, either from two providers
 * through injectMembers or through the static setters that a component calls directly. The fields
 * are assigned directly, so they must be accessible from this package.
 */
package com.meltetec.android.mcm.ui.home.detail;

import com.meltetec.android.mcm.navigator.FeatureNavigator;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class PostcardDetailFragment_MembersInjector implements MembersInjector<PostcardDetailFragment> {
  private final Provider<PostcardDetailViewModel> viewModelProvider;

  private final Provider<FeatureNavigator> navigatorProvider;

  public PostcardDetailFragment_MembersInjector(Provider<PostcardDetailViewModel> viewModelProvider,
      Provider<FeatureNavigator> navigatorProvider) {
    this.viewModelProvider = viewModelProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public void injectMembers(PostcardDetailFragment instance) {
    // Each call asks both providers again; whether that yields new objects depends on the
    // providers passed in.
    injectViewModel(instance, viewModelProvider.get());
    injectNavigator(instance, navigatorProvider.get());
  }

  public static void injectViewModel(PostcardDetailFragment instance,
      PostcardDetailViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectNavigator(PostcardDetailFragment instance, FeatureNavigator navigator) {
    instance.navigator = navigator;
  }
}
