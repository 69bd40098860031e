/*
 * Adapts the delegate factory to the AudienceTagsApiCall.Factory interface, so create(audienceId)
 * forwards straight to delegateFactory.get. createFactoryProvider wraps one adapter in an
 * InstanceFactory, so every request to that provider returns the same adapter object.
 */
package com.meltetec.android.mcm.ui.home.contact.list.tags;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class AudienceTagsApiCall_Factory_Impl implements AudienceTagsApiCall.Factory {
  public final AudienceTagsApiCall_Factory delegateFactory;

  public AudienceTagsApiCall_Factory_Impl(AudienceTagsApiCall_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public AudienceTagsApiCall create(String audienceId) {
    return delegateFactory.get(audienceId);
  }

  public static Provider<AudienceTagsApiCall.Factory> createFactoryProvider(
      AudienceTagsApiCall_Factory delegateFactory) {
    return InstanceFactory.create(new AudienceTagsApiCall_Factory_Impl(delegateFactory));
  }
}
