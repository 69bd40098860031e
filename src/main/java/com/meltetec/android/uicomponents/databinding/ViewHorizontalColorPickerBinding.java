/*
 * Binds the view_horizontal_color_picker layout, whose only required view is its LinearLayout
 * root. inflate builds the root, attaches it to a parent on request, and then calls bind, which
 * wraps that root without any child lookups.
 */
package com.meltetec.android.uicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.meltetec.android.uicomponents.R;

public final class ViewHorizontalColorPickerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Refers to the same object as rootView, because bind passes the root for both constructor
   * arguments.
   */
  @NonNull
  public final LinearLayout linearLayoutHCP;

  public ViewHorizontalColorPickerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearLayoutHCP) {
    this.rootView = rootView;
    this.linearLayoutHCP = linearLayoutHCP;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHorizontalColorPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_horizontal_color_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHorizontalColorPickerBinding bind(@NonNull View rootView) {
    // A null rootView fails here with a NullPointerException named "rootView" before the casts
    // run.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Unlike the lookups elsewhere in these bindings, there is no child search: the root itself is
    // used as linearLayoutHCP.
    LinearLayout linearLayoutHCP = (LinearLayout) rootView;

    // A root that is not a LinearLayout fails at the cast above with a ClassCastException.
    return new ViewHorizontalColorPickerBinding((LinearLayout) rootView, linearLayoutHCP);
  }
}
