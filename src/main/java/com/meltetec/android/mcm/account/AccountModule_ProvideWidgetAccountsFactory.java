/*
 * Supplies the MCPreference<WidgetPrefs> by passing an RxSharedPreferences and a Gson from their
 * providers to AccountModule.provideWidgetAccounts. The call goes through the static helper, which
 * turns a null result into a NullPointerException. create builds the factory from the module and
 * providers, and each get repeats the module call without keeping the result.
 */
package com.meltetec.android.mcm.account;

import com.f2prateek.rx.preferences.RxSharedPreferences;
import com.google.gson.Gson;
import com.meltetec.android.mcm.util.MCPreference;
import com.meltetec.android.mcm.widgets.WidgetPrefs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AccountModule_ProvideWidgetAccountsFactory implements Factory<MCPreference<WidgetPrefs>> {
  public final AccountModule module;

  public final Provider<RxSharedPreferences> prefsProvider;

  public final Provider<Gson> gsonProvider;

  public AccountModule_ProvideWidgetAccountsFactory(AccountModule module,
      Provider<RxSharedPreferences> prefsProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.prefsProvider = prefsProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public MCPreference<WidgetPrefs> get() {
    // Preferences come first and Gson second here, the reverse of the Firebase preference factory,
    // to match this module method's parameter order. Because the two types differ, swapping them
    // would not compile.
    return provideWidgetAccounts(module, prefsProvider.get(), gsonProvider.get());
  }

  public static AccountModule_ProvideWidgetAccountsFactory create(AccountModule module,
      Provider<RxSharedPreferences> prefsProvider, Provider<Gson> gsonProvider) {
    return new AccountModule_ProvideWidgetAccountsFactory(module, prefsProvider, gsonProvider);
  }

  public static MCPreference<WidgetPrefs> provideWidgetAccounts(AccountModule instance,
      RxSharedPreferences prefs, Gson gson) {
    return Preconditions.checkNotNullFromProvides(instance.provideWidgetAccounts(prefs, gson));
  }
}
