/*
 * Wraps the inflated message-bar layout, exposing its LinearLayout root and its one TextView,
 * toastText. inflate builds the tree, and bind looks up the one required id, throwing if it is
 * absent. Only then does it construct the final, unchanging binding.
 */
package com.dorrotro.android.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrotro.android.common.R;

public final class NnlMessageBarLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView toastText;

  public NnlMessageBarLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView toastText) {
    this.rootView = rootView;
    this.toastText = toastText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NnlMessageBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NnlMessageBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns the layout root, which is then added to parent by
    // hand. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.nnl_message_bar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NnlMessageBarLayoutBinding bind(@NonNull View rootView) {
    int id = R.id.toast_text;
    TextView toastText = ViewBindings.findChildViewById(rootView, id);
    if (toastText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast assumes the layout root is a LinearLayout; any other root type throws
    // ClassCastException here.
    return new NnlMessageBarLayoutBinding((LinearLayout) rootView, toastText);
  }
}
