/*
 * Binds a list header layout whose root is a ComposeView, so Compose draws the header's content
 * instead of child views. inflate creates the view and passes it to bind. bind makes no child
 * lookups because the root is the only view.
 */
package com.meltetec.android.mcm.ui.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.meltetec.android.mcm.ui.home.R;

public final class ListItemReportsHeaderBinding implements ViewBinding {
  @NonNull
  public final ComposeView rootView;

  /**
   * Points to the same ComposeView as rootView, since bind passes the root for both fields, so
   * content set through either field shows in the one view.
   */
  @NonNull
  public final ComposeView recentInsightsContainer;

  public ListItemReportsHeaderBinding(@NonNull ComposeView rootView,
      @NonNull ComposeView recentInsightsContainer) {
    this.rootView = rootView;
    this.recentInsightsContainer = recentInsightsContainer;
  }

  @Override
  @NonNull
  public ComposeView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemReportsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_reports_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemReportsHeaderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This is a cast, not a lookup, and throws ClassCastException if the root is some other view
    // type.
    ComposeView recentInsightsContainer = (ComposeView) rootView;

    return new ListItemReportsHeaderBinding((ComposeView) rootView, recentInsightsContainer);
  }
}
