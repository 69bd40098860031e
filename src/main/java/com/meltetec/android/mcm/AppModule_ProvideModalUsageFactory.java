/*
 * Supplies an MCPreference of FeedbackModalUsage by resolving a Gson instance and an
 * RxSharedPreferences store and passing both to AppModule.provideModalUsage. get() pulls both
 * dependencies from their providers each time, then the static method calls the module and rejects
 * a null result.
 */
package com.meltetec.android.mcm;

import com.f2prateek.rx.preferences.RxSharedPreferences;
import com.google.gson.Gson;
import com.meltetec.android.mcm.model.FeedbackModalUsage;
import com.meltetec.android.mcm.util.MCPreference;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AppModule_ProvideModalUsageFactory implements Factory<MCPreference<FeedbackModalUsage>> {
  public final AppModule module;

  public final Provider<Gson> gsonProvider;

  public final Provider<RxSharedPreferences> prefsProvider;

  public AppModule_ProvideModalUsageFactory(AppModule module, Provider<Gson> gsonProvider,
      Provider<RxSharedPreferences> prefsProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public MCPreference<FeedbackModalUsage> get() {
    // Java evaluates arguments left to right, so the Gson provider is asked before the preferences
    // provider; a provider that throws stops the call before the module is reached.
    return provideModalUsage(module, gsonProvider.get(), prefsProvider.get());
  }

  public static AppModule_ProvideModalUsageFactory create(AppModule module,
      Provider<Gson> gsonProvider, Provider<RxSharedPreferences> prefsProvider) {
    return new AppModule_ProvideModalUsageFactory(module, gsonProvider, prefsProvider);
  }

  public static MCPreference<FeedbackModalUsage> provideModalUsage(AppModule instance, Gson gson,
      RxSharedPreferences prefs) {
    return Preconditions.checkNotNullFromProvides(instance.provideModalUsage(gson, prefs));
  }
}
