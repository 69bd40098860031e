/*
 * Dagger factory for the survey SDK manager. It takes an Android Context and a FlagManager, each
 * from its own provider, and asks AppModule to build the manager from them.
 */
package com.meltetec.android.mcm;

import android.content.Context;

import com.meltetec.android.mcm.feedback.survey.QualtricsOneTrustSDKManager;
import com.meltetec.android.mcm.flags.FlagManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesQualtricsSDKManagerFactory implements Factory<QualtricsOneTrustSDKManager> {
  public final AppModule module;

  public final Provider<Context> contextProvider;

  public final Provider<FlagManager> flagMangerProvider;

  public AppModule_ProvidesQualtricsSDKManagerFactory(AppModule module,
      Provider<Context> contextProvider, Provider<FlagManager> flagMangerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.flagMangerProvider = flagMangerProvider;
  }

  @Override
  public QualtricsOneTrustSDKManager get() {
    // Context is fetched before the flag manager, and each get repeats both lookups and the module
    // call, so this factory caches nothing itself.
    return providesQualtricsSDKManager(module, contextProvider.get(), flagMangerProvider.get());
  }

  public static AppModule_ProvidesQualtricsSDKManagerFactory create(AppModule module,
      Provider<Context> contextProvider, Provider<FlagManager> flagMangerProvider) {
    // Static create wraps the constructor and takes the same three arguments.
    return new AppModule_ProvidesQualtricsSDKManagerFactory(module, contextProvider, flagMangerProvider);
  }

  public static QualtricsOneTrustSDKManager providesQualtricsSDKManager(AppModule instance,
      Context context, FlagManager flagManger) {
    // Throws instead of returning null when the module method yields no manager.
    return Preconditions.checkNotNullFromProvides(instance.providesQualtricsSDKManager(context, flagManger));
  }
}
