package com.meltetec.android.mcm.ui.settings;

import com.meltetec.android.mcm.api.value.MCMAccount;
import com.meltetec.android.mcm.util.MCPreference;

import dagger.MembersInjector;

import java.util.List;

/**
 * Holds no providers: the component passes both values to the static injectors.
 */
public final class SwitchAccountDialogFragment_MembersInjector implements MembersInjector<SwitchAccountDialogFragment> {
  @Override
  public void injectMembers(SwitchAccountDialogFragment instance) {
    // Injection is done by the component through the static injectors below.
  }

  public static void injectCurrentAccount(SwitchAccountDialogFragment instance,
      MCMAccount currentAccount) {
    // Writes the field directly, so it cannot be private in SwitchAccountDialogFragment.
    instance.currentAccount = currentAccount;
  }

  public static void injectAccountsPreference(SwitchAccountDialogFragment instance,
      MCPreference<List<MCMAccount>> accountsPreference) {
    instance.accountsPreference = accountsPreference;
  }
}
