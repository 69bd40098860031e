/*
 * Supplies a FirebaseAnalytics instance by passing a Context to AnalyticsModule.firebaseAnalytics.
 * get() asks the context provider each time it is called and delegates to the static method, which
 * can also be called directly with a module and context in hand. The factory keeps no instance
 * itself, so any reuse depends on how the provider is wrapped.
 */
package com.meltetec.android.mcm.log;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AnalyticsModule_FirebaseAnalyticsFactory implements Factory<FirebaseAnalytics> {
  public final AnalyticsModule module;

  public final Provider<Context> contextProvider;

  public AnalyticsModule_FirebaseAnalyticsFactory(AnalyticsModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public FirebaseAnalytics get() {
    return firebaseAnalytics(module, contextProvider.get());
  }

  public static AnalyticsModule_FirebaseAnalyticsFactory create(AnalyticsModule module,
      Provider<Context> contextProvider) {
    return new AnalyticsModule_FirebaseAnalyticsFactory(module, contextProvider);
  }

  public static FirebaseAnalytics firebaseAnalytics(AnalyticsModule instance, Context context) {
    // A null from the module method becomes an exception here instead of reaching consumers.
    return Preconditions.checkNotNullFromProvides(instance.firebaseAnalytics(context));
  }
}
