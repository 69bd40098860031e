/*
 * Hands out FeaturePromoPopupPresenter objects; create always returns one shared factory, while
 * get and newInstance build a new presenter each time, with no dependencies needed.
 */
package com.meltetec.android.mcm.popup.presenter;

import dagger.internal.Factory;

public final class FeaturePromoPopupPresenter_Factory implements Factory<FeaturePromoPopupPresenter> {
  @Override
  public FeaturePromoPopupPresenter get() {
    return newInstance();
  }

  public static FeaturePromoPopupPresenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FeaturePromoPopupPresenter newInstance() {
    return new FeaturePromoPopupPresenter();
  }

  /**
   * The holder class delays creating the shared factory until create first reads INSTANCE.
   */
  public static final class InstanceHolder {
    public static final FeaturePromoPopupPresenter_Factory INSTANCE = new FeaturePromoPopupPresenter_Factory();

    private InstanceHolder() {
    }
  }
}
