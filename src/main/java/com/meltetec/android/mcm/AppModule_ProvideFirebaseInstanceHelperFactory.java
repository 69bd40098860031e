/*
 * Dagger factory that takes FirebaseInstanceHelper straight from
 * AppModule.provideFirebaseInstanceHelper, which needs no injected arguments, so only the module
 * is held.
 */
package com.meltetec.android.mcm;

import com.meltetec.android.mcm.fcm.FirebaseInstanceHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideFirebaseInstanceHelperFactory
    implements Factory<FirebaseInstanceHelper> {
  public final AppModule module;

  public AppModule_ProvideFirebaseInstanceHelperFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public FirebaseInstanceHelper get() {
    return provideFirebaseInstanceHelper(module);
  }

  public static AppModule_ProvideFirebaseInstanceHelperFactory create(AppModule module) {
    return new AppModule_ProvideFirebaseInstanceHelperFactory(module);
  }

  /**
   * Each call asks the module again and throws NullPointerException if it returns null.
   */
  public static FirebaseInstanceHelper provideFirebaseInstanceHelper(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideFirebaseInstanceHelper());
  }
}
