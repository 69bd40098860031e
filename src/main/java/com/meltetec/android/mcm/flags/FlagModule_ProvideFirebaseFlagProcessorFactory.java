/*
 * Supplies the FirebaseFlagProcessor that FlagModule builds from a Gson instance. Each get takes
 * Gson from the stored provider and hands it to the module.
 */
package com.meltetec.android.mcm.flags;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FlagModule_ProvideFirebaseFlagProcessorFactory implements Factory<FirebaseFlagProcessor> {
  public final FlagModule module;

  public final Provider<Gson> gsonProvider;

  public FlagModule_ProvideFirebaseFlagProcessorFactory(FlagModule module,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public FirebaseFlagProcessor get() {
    // Gson is re-fetched on each call, so the processor receives whatever instance the Gson
    // binding yields at that moment.
    return provideFirebaseFlagProcessor(module, gsonProvider.get());
  }

  public static FlagModule_ProvideFirebaseFlagProcessorFactory create(FlagModule module,
      Provider<Gson> gsonProvider) {
    return new FlagModule_ProvideFirebaseFlagProcessorFactory(module, gsonProvider);
  }

  public static FirebaseFlagProcessor provideFirebaseFlagProcessor(FlagModule instance, Gson gson) {
    // A null processor from the module throws here rather than being passed to FlagManager
    // construction.
    return Preconditions.checkNotNullFromProvides(instance.provideFirebaseFlagProcessor(gson));
  }
}
