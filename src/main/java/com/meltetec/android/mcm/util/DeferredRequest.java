/*
 * Runs a callback once a view has a positive width and height and no pending layout. If the view
 * has no window token yet, an attach listener waits for attachment and then registers the pre-draw
 * listener; otherwise the listener is added at once. The view and its ViewTreeObserver are held
 * weakly, so this request does not keep them reachable.
 */
package com.meltetec.android.mcm.util;

import android.view.View;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;

import rx.functions.Action0;

/**
 * <p>
 * {@link DeferredRequest} defers a callback until a given {@link android.view.View} has been
 * laid out with a non-zero size.
 * </p>
 */
public class DeferredRequest implements ViewTreeObserver.OnPreDrawListener {

  public static DeferredRequest defer(View target, Action0 callback) {
    return new DeferredRequest(target, callback);
  }

  public final WeakReference<View> target;
  public Action0 callback;
  public View.OnAttachStateChangeListener attachListener;
  public WeakReference<ViewTreeObserver> vto;

  public DeferredRequest(View target, Action0 callback) {
    this.target = new WeakReference<>(target);
    this.callback = callback;
    // A null window token means the view is not attached yet, so registration waits for
    // onViewAttachedToWindow, where the observer is read again.
    if (target.getWindowToken() == null) {
      defer(target);
      return;
    }

    target.getViewTreeObserver().addOnPreDrawListener(this);
    vto = new WeakReference<>(target.getViewTreeObserver());
  }

  @Override
  public boolean onPreDraw() {
    View v = target.get();
    if (v == null) {
      return true;
    }
    ViewTreeObserver viewTreeObserver = vto.get();
    if (viewTreeObserver == null) {
      return true;
    }
    if (!viewTreeObserver.isAlive()) {
      return true;
    }

    int width = v.getWidth();
    int height = v.getHeight();
    if (width > 0 && height > 0 && !v.isLayoutRequested()) {
      viewTreeObserver.removeOnPreDrawListener(this);
      callback.call();
    }

    return true;
  }

  public final void defer(final View view) {
    attachListener = new View.OnAttachStateChangeListener() {
      @Override
      public void onViewAttachedToWindow(View v) {
        // The listener removes itself first, so a later reattach cannot register a second pre-draw
        // listener.
        view.removeOnAttachStateChangeListener(this);
        view.getViewTreeObserver().addOnPreDrawListener(DeferredRequest.this);
        vto = new WeakReference<>(view.getViewTreeObserver());
        attachListener = null;
      }

      @Override
      public void onViewDetachedFromWindow(View v) {

      }
    };
    view.addOnAttachStateChangeListener(attachListener);
  }
}
