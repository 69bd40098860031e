/*
 * Supplies a Flow of AndroidEventing built by the AnalyticsModule from an application Context, an
 * McmEcsEventing and a FlagManager. DefaultMcmAnalytics_Factory takes this Flow as its
 * eventingFlow, beside the fallback instance from the sibling factory. Each get() resolves the
 * three providers and then calls the module once. The Flow is returned without being collected, so
 * any work it performs begins only when a consumer collects it.
 */
package com.meltetec.android.mcm.log;

import android.content.Context;

import com.intuit.android.dynamiceventing.AndroidEventing;
import com.meltetec.android.mcm.flags.FlagManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlinx.coroutines.flow.Flow;

public final class AnalyticsModule_ProvideRemoteAndroidEventingFactory implements Factory<Flow<AndroidEventing>> {
  public final AnalyticsModule module;

  public final Provider<Context> appContextProvider;

  public final Provider<McmEcsEventing> dynamicEventingProvider;

  public final Provider<FlagManager> flagManagerProvider;

  public AnalyticsModule_ProvideRemoteAndroidEventingFactory(AnalyticsModule module,
      Provider<Context> appContextProvider, Provider<McmEcsEventing> dynamicEventingProvider,
      Provider<FlagManager> flagManagerProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
    this.dynamicEventingProvider = dynamicEventingProvider;
    this.flagManagerProvider = flagManagerProvider;
  }

  @Override
  public Flow<AndroidEventing> get() {
    // The order of resolution matches the parameter order: context, then eventing, then flags.
    return provideRemoteAndroidEventing(module, appContextProvider.get(), dynamicEventingProvider.get(), flagManagerProvider.get());
  }

  public static AnalyticsModule_ProvideRemoteAndroidEventingFactory create(AnalyticsModule module,
      Provider<Context> appContextProvider, Provider<McmEcsEventing> dynamicEventingProvider,
      Provider<FlagManager> flagManagerProvider) {
    return new AnalyticsModule_ProvideRemoteAndroidEventingFactory(module, appContextProvider, dynamicEventingProvider, flagManagerProvider);
  }

  public static Flow<AndroidEventing> provideRemoteAndroidEventing(AnalyticsModule instance,
      Context appContext, McmEcsEventing dynamicEventing, FlagManager flagManager) {
    // The null check covers only the Flow object itself. Values the Flow later emits pass through
    // unchecked.
    return Preconditions.checkNotNullFromProvides(instance.provideRemoteAndroidEventing(appContext, dynamicEventing, flagManager));
  }
}
