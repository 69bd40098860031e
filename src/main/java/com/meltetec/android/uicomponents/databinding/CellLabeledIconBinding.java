/*
 * Binds the three views of the cell_labeled_icon layout, whose children are inflated directly into
 * a caller-supplied parent. inflate requires that parent, lets the inflater attach the children to
 * it, and then binds against the parent itself, so the parent becomes the holder's root. bind
 * looks up each child by id and throws with the first missing id's name.
 */
package com.meltetec.android.uicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetec.android.uicomponents.R;

public final class CellLabeledIconBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever container the children were placed into, not
   * a view from this layout.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView imageCLI;

  @NonNull
  public final FrameLayout imageContainerCLI;

  @NonNull
  public final TextView labelCLI;

  public CellLabeledIconBinding(@NonNull View rootView, @NonNull ImageView imageCLI,
      @NonNull FrameLayout imageContainerCLI, @NonNull TextView labelCLI) {
    this.rootView = rootView;
    this.imageCLI = imageCLI;
    this.imageContainerCLI = imageContainerCLI;
    this.labelCLI = labelCLI;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CellLabeledIconBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is mandatory here; a null value fails at once with a NullPointerException whose
    // message is "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent and returns parent, so there
    // is no separate root to add.
    inflater.inflate(R.layout.cell_labeled_icon, parent);
    // Binding against parent means the lookups search the whole parent subtree, so an unrelated
    // child of parent that shares one of these ids could be picked up instead.
    return bind(parent);
  }

  @NonNull
  public static CellLabeledIconBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.imageCLI;
      ImageView imageCLI = ViewBindings.findChildViewById(rootView, id);
      if (imageCLI == null) {
        break missingId;
      }

      id = R.id.imageContainerCLI;
      FrameLayout imageContainerCLI = ViewBindings.findChildViewById(rootView, id);
      if (imageContainerCLI == null) {
        break missingId;
      }

      id = R.id.labelCLI;
      TextView labelCLI = ViewBindings.findChildViewById(rootView, id);
      if (labelCLI == null) {
        break missingId;
      }

      // No cast is applied to rootView, so any View type is accepted as the root.
      return new CellLabeledIconBinding(rootView, imageCLI, imageContainerCLI, labelCLI);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
