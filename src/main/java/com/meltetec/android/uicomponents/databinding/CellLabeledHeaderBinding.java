/*
 * Holds typed references to the five required child views of the cell_labeled_header layout plus
 * its ConstraintLayout root. inflate builds the hierarchy without attaching it, attaches it on
 * request, and then delegates to bind. bind resolves each child by id and builds the holder, or
 * throws naming the first id it could not resolve.
 */
package com.meltetec.android.uicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetec.android.uicomponents.R;

/**
 * Instances keep only the view references passed in; they add no behavior beyond getRoot.
 */
public final class CellLabeledHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout infoFrameLayoutLH;

  @NonNull
  public final ImageView infoImageViewLH;

  @NonNull
  public final TextView primaryTextViewLH;

  @NonNull
  public final ImageView rightImageViewLH;

  @NonNull
  public final TextView secondaryTextViewLH;

  public CellLabeledHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout infoFrameLayoutLH, @NonNull ImageView infoImageViewLH,
      @NonNull TextView primaryTextViewLH, @NonNull ImageView rightImageViewLH,
      @NonNull TextView secondaryTextViewLH) {
    this.rootView = rootView;
    this.infoFrameLayoutLH = infoFrameLayoutLH;
    this.infoImageViewLH = infoImageViewLH;
    this.primaryTextViewLH = primaryTextViewLH;
    this.rightImageViewLH = rightImageViewLH;
    this.secondaryTextViewLH = secondaryTextViewLH;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellLabeledHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params here; a null parent is accepted as long as
    // attachToParent is false.
    View root = inflater.inflate(R.layout.cell_labeled_header, parent, false);
    // With attachToParent true and a null parent, this call throws before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order infoFrameLayoutLH, infoImageViewLH, primaryTextViewLH,
   * rightImageViewLH, secondaryTextViewLH; if the first two are both absent, only
   * infoFrameLayoutLH is named in the error.
   */
  @NonNull
  public static CellLabeledHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any break jumps past the return to the error path below, with id set to the lookup that
    // failed.
    missingId: {
      id = R.id.infoFrameLayoutLH;
      FrameLayout infoFrameLayoutLH = ViewBindings.findChildViewById(rootView, id);
      if (infoFrameLayoutLH == null) {
        break missingId;
      }

      id = R.id.infoImageViewLH;
      ImageView infoImageViewLH = ViewBindings.findChildViewById(rootView, id);
      if (infoImageViewLH == null) {
        break missingId;
      }

      id = R.id.primaryTextViewLH;
      TextView primaryTextViewLH = ViewBindings.findChildViewById(rootView, id);
      if (primaryTextViewLH == null) {
        break missingId;
      }

      id = R.id.rightImageViewLH;
      ImageView rightImageViewLH = ViewBindings.findChildViewById(rootView, id);
      if (rightImageViewLH == null) {
        break missingId;
      }

      id = R.id.secondaryTextViewLH;
      TextView secondaryTextViewLH = ViewBindings.findChildViewById(rootView, id);
      if (secondaryTextViewLH == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout; the cast is reached only once all five children are
      // found.
      return new CellLabeledHeaderBinding((ConstraintLayout) rootView, infoFrameLayoutLH,
          infoImageViewLH, primaryTextViewLH, rightImageViewLH, secondaryTextViewLH);
    }
    // The message carries the full resource name, such as one ending in id/rightImageViewLH,
    // rather than the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
