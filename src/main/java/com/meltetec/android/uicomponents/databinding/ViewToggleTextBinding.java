/*
 * Binds a hint text view and a selection text view inside a ConstraintLayout made from
 * view_toggle_text. inflate builds the layout detached, attaches it to the parent only on request,
 * and binds the new root. bind finds both children and stops at the first one missing.
 */
package com.meltetec.android.uicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetec.android.uicomponents.R;

public final class ViewToggleTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView hintTextViewVTT;

  @NonNull
  public final TextView selectionTextViewVTT;

  public ViewToggleTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView hintTextViewVTT, @NonNull TextView selectionTextViewVTT) {
    this.rootView = rootView;
    this.hintTextViewVTT = hintTextViewVTT;
    this.selectionTextViewVTT = selectionTextViewVTT;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewToggleTextBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout parameters suit it, but attachToRoot false means
    // the view is added only by addView, never twice.
    View root = inflater.inflate(R.layout.view_toggle_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewToggleTextBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.hintTextViewVTT;
      TextView hintTextViewVTT = ViewBindings.findChildViewById(rootView, id);
      if (hintTextViewVTT == null) {
        break missingId;
      }

      id = R.id.selectionTextViewVTT;
      TextView selectionTextViewVTT = ViewBindings.findChildViewById(rootView, id);
      if (selectionTextViewVTT == null) {
        break missingId;
      }

      // The cast runs after both lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException only when both children were found.
      return new ViewToggleTextBinding((ConstraintLayout) rootView, hintTextViewVTT,
          selectionTextViewVTT);
    }
    // If hintTextViewVTT is missing, the message names it even when selectionTextViewVTT is
    // missing too, since the break happens before id is reassigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
