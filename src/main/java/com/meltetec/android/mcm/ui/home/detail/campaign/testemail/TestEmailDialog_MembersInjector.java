/*
 * Static setters that assign the current account, global preferences, view model and Gson directly
 * to TestEmailDialog's fields. DaggerTestEmailComponent calls all four during injection, after
 * getting each value from its parent component, so none of these methods checks or changes its
 * argument.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.testemail;

import com.google.gson.Gson;
import com.meltetec.android.mcm.GlobalAppPrefs;
import com.meltetec.android.mcm.api.value.MCMAccount;
import com.meltetec.android.mcm.util.MCPreference;

import dagger.MembersInjector;

public abstract class TestEmailDialog_MembersInjector implements MembersInjector<TestEmailDialog> {
  public static void injectCurrentAccount(TestEmailDialog instance, MCMAccount currentAccount) {
    instance.currentAccount = currentAccount;
  }

  public static void injectGlobalAppPrefs(TestEmailDialog instance,
      MCPreference<GlobalAppPrefs> globalAppPrefs) {
    instance.globalAppPrefs = globalAppPrefs;
  }

  public static void injectViewModel(TestEmailDialog instance, TestEmailViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectGson(TestEmailDialog instance, Gson gson) {
    instance.gson = gson;
  }
}
