/*
 * Supplies BarcodePrefsHelper instances to Dagger from two providers: one for the stored account
 * list preference and one for the active-account preference. get() takes a value from each
 * provider on every call and passes both to newInstance, and create wires the providers in.
 */
package com.meltetec.android.mcm.ui.barcode;

import com.meltetec.android.mcm.api.value.MCMAccount;
import com.meltetec.android.mcm.util.MCPreference;

import dagger.internal.Factory;

import java.util.List;

import javax.inject.Provider;

public final class BarcodePrefsHelper_Factory implements Factory<BarcodePrefsHelper> {
  public final Provider<MCPreference<List<MCMAccount>>> accountsProvider;

  public final Provider<MCPreference<String>> currentAccountProvider;

  public BarcodePrefsHelper_Factory(Provider<MCPreference<List<MCMAccount>>> accountsProvider,
      Provider<MCPreference<String>> currentAccountProvider) {
    this.accountsProvider = accountsProvider;
    this.currentAccountProvider = currentAccountProvider;
  }

  @Override
  public BarcodePrefsHelper get() {
    return newInstance(accountsProvider.get(), currentAccountProvider.get());
  }

  public static BarcodePrefsHelper_Factory create(
      Provider<MCPreference<List<MCMAccount>>> accountsProvider,
      Provider<MCPreference<String>> currentAccountProvider) {
    return new BarcodePrefsHelper_Factory(accountsProvider, currentAccountProvider);
  }

  /**
   * The account list comes first and the active-account preference second; swapping them would not
   * compile because the two preference types differ.
   */
  public static BarcodePrefsHelper newInstance(MCPreference<List<MCMAccount>> accountList,
      MCPreference<String> activeAccount) {
    return new BarcodePrefsHelper(accountList, activeAccount);
  }
}
