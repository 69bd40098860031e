// Stand-in for RxBinding 1's recyclerview-v7 module, whose published build binds the old support-library
// RecyclerView; this one binds androidx's, with the one call the app makes.
package com.jakewharton.rxbinding.support.v7.widget;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import rx.Observable;
import rx.subscriptions.Subscriptions;

public final class RxRecyclerView {

  private RxRecyclerView() {
  }

  /** Each scroll of the view, as its dx/dy, until unsubscribed. */
  @NonNull
  public static Observable<RecyclerViewScrollEvent> scrollEvents(@NonNull final RecyclerView view) {
    return Observable.create(subscriber -> {
      final RecyclerView.OnScrollListener listener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
          if (!subscriber.isUnsubscribed()) {
            subscriber.onNext(RecyclerViewScrollEvent.create(recyclerView, dx, dy));
          }
        }
      };
      view.addOnScrollListener(listener);
      subscriber.add(Subscriptions.create(() -> view.removeOnScrollListener(listener)));
    });
  }
}
