package com.meltetec.android.uicomponents.validator;

import rx.Observable;

public interface ValidatorView {
  /**
   * Pass to custom monitor view
   * Emits whether the field is valid; used to enable forward nav
   */
  Observable<Boolean> primaryValidatorItem();

  /**
   * Pass to custom monitor view
   * Used for after primary event analysis to enable forward nav
   * In addition, used for dynamic field update
   */
  Observable<Boolean> secondaryValidatorItem();
}
