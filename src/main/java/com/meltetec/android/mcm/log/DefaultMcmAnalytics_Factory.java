/*
 * Creates DefaultMcmAnalytics from four inputs: an application Context, a fallback
 * AndroidEventing, a Flow of AndroidEventing and a FirebaseAnalytics instance. The fallback and
 * the Flow come from the two eventing factories, which both depend on McmEcsEventing, so one get()
 * may resolve that chain twice unless the providers reuse instances.
 * AnalyticsModule_McmAnalyticsFactory then turns the result into the McmAnalytics that callers
 * see.
 */
package com.meltetec.android.mcm.log;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.intuit.android.dynamiceventing.AndroidEventing;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.flow.Flow;

public final class DefaultMcmAnalytics_Factory implements Factory<DefaultMcmAnalytics> {
  public final Provider<Context> appContextProvider;

  public final Provider<AndroidEventing> fallbackAndroidEventingProvider;

  public final Provider<Flow<AndroidEventing>> eventingFlowProvider;

  public final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  public DefaultMcmAnalytics_Factory(Provider<Context> appContextProvider,
      Provider<AndroidEventing> fallbackAndroidEventingProvider,
      Provider<Flow<AndroidEventing>> eventingFlowProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
    this.appContextProvider = appContextProvider;
    this.fallbackAndroidEventingProvider = fallbackAndroidEventingProvider;
    this.eventingFlowProvider = eventingFlowProvider;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
  }

  @Override
  public DefaultMcmAnalytics get() {
    // All four providers are resolved before construction, in constructor-parameter order. A
    // failure in a later one means the earlier ones have already done their work.
    return newInstance(appContextProvider.get(), fallbackAndroidEventingProvider.get(), eventingFlowProvider.get(), firebaseAnalyticsProvider.get());
  }

  public static DefaultMcmAnalytics_Factory create(Provider<Context> appContextProvider,
      Provider<AndroidEventing> fallbackAndroidEventingProvider,
      Provider<Flow<AndroidEventing>> eventingFlowProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
    return new DefaultMcmAnalytics_Factory(appContextProvider, fallbackAndroidEventingProvider, eventingFlowProvider, firebaseAnalyticsProvider);
  }

  /**
   * Lets callers build DefaultMcmAnalytics straight from values, skipping the providers. The
   * arguments are forwarded unchanged and in the same order.
   */
  public static DefaultMcmAnalytics newInstance(Context appContext,
      AndroidEventing fallbackAndroidEventing, Flow<AndroidEventing> eventingFlow,
      FirebaseAnalytics firebaseAnalytics) {
    // No null check is applied here, unlike the module-backed factories.
    return new DefaultMcmAnalytics(appContext, fallbackAndroidEventing, eventingFlow, firebaseAnalytics);
  }
}
