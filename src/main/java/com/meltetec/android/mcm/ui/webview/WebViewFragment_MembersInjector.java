/*
 * Sets WebViewFragment's featureNavigator field. injectMembers takes one navigator from the stored
 * provider and hands it to the static setter, which other injection code can call directly with a
 * navigator it already holds.
 */
package com.meltetec.android.mcm.ui.webview;

import com.meltetec.android.mcm.navigator.FeatureNavigator;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class WebViewFragment_MembersInjector implements MembersInjector<WebViewFragment> {
  public final Provider<FeatureNavigator> featureNavigatorProvider;

  public WebViewFragment_MembersInjector(Provider<FeatureNavigator> featureNavigatorProvider) {
    this.featureNavigatorProvider = featureNavigatorProvider;
  }

  @Override
  public void injectMembers(WebViewFragment instance) {
    injectFeatureNavigator(instance, featureNavigatorProvider.get());
  }

  public static void injectFeatureNavigator(WebViewFragment instance,
      FeatureNavigator featureNavigator) {
    instance.featureNavigator = featureNavigator;
  }
}
