/*
 * Holds typed references to the three required child views of the cell_shortcut layout, rooted at
 * a ConstraintLayout. inflate builds the views without attaching them, attaches them on request,
 * and then passes the root to bind. bind resolves the card, the description text and the text
 * button by id, and throws naming the first one it cannot find.
 */
package com.meltetec.android.uicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetec.android.uicomponents.R;

public final class CellShortcutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final TextView textButton;

  public CellShortcutBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
      @NonNull TextView descriptionTextView, @NonNull TextView textButton) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.descriptionTextView = descriptionTextView;
    this.textButton = textButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellShortcutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that, when attaching is requested, it is done through the
    // addView call below.
    View root = inflater.inflate(R.layout.cell_shortcut, parent, false);
    // attachToParent true with a null parent fails on the next line.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks cardView first, then descriptionTextView, then textButton; with the card missing, the
   * error names cardView even if the others are also absent.
   */
  @NonNull
  public static CellShortcutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.textButton;
      TextView textButton = ViewBindings.findChildViewById(rootView, id);
      if (textButton == null) {
        break missingId;
      }

      // The cast to ConstraintLayout requires the layout's root to be of that type.
      return new CellShortcutBinding((ConstraintLayout) rootView, cardView, descriptionTextView,
          textButton);
    }
    // The failing id is converted to its resource name so the message points at the layout entry
    // instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
