/*
 * Holds the static setters that Dagger member injection uses to give
 * LandingPageSubscribeDetailFragment its feature navigator, its view model and the account
 * preferences wrapper. Each setter assigns the given object straight to the fragment's field, so
 * injection must finish before the fragment reads any of them.
 */
package com.meltetec.android.mcm.ui.home.detail.landingpage.creation.subscribe;

import com.meltetec.android.mcm.account.AccountAppPrefs;
import com.meltetec.android.mcm.navigator.FeatureNavigator;
import com.meltetec.android.mcm.util.MCPreference;

import dagger.MembersInjector;

public abstract class LandingPageSubscribeDetailFragment_MembersInjector implements MembersInjector<LandingPageSubscribeDetailFragment> {
  public LandingPageSubscribeDetailFragment_MembersInjector() {
  }

  public static void injectNavigator(LandingPageSubscribeDetailFragment instance,
      FeatureNavigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectViewModel(LandingPageSubscribeDetailFragment instance,
      LandingPageSubscribeDetailViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectAccountPrefs(LandingPageSubscribeDetailFragment instance,
      MCPreference<AccountAppPrefs> accountPrefs) {
    instance.accountPrefs = accountPrefs;
  }
}
