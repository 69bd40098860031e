/*
 * Binds a list header layout whose only view is a single TextView, and exposes just that root.
 * inflate builds the view and hands it to bind, which checks it for null and casts it.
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

public final class ListItemAudienceListHeaderBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  public ListItemAudienceListHeaderBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemAudienceListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_audience_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemAudienceListHeaderBinding bind(@NonNull View rootView) {
    // Catches callers that ignore the NonNull annotation, and throws a NullPointerException named
    // after the argument instead of failing later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the supplied view is not a TextView.
    return new ListItemAudienceListHeaderBinding((TextView) rootView);
  }
}
