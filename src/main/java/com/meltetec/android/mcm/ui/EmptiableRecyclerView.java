/*
 * Reports whether the adapter holds zero items. Setting an adapter moves one shared data observer
 * from the old adapter to the new one and then checks right away. After that, every change,
 * insertion or removal reported by the adapter triggers checkEmptyAndUpdate, which passes true to
 * the listener when the item count is zero.
 */
package com.meltetec.android.mcm.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import rx.functions.Action1;

/**
 * Extends ObservableRecyclerView and allows a handler to be fired when the adapter supporting the list becomes empty
 */
public class EmptiableRecyclerView extends ObservableRecyclerView {
  public Action1<Boolean> onEmptyListener;
  /**
   * Only full changes, insertions and removals are observed. Range-changed and moved notifications
   * do not trigger a check.
   */
  public RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
    @Override public void onChanged() {
      checkEmptyAndUpdate();
    }

    @Override public void onItemRangeInserted(int positionStart, int itemCount) {
      checkEmptyAndUpdate();
    }

    @Override public void onItemRangeRemoved(int positionStart, int itemCount) {
      checkEmptyAndUpdate();
    }
  };


  public EmptiableRecyclerView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * Nothing happens until both a listener and an adapter are present. Once they are, the listener
   * is called on every check, even when emptiness did not change.
   */
  public final void checkEmptyAndUpdate() {
    if (onEmptyListener != null && getAdapter() != null) {
      boolean isEmpty = getAdapter().getItemCount() == 0;
      onEmptyListener.call(isEmpty);
    }
  }

  @Override
  public void setAdapter(RecyclerView.Adapter adapter) {
    // Unregistering first stops the old adapter from calling checks on this view after it has been
    // replaced.
    Adapter oldAdapter = getAdapter();
    if (oldAdapter != null) {
      oldAdapter.unregisterAdapterDataObserver(observer);
    }
    super.setAdapter(adapter);
    if (adapter != null) {
      adapter.registerAdapterDataObserver(observer);
    }
    // Reports the new adapter's state immediately. A null adapter gives no callback, because the
    // check needs an adapter.
    checkEmptyAndUpdate();
  }

  /**
   * Setting the listener does not run a check. It first fires on the next observed change or the
   * next setAdapter call.
   */
  public void setOnEmptyListener(Action1<Boolean> onEmptyListener) {
    this.onEmptyListener = onEmptyListener;
  }
}
