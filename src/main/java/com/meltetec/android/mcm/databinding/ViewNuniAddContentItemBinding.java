/*
 * Binds the add-content item layout. inflate creates it and passes the root to bind. bind resolves
 * two required child views by ID, reuses the root as rootNACI, and either returns the binding or
 * throws naming the first missing ID.
 */
package com.meltetec.android.mcm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetec.android.mcm.R;

public final class ViewNuniAddContentItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView buttonTextNACI;

  @NonNull
  public final ImageView contentTypeNACI;

  /**
   * Same object as rootView; bind fills both from the single root.
   */
  @NonNull
  public final ConstraintLayout rootNACI;

  public ViewNuniAddContentItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView buttonTextNACI, @NonNull ImageView contentTypeNACI,
      @NonNull ConstraintLayout rootNACI) {
    this.rootView = rootView;
    this.buttonTextNACI = buttonTextNACI;
    this.contentTypeNACI = contentTypeNACI;
    this.rootNACI = rootNACI;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNuniAddContentItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters during inflation, but the item is added to it only when
    // attachToParent is true. bind therefore always receives the item's own root.
    View root = inflater.inflate(R.layout.view_nuni_add_content_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNuniAddContentItemBinding bind(@NonNull View rootView) {
    // Keeps the ID of the lookup in progress, so after a break the error names the missing view. A
    // missing buttonTextNACI skips the contentTypeNACI lookup.
    int id;
    missingId: {
      id = R.id.buttonTextNACI;
      TextView buttonTextNACI = ViewBindings.findChildViewById(rootView, id);
      if (buttonTextNACI == null) {
        break missingId;
      }

      id = R.id.contentTypeNACI;
      ImageView contentTypeNACI = ViewBindings.findChildViewById(rootView, id);
      if (contentTypeNACI == null) {
        break missingId;
      }

      // findChildViewById cannot return the root itself, since it searches only descendants, so
      // the root is cast directly. A non-ConstraintLayout root throws ClassCastException.
      ConstraintLayout rootNACI = (ConstraintLayout) rootView;

      return new ViewNuniAddContentItemBinding((ConstraintLayout) rootView, buttonTextNACI,
          contentTypeNACI, rootNACI);
    }
    // Turns the failed numeric ID into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
