// Stand-in for RxBinding 1's support-v4 module, whose published build binds the old support-library
// NestedScrollView; this one binds androidx's, with the one call the app makes.
package com.jakewharton.rxbinding.support.v4.widget;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import com.jakewharton.rxbinding.view.ViewScrollChangeEvent;

import rx.Observable;
import rx.subscriptions.Subscriptions;

public final class RxNestedScrollView {

  private RxNestedScrollView() {
  }

  /** Each scroll position change of the view, until unsubscribed (the view keeps one listener). */
  @NonNull
  public static Observable<ViewScrollChangeEvent> scrollChangeEvents(@NonNull final NestedScrollView view) {
    return Observable.create(subscriber -> {
      view.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
        if (!subscriber.isUnsubscribed()) {
          subscriber.onNext(ViewScrollChangeEvent.create(v, scrollX, scrollY, oldScrollX, oldScrollY));
        }
      });
      subscriber.add(Subscriptions.create(() -> view.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) null)));
    });
  }
}
