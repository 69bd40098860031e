/*
 * Binds the notification resurrection screen: a FrameLayout root containing a button, a
 * NestedScrollView and a ScrollElevationToolbar. inflate creates the layout detached, appends it
 * to parent when attachToParent is true, and binds it. bind resolves the three children by id in
 * order and throws naming the first one missing.
 */
package com.meltetec.android.mcm.ui.settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetec.android.mcm.ui.customview.ScrollElevationToolbar;
import com.meltetec.android.mcm.ui.settings.R;

public final class FragmentNotificationResurrectionBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Button notificationResurrectionBtn;

  @NonNull
  public final NestedScrollView notificationResurrectionScroll;

  @NonNull
  public final ScrollElevationToolbar notificationResurrectionTb;

  public FragmentNotificationResurrectionBinding(@NonNull FrameLayout rootView,
      @NonNull Button notificationResurrectionBtn,
      @NonNull NestedScrollView notificationResurrectionScroll,
      @NonNull ScrollElevationToolbar notificationResurrectionTb) {
    this.rootView = rootView;
    this.notificationResurrectionBtn = notificationResurrectionBtn;
    this.notificationResurrectionScroll = notificationResurrectionScroll;
    this.notificationResurrectionTb = notificationResurrectionTb;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationResurrectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout's own root, which bind then casts to
    // FrameLayout; attaching at this step would return parent instead.
    View root = inflater.inflate(R.layout.fragment_notification_resurrection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationResurrectionBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each of the three lookups, so the break leaves the failing id for the
    // error path after the block.
    missingId: {
      id = R.id.notification_resurrection_btn;
      Button notificationResurrectionBtn = ViewBindings.findChildViewById(rootView, id);
      if (notificationResurrectionBtn == null) {
        break missingId;
      }

      id = R.id.notification_resurrection_scroll;
      NestedScrollView notificationResurrectionScroll = ViewBindings.findChildViewById(rootView, id);
      if (notificationResurrectionScroll == null) {
        break missingId;
      }

      id = R.id.notification_resurrection_tb;
      ScrollElevationToolbar notificationResurrectionTb = ViewBindings.findChildViewById(rootView, id);
      if (notificationResurrectionTb == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; the arguments follow the constructor's order of
      // button, scroll view, then toolbar.
      return new FragmentNotificationResurrectionBinding((FrameLayout) rootView,
          notificationResurrectionBtn, notificationResurrectionScroll, notificationResurrectionTb);
    }
    // Converts the integer id to a resource name so the exception says which view is absent rather
    // than showing a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
