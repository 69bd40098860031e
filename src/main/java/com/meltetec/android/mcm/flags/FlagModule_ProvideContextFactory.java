/*
 * Exposes the Context returned by FlagModule through Dagger's Factory interface. get delegates to
 * the static provideContext, which calls the module method again on every call.
 */
package com.meltetec.android.mcm.flags;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FlagModule_ProvideContextFactory implements Factory<Context> {
  public final FlagModule module;

  public FlagModule_ProvideContextFactory(FlagModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext(module);
  }

  public static FlagModule_ProvideContextFactory create(FlagModule module) {
    return new FlagModule_ProvideContextFactory(module);
  }

  public static Context provideContext(FlagModule instance) {
    // A null Context from the module throws here instead of reaching the classes that depend on
    // it.
    return Preconditions.checkNotNullFromProvides(instance.provideContext());
  }
}
