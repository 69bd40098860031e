/*
 * Supplies the fallback AndroidEventing by giving the AnalyticsModule an application Context, an
 * McmEcsEventing and a FlagManager. DefaultMcmAnalytics_Factory consumes this result next to the
 * Flow from the remote factory. Each get() resolves all three providers in the order listed, and
 * the McmEcsEventing provider in turn needs a SegmentAnalytics. No result is stored here, so
 * repeated get() calls reach the module again unless the provider is wrapped for reuse.
 */
package com.meltetec.android.mcm.log;

import android.content.Context;

import com.intuit.android.dynamiceventing.AndroidEventing;
import com.meltetec.android.mcm.flags.FlagManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AnalyticsModule_ProvideFallbackAndroidEventingFactory implements Factory<AndroidEventing> {
  public final AnalyticsModule module;

  public final Provider<Context> appContextProvider;

  public final Provider<McmEcsEventing> eventingProvider;

  public final Provider<FlagManager> flagManagerProvider;

  public AnalyticsModule_ProvideFallbackAndroidEventingFactory(AnalyticsModule module,
      Provider<Context> appContextProvider, Provider<McmEcsEventing> eventingProvider,
      Provider<FlagManager> flagManagerProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
    this.eventingProvider = eventingProvider;
    this.flagManagerProvider = flagManagerProvider;
  }

  @Override
  public AndroidEventing get() {
    // The providers are resolved left to right. If the McmEcsEventing provider throws, the
    // FlagManager provider is never reached.
    return provideFallbackAndroidEventing(module, appContextProvider.get(), eventingProvider.get(), flagManagerProvider.get());
  }

  public static AnalyticsModule_ProvideFallbackAndroidEventingFactory create(
      AnalyticsModule module, Provider<Context> appContextProvider,
      Provider<McmEcsEventing> eventingProvider, Provider<FlagManager> flagManagerProvider) {
    return new AnalyticsModule_ProvideFallbackAndroidEventingFactory(module, appContextProvider, eventingProvider, flagManagerProvider);
  }

  public static AndroidEventing provideFallbackAndroidEventing(AnalyticsModule instance,
      Context appContext, McmEcsEventing eventing, FlagManager flagManager) {
    // Only the returned AndroidEventing is null-checked. The arguments reach the module as the
    // providers returned them.
    return Preconditions.checkNotNullFromProvides(instance.provideFallbackAndroidEventing(appContext, eventing, flagManager));
  }
}
