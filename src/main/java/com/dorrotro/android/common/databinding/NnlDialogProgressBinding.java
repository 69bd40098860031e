/*
 * Wraps the inflated progress-dialog layout and keeps its ProgressBar and TextView as optional
 * fields. inflate creates the tree and passes it to bind, which looks up both ids. Unlike the
 * other bindings, bind never throws and never casts the root, so any root view type is accepted.
 */
package com.dorrotro.android.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrotro.android.common.R;

public final class NnlDialogProgressBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  /**
   * Null when the layout has no child with this id, so callers must check before use. The same
   * holds for textView.
   */
  @Nullable
  public final ProgressBar progressBar;

  @Nullable
  public final TextView textView;

  public NnlDialogProgressBinding(@NonNull View rootView, @Nullable ProgressBar progressBar,
      @Nullable TextView textView) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.textView = textView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NnlDialogProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NnlDialogProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nnl_dialog_progress, parent, false);
    // parent must be non-null when attachToParent is true. Inflating with attachToRoot false means
    // the returned root is the layout's own view.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NnlDialogProgressBinding bind(@NonNull View rootView) {
    // Both views are optional in this layout, so missing ones stay null.
    ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progressBar);
    TextView textView = ViewBindings.findChildViewById(rootView, R.id.textView);
    return new NnlDialogProgressBinding(rootView, progressBar, textView);
  }
}
