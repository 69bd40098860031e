/*
 * Builds a OneTrustPromptCriteria around a OneTrustConsentBroker. The broker is pulled from the
 * stored provider on each get call, so whether several criteria share one broker depends on how
 * that provider is scoped.
 */
package com.meltetec.android.mcm.feedback.survey;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OneTrustPromptCriteria_Factory implements Factory<OneTrustPromptCriteria> {
  public final Provider<OneTrustConsentBroker> oneTrustBrokerProvider;

  public OneTrustPromptCriteria_Factory(
      Provider<OneTrustConsentBroker> oneTrustBrokerProvider) {
    this.oneTrustBrokerProvider = oneTrustBrokerProvider;
  }

  @Override
  public OneTrustPromptCriteria get() {
    return newInstance(oneTrustBrokerProvider.get());
  }

  public static OneTrustPromptCriteria_Factory create(
      Provider<OneTrustConsentBroker> oneTrustBrokerProvider) {
    return new OneTrustPromptCriteria_Factory(oneTrustBrokerProvider);
  }

  // Lets callers that already hold a broker build criteria without going through a provider.
  public static OneTrustPromptCriteria newInstance(OneTrustConsentBroker oneTrustBroker) {
    return new OneTrustPromptCriteria(oneTrustBroker);
  }
}
