/*
 * Builds OneTrustPopupPresenter objects from a provider of the consent broker, reading the
 * provider again on every get, so each presenter gets whatever broker the provider returns then.
 */
package com.meltetec.android.mcm.popup.presenter;

import com.meltetec.android.mcm.feedback.survey.OneTrustConsentBroker;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class OneTrustPopupPresenter_Factory implements Factory<OneTrustPopupPresenter> {
  public final Provider<OneTrustConsentBroker> oneTrustConsentBrokerProvider;

  public OneTrustPopupPresenter_Factory(
      Provider<OneTrustConsentBroker> oneTrustConsentBrokerProvider) {
    this.oneTrustConsentBrokerProvider = oneTrustConsentBrokerProvider;
  }

  @Override
  public OneTrustPopupPresenter get() {
    // No caching: two get calls give two presenters, which share a broker only if the provider
    // returns the same one.
    return newInstance(oneTrustConsentBrokerProvider.get());
  }

  public static OneTrustPopupPresenter_Factory create(
      Provider<OneTrustConsentBroker> oneTrustConsentBrokerProvider) {
    return new OneTrustPopupPresenter_Factory(oneTrustConsentBrokerProvider);
  }

  public static OneTrustPopupPresenter newInstance(OneTrustConsentBroker oneTrustConsentBroker) {
    return new OneTrustPopupPresenter(oneTrustConsentBroker);
  }
}
