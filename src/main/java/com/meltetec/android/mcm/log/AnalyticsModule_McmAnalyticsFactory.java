/*
 * Turns a DefaultMcmAnalytics into the McmAnalytics that consumers receive, by passing it through
 * AnalyticsModule.mcmAnalytics. Each get() first resolves the DefaultMcmAnalytics provider, whose
 * own factory builds one from context, eventing and FirebaseAnalytics, so that whole chain runs
 * before this method returns.
 */
package com.meltetec.android.mcm.log;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AnalyticsModule_McmAnalyticsFactory implements Factory<McmAnalytics> {
  public final AnalyticsModule module;

  public final Provider<DefaultMcmAnalytics> defaultMcmAnalyticsProvider;

  public AnalyticsModule_McmAnalyticsFactory(AnalyticsModule module,
      Provider<DefaultMcmAnalytics> defaultMcmAnalyticsProvider) {
    this.module = module;
    this.defaultMcmAnalyticsProvider = defaultMcmAnalyticsProvider;
  }

  @Override
  public McmAnalytics get() {
    return mcmAnalytics(module, defaultMcmAnalyticsProvider.get());
  }

  public static AnalyticsModule_McmAnalyticsFactory create(AnalyticsModule module,
      Provider<DefaultMcmAnalytics> defaultMcmAnalyticsProvider) {
    return new AnalyticsModule_McmAnalyticsFactory(module, defaultMcmAnalyticsProvider);
  }

  public static McmAnalytics mcmAnalytics(AnalyticsModule instance,
      DefaultMcmAnalytics defaultMcmAnalytics) {
    // A null result from the module is rejected here, so injected McmAnalytics fields are never
    // null.
    return Preconditions.checkNotNullFromProvides(instance.mcmAnalytics(defaultMcmAnalytics));
  }
}
