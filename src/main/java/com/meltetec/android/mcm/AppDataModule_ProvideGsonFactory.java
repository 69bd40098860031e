/*
 * Dagger factory that gets the Gson binding from AppDataModule.provideGson, which takes no
 * arguments, so only the module is held.
 */
package com.meltetec.android.mcm;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppDataModule_ProvideGsonFactory implements Factory<Gson> {
  public final AppDataModule module;

  public AppDataModule_ProvideGsonFactory(AppDataModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return provideGson(module);
  }

  public static AppDataModule_ProvideGsonFactory create(AppDataModule module) {
    return new AppDataModule_ProvideGsonFactory(module);
  }

  /**
   * Each call asks the module again and throws NullPointerException if it returns null.
   */
  public static Gson provideGson(AppDataModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideGson());
  }
}
