/*
 * Offers a static helper that asks AccountModule for the AccountAppPrefs preference of the given
 * MCMAccount, built with the supplied Gson and RxSharedPreferences. It raises a
 * NullPointerException if the module returns null.
 */
package com.meltetec.android.mcm.account;

import com.f2prateek.rx.preferences.RxSharedPreferences;
import com.google.gson.Gson;
import com.meltetec.android.mcm.api.value.MCMAccount;
import com.meltetec.android.mcm.util.MCPreference;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class AccountModule_ProvidesAccountAppPrefsFactory implements Factory<MCPreference<AccountAppPrefs>> {
  public static MCPreference<AccountAppPrefs> providesAccountAppPrefs(AccountModule instance,
      MCMAccount account, Gson gson, RxSharedPreferences prefs) {
    return Preconditions.checkNotNullFromProvides(instance.providesAccountAppPrefs(account, gson, prefs));
  }
}
