/*
 * Fills the activity's navigator field. injectMembers takes a value from the provider on each
 * call, while injectNavigator assigns a given instance directly.
 */
package com.meltetec.android.mcm.widgets.addsubscribers;

import com.meltetec.android.mcm.navigator.FeatureNavigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddSubscriberWidgetConfigureActivity_MembersInjector
    implements MembersInjector<AddSubscriberWidgetConfigureActivity> {
  private final Provider<FeatureNavigator> navigatorProvider;

  public AddSubscriberWidgetConfigureActivity_MembersInjector(
      Provider<FeatureNavigator> navigatorProvider) {
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public void injectMembers(AddSubscriberWidgetConfigureActivity instance) {
    // A null target is rejected with an explicit message before the provider is asked for
    // anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.navigator = navigatorProvider.get();
  }

  public static void injectNavigator(
      AddSubscriberWidgetConfigureActivity instance, FeatureNavigator navigator) {
    instance.navigator = navigator;
  }
}
