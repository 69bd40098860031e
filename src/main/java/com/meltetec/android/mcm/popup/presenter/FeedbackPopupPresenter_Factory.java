/*
 * Supplies FeedbackPopupPresenter objects through one shared factory from create; each get or
 * newInstance call constructs a new, dependency-free presenter.
 */
package com.meltetec.android.mcm.popup.presenter;

import dagger.internal.Factory;

public final class FeedbackPopupPresenter_Factory implements Factory<FeedbackPopupPresenter> {
  @Override
  public FeedbackPopupPresenter get() {
    return newInstance();
  }

  public static FeedbackPopupPresenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FeedbackPopupPresenter newInstance() {
    return new FeedbackPopupPresenter();
  }

  public static final class InstanceHolder {
    public static final FeedbackPopupPresenter_Factory INSTANCE = new FeedbackPopupPresenter_Factory();

    private InstanceHolder() {
    }
  }
}
