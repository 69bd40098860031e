/*
 * Dialog fragment base that records at creation whether animations are enabled for the host
 * activity. On destroy it forwards to the presenter's onDestroy, but only when a subclass
 * overrides presenter() to return one.
 */
package com.meltetec.android.mcm.util;

import android.os.Bundle;

import com.meltetec.android.uicomponents.utils.ViewUtils;
import com.trello.rxlifecycle3.components.support.RxDialogFragment;

public abstract class BaseDialogFragment extends RxDialogFragment implements MVPView {

  public BaseDialogFragment() {
    super();
  }

  public boolean animationEnabled = true;

  @Override public void onCreate(Bundle savedState) {
    super.onCreate(savedState);

    animationEnabled = ViewUtils.isAnimationEnabled(getActivity());
  }

  @Override public void onDestroy() {
    super.onDestroy();
    if (presenter() != null) {
      presenter().onDestroy();
    }
  }

  public BasePresenter presenter() {
    return null;
  }
}
