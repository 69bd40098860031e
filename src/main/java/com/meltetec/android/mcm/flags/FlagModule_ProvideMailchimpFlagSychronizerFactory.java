/*
 * Supplies the MailchimpFlagSynchronizer that FlagModule builds from RxSharedPreferences and a
 * Gson instance. The class and module method are spelled Sychronizer, so search for that spelling
 * when tracing usages. Each get resolves both providers and passes them to the module, and a null
 * result is refused.
 */
package com.meltetec.android.mcm.flags;

import com.f2prateek.rx.preferences.RxSharedPreferences;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FlagModule_ProvideMailchimpFlagSychronizerFactory implements Factory<MailchimpFlagSynchronizer> {
  public final FlagModule module;

  public final Provider<RxSharedPreferences> rxSharedPreferencesProvider;

  public final Provider<Gson> gsonProvider;

  public FlagModule_ProvideMailchimpFlagSychronizerFactory(FlagModule module,
      Provider<RxSharedPreferences> rxSharedPreferencesProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.rxSharedPreferencesProvider = rxSharedPreferencesProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public MailchimpFlagSynchronizer get() {
    // Preferences are resolved before Gson, and both are fetched again on every call, since this
    // factory keeps nothing between calls.
    return provideMailchimpFlagSychronizer(module, rxSharedPreferencesProvider.get(), gsonProvider.get());
  }

  public static FlagModule_ProvideMailchimpFlagSychronizerFactory create(FlagModule module,
      Provider<RxSharedPreferences> rxSharedPreferencesProvider, Provider<Gson> gsonProvider) {
    return new FlagModule_ProvideMailchimpFlagSychronizerFactory(module, rxSharedPreferencesProvider, gsonProvider);
  }

  public static MailchimpFlagSynchronizer provideMailchimpFlagSychronizer(FlagModule instance,
      RxSharedPreferences rxSharedPreferences, Gson gson) {
    // A null synchronizer throws here, which stops the Mailchimp flag processor from being built
    // around it.
    return Preconditions.checkNotNullFromProvides(instance.provideMailchimpFlagSychronizer(rxSharedPreferences, gson));
  }
}
