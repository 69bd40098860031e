/*
 * Supplies the OneTrustConsentBroker by resolving an Android Context and passing it to
 * AppModule.providesOneTrustConsentBroker. get() resolves the Context per call, and the static
 * method enforces a non-null result.
 */
package com.meltetec.android.mcm;

import android.content.Context;

import com.meltetec.android.mcm.feedback.survey.OneTrustConsentBroker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AppModule_ProvidesOneTrustConsentBrokerFactory implements Factory<OneTrustConsentBroker> {
  public final AppModule module;

  public final Provider<Context> contextProvider;

  public AppModule_ProvidesOneTrustConsentBrokerFactory(AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public OneTrustConsentBroker get() {
    // Every get() runs the module method once more; this factory keeps no broker between calls.
    return providesOneTrustConsentBroker(module, contextProvider.get());
  }

  public static AppModule_ProvidesOneTrustConsentBrokerFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvidesOneTrustConsentBrokerFactory(module, contextProvider);
  }

  public static OneTrustConsentBroker providesOneTrustConsentBroker(AppModule instance,
      Context context) {
    // A null broker throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesOneTrustConsentBroker(context));
  }
}
