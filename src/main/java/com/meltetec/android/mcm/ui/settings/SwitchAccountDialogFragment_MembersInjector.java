package com.meltetec.android.mcm.ui.settings;

import com.meltetec.android.mcm.api.value.MCMAccount;
import com.meltetec.android.mcm.util.MCPreference;

import dagger.MembersInjector;

import java.util.List;

/**
 * Holds no providers. Each injectMembers call fetches both values from the static module factory
 * methods, so a fragment injected twice gets whatever those methods return at that moment.
 */
public final class SwitchAccountDialogFragment_MembersInjector implements MembersInjector<SwitchAccountDialogFragment> {
  @Override
  public void injectMembers(SwitchAccountDialogFragment instance) {
    SwitchAccountDialogFragment_MembersInjector.injectCurrentAccount(instance, MCAccountModule_ProvideCurrentAccountFactory.provideCurrentAccount());
    SwitchAccountDialogFragment_MembersInjector.injectAccountsPreference(instance, MCAccountModule_ProvideAccountsPreferenceFactory.provideAccountsPreference());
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
