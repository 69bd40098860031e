// Stand-in for RxBinding 1's support-v4 module, whose published build binds the old support-library
// ViewPager; this one binds androidx's, with the one call the app makes.
package com.jakewharton.rxbinding.support.v4.view;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import rx.Observable;
import rx.subscriptions.Subscriptions;

public final class RxViewPager {

  private RxViewPager() {
  }

  /** The current page at once, then each newly selected page, until unsubscribed. */
  @NonNull
  public static Observable<Integer> pageSelections(@NonNull final ViewPager view) {
    return Observable.create(subscriber -> {
      final ViewPager.OnPageChangeListener listener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
          if (!subscriber.isUnsubscribed()) {
            subscriber.onNext(position);
          }
        }
      };
      view.addOnPageChangeListener(listener);
      subscriber.add(Subscriptions.create(() -> view.removeOnPageChangeListener(listener)));
      subscriber.onNext(view.getCurrentItem());
    });
  }
}
