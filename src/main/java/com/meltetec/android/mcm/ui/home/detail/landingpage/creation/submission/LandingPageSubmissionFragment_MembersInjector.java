/*
 * Supplies the static setters that Dagger member injection uses to place a view model, the current
 * account, the accounts preference, a Gson instance and a feature navigator into
 * LandingPageSubmissionFragment. Each setter assigns its argument directly with no null check, so
 * these fields stay unset until injection runs.
 */
package com.meltetec.android.mcm.ui.home.detail.landingpage.creation.submission;

import com.google.gson.Gson;
import com.meltetec.android.mcm.api.value.MCMAccount;
import com.meltetec.android.mcm.navigator.FeatureNavigator;
import com.meltetec.android.mcm.util.MCPreference;

import dagger.MembersInjector;

import java.util.List;

public abstract class LandingPageSubmissionFragment_MembersInjector implements MembersInjector<LandingPageSubmissionFragment> {
  public LandingPageSubmissionFragment_MembersInjector() {
  }

  public static void injectViewModel(LandingPageSubmissionFragment instance,
      LandingPageSubmissionViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectCurrentAccount(LandingPageSubmissionFragment instance,
      MCMAccount currentAccount) {
    instance.currentAccount = currentAccount;
  }

  public static void injectAccountsPrefs(LandingPageSubmissionFragment instance,
      MCPreference<List<MCMAccount>> accountsPrefs) {
    // The preference wraps the whole list of accounts, separate from the single currentAccount set
    // above.
    instance.accountsPrefs = accountsPrefs;
  }

  public static void injectGson(LandingPageSubmissionFragment instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectFeatureNavigator(LandingPageSubmissionFragment instance,
      FeatureNavigator featureNavigator) {
    instance.featureNavigator = featureNavigator;
  }
}
