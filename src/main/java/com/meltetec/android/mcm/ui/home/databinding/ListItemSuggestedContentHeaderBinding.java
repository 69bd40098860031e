/*
 * Binds a suggested-content list header made of one TextView, which is exposed both as rootView
 * and as header. inflate builds the layout and calls bind, which checks for null and casts without
 * searching for children.
 */
package com.meltetec.android.mcm.ui.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.meltetec.android.mcm.ui.home.R;

public final class ListItemSuggestedContentHeaderBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  /**
   * When created by bind this is the same object as rootView, so setting text on header changes
   * the root itself.
   */
  @NonNull
  public final TextView header;

  public ListItemSuggestedContentHeaderBinding(@NonNull TextView rootView,
      @NonNull TextView header) {
    this.rootView = rootView;
    this.header = header;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSuggestedContentHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_suggested_content_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSuggestedContentHeaderBinding bind(@NonNull View rootView) {
    // Rejects a null view with a NullPointerException naming the argument before the cast below is
    // tried.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView header = (TextView) rootView;

    return new ListItemSuggestedContentHeaderBinding((TextView) rootView, header);
  }
}
