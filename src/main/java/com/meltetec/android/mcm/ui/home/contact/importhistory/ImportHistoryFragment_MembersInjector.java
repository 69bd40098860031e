package com.meltetec.android.mcm.ui.home.contact.importhistory;

import com.meltetec.android.mcm.api.ApiV3KotlinWebService;
import com.meltetec.android.mcm.api.value.MCMAccount;
import com.meltetec.android.mcm.navigator.FeatureNavigator;

import dagger.MembersInjector;

/**
 * Static setters a component calls to fill the fragment's injected fields after construction. Each
 * assigns the given value as is, with no null check. The fields must stay accessible from this
 * package for these assignments to compile.
 */
public abstract class ImportHistoryFragment_MembersInjector implements MembersInjector<ImportHistoryFragment> {
  /**
   * Injects a member of type {@link com.meltetec.android.mcm.navigator.FeatureNavigator}.
   */
  public static void injectNavigator(ImportHistoryFragment target, FeatureNavigator navigator) {
    target.navigator = navigator;
  }

  /**
   * Injects a member of type {@link com.meltetec.android.mcm.api.ApiV3KotlinWebService}.
   */
  public static void injectWebService(ImportHistoryFragment target, ApiV3KotlinWebService webService) {
    target.webService = webService;
  }

  /**
   * Injects a member of type {@link com.meltetec.android.mcm.api.value.MCMAccount}.
   */
  public static void injectAccount(ImportHistoryFragment target, MCMAccount account) {
    target.account = account;
  }

  /**
   * Injects a member of type {@link com.meltetec.android.mcm.ui.home.contact.importhistory.ImportHistoryViewModel}.
   */
  public static void injectViewModel(ImportHistoryFragment target, ImportHistoryViewModel viewModel) {
    target.viewModel = viewModel;
  }
}
