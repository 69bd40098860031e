/*
 * Binds the basic labeled cell layout: a leader text and a title text under a LinearLayout root,
 * which is also exposed as rootBLC. inflate creates the layout and passes it to bind. bind finds
 * the two texts in order and throws an error naming the first id it cannot find.
 */
package com.meltetec.android.uicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetec.android.uicomponents.R;

/**
 * Cell. Basic, Labeled.
 */
public final class CellBasicLabeledBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView leaderTextBLC;

  @NonNull
  public final LinearLayout rootBLC;

  @NonNull
  public final TextView titleTextBLC;

  public CellBasicLabeledBinding(@NonNull LinearLayout rootView,
      @NonNull TextView leaderTextBLC, @NonNull LinearLayout rootBLC,
      @NonNull TextView titleTextBLC) {
    this.rootView = rootView;
    this.leaderTextBLC = leaderTextBLC;
    this.rootBLC = rootBLC;
    this.titleTextBLC = titleTextBLC;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellBasicLabeledBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches manually, so the root is returned. When attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.cell_basic_labeled, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellBasicLabeledBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.leaderTextBLC;
      TextView leaderTextBLC = ViewBindings.findChildViewById(rootView, id);
      if (leaderTextBLC == null) {
        break missingId;
      }

      // rootBLC is the root itself, not a lookup, so it can never be the missing view; rootView
      // and rootBLC are the same LinearLayout. A root of another type throws ClassCastException
      // here, after the leader text has been found.
      LinearLayout rootBLC = (LinearLayout) rootView;

      id = R.id.titleTextBLC;
      TextView titleTextBLC = ViewBindings.findChildViewById(rootView, id);
      if (titleTextBLC == null) {
        break missingId;
      }

      return new CellBasicLabeledBinding((LinearLayout) rootView, leaderTextBLC, rootBLC,
          titleTextBLC);
    }
    // Reached only after a break, with id still holding leaderTextBLC or titleTextBLC, whichever
    // lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
