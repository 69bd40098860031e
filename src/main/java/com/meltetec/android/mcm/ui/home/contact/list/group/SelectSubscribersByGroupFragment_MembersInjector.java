/*
 * Hands a subscribers-by-group fragment its navigator and view model through two static setters.
 * Each setter writes its field directly and overwrites the earlier value, and the two have no
 * required order.
 */
package com.meltetec.android.mcm.ui.home.contact.list.group;

import com.meltetec.android.mcm.navigator.FeatureNavigator;

import dagger.MembersInjector;

public final class SelectSubscribersByGroupFragment_MembersInjector implements MembersInjector<SelectSubscribersByGroupFragment> {
  @Override
  public void injectMembers(SelectSubscribersByGroupFragment injectorInstance) {
  }

  public static void injectNavigator(SelectSubscribersByGroupFragment instance,
      FeatureNavigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectViewModel(SelectSubscribersByGroupFragment instance,
      SelectSubscribersByGroupViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
