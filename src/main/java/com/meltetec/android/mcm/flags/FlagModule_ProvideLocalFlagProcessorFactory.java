/*
 * Supplies the LocalDebugFlagProcessor that FlagModule builds from a Gson instance. Each get
 * fetches Gson from the stored provider, hands it to the module, and refuses a null result.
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
public final class FlagModule_ProvideLocalFlagProcessorFactory implements Factory<LocalDebugFlagProcessor> {
  public final FlagModule module;

  public final Provider<Gson> gsonProvider;

  public FlagModule_ProvideLocalFlagProcessorFactory(FlagModule module,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public LocalDebugFlagProcessor get() {
    // The processor is rebuilt or reused according to FlagModule alone, because this factory keeps
    // no instance between calls.
    return provideLocalFlagProcessor(module, gsonProvider.get());
  }

  public static FlagModule_ProvideLocalFlagProcessorFactory create(FlagModule module,
      Provider<Gson> gsonProvider) {
    return new FlagModule_ProvideLocalFlagProcessorFactory(module, gsonProvider);
  }

  public static LocalDebugFlagProcessor provideLocalFlagProcessor(FlagModule instance, Gson gson) {
    // A null processor throws here, before it can be passed into FlagManager.
    return Preconditions.checkNotNullFromProvides(instance.provideLocalFlagProcessor(gson));
  }
}
