/*
 * Binds the inbox overview header, a LinearLayout root that holds the title, subtitle and
 * headerEmptyView text views. The headerContainer field is not looked up but is the root itself,
 * so headerContainer and rootView always refer to one object. inflate creates the header detached
 * and optionally adds it to the parent. bind then checks the three text views in order and throws,
 * naming the first missing id.
 */
package com.meltetec.android.mcm.ui.inbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetec.android.mcm.ui.inbox.R;

public final class ViewInboxOverviewHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * This is the same instance as rootView, so layout changes made through either field affect
   * both.
   */
  @NonNull
  public final LinearLayout headerContainer;

  @NonNull
  public final TextView headerEmptyView;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  public ViewInboxOverviewHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout headerContainer, @NonNull TextView headerEmptyView,
      @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.headerContainer = headerContainer;
    this.headerEmptyView = headerEmptyView;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInboxOverviewHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached makes the header root the returned view that bind expects; the attach
    // happens only through addView when attachToParent is true.
    View root = inflater.inflate(R.layout.view_inbox_overview_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewInboxOverviewHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Only the three text views can reach the missing-id path, because headerContainer comes from
    // a cast rather than a lookup. A root that is not a LinearLayout throws ClassCastException at
    // that cast, before any lookup runs.
    missingId: {
      // The root layout itself serves as the header container.
      LinearLayout headerContainer = (LinearLayout) rootView;

      id = R.id.headerEmptyView;
      TextView headerEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (headerEmptyView == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as headerContainer, so the holder exposes it
      // under both names.
      return new ViewInboxOverviewHeaderBinding((LinearLayout) rootView, headerContainer,
          headerEmptyView, subtitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
