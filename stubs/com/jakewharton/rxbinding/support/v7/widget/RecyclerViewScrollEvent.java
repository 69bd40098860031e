// Stand-in for RxBinding 1's recyclerview-v7 scroll event (see RxRecyclerView): one scroll of an androidx RecyclerView.
package com.jakewharton.rxbinding.support.v7.widget;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerViewScrollEvent {
  private final RecyclerView view;
  private final int dx;
  private final int dy;

  private RecyclerViewScrollEvent(RecyclerView view, int dx, int dy) {
    this.view = view;
    this.dx = dx;
    this.dy = dy;
  }

  @NonNull
  public static RecyclerViewScrollEvent create(@NonNull RecyclerView view, int dx, int dy) {
    return new RecyclerViewScrollEvent(view, dx, dy);
  }

  @NonNull
  public RecyclerView view() {
    return view;
  }

  public int dx() {
    return dx;
  }

  public int dy() {
    return dy;
  }
}
