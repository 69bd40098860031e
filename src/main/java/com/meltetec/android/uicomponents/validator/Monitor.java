package com.meltetec.android.uicomponents.validator;

import com.google.common.base.Predicate;

import rx.Observable;
import rx.functions.Func1;

/**
 * Describes a single monitorable event.
 * e.g.
 * {@code
 * Monitor<String> emailPresent = new Monitor<>(
 * RxTextView.textChanges(this),
 * or some text field of your own, just require something that's an observable
 * email -> !TextUtils.isEmpty(email)
 * string predicate lambda, the rule that defines this monitor
 * );
 * }
 */
public class Monitor<T> {

  public Observable<T> uiEvent;
  public Func1<T, Boolean> rule;

  public Monitor(Observable<T> uiEvent, Predicate<T> rule) {
    this.uiEvent = uiEvent;
    this.rule = rule::apply;
  }

  public Observable<Boolean> observable() {
    return uiEvent.map(rule);
  }
}
