/*
 * Binds an image view and a text view inside a LinearLayout built from view_neapolitan_item.
 * inflate creates the layout detached, adds it to the parent only on request, and hands the new
 * view to bind. bind looks up the two children and also stores the root a second time as its own
 * field.
 */
package com.meltetec.android.uicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetec.android.uicomponents.R;

public final class ViewNeapolitanItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewNTI;

  /**
   * Always the same object as rootView, because bind fills it by casting the root.
   */
  @NonNull
  public final LinearLayout rootNTI;

  @NonNull
  public final TextView textViewNTI;

  public ViewNeapolitanItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewNTI, @NonNull LinearLayout rootNTI,
      @NonNull TextView textViewNTI) {
    this.rootView = rootView;
    this.imageViewNTI = imageViewNTI;
    this.rootNTI = rootNTI;
    this.textViewNTI = textViewNTI;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNeapolitanItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater does not add the view; the parent only supplies layout
    // parameters, and addView does the attaching when requested.
    View root = inflater.inflate(R.layout.view_neapolitan_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNeapolitanItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.imageViewNTI;
      ImageView imageViewNTI = ViewBindings.findChildViewById(rootView, id);
      if (imageViewNTI == null) {
        break missingId;
      }

      // The root is cast rather than searched for, because findChildViewById only looks beneath
      // the root. A root that is not a LinearLayout throws ClassCastException here, after
      // imageViewNTI was found but before textViewNTI is checked.
      LinearLayout rootNTI = (LinearLayout) rootView;

      id = R.id.textViewNTI;
      TextView textViewNTI = ViewBindings.findChildViewById(rootView, id);
      if (textViewNTI == null) {
        break missingId;
      }

      return new ViewNeapolitanItemBinding((LinearLayout) rootView, imageViewNTI, rootNTI,
          textViewNTI);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
