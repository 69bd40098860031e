/*
 * Dagger factory that creates a ContactImportManager by passing the FlagManager from its provider
 * to AppModule.provideContactImportManager.
 */
package com.meltetec.android.mcm;

import com.meltetec.android.mcm.flags.FlagManager;
import com.meltetec.android.mcm.util.ContactImportManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AppModule_ProvideContactImportManagerFactory
    implements Factory<ContactImportManager> {
  public final AppModule module;

  public final Provider<FlagManager> flagMangerProvider;

  public AppModule_ProvideContactImportManagerFactory(
      AppModule module, Provider<FlagManager> flagMangerProvider) {
    this.module = module;
    this.flagMangerProvider = flagMangerProvider;
  }

  @Override
  public ContactImportManager get() {
    // A FlagManager is requested on every call and the module method runs again each time; nothing
    // is cached here.
    return provideContactImportManager(module, flagMangerProvider.get());
  }

  public static AppModule_ProvideContactImportManagerFactory create(
      AppModule module, Provider<FlagManager> flagMangerProvider) {
    return new AppModule_ProvideContactImportManagerFactory(module, flagMangerProvider);
  }

  public static ContactImportManager provideContactImportManager(
      AppModule instance, FlagManager flagManager) {
    // A null return from the module is turned into a NullPointerException at this point.
    return Preconditions.checkNotNullFromProvides(instance.provideContactImportManager(flagManager));
  }
}
