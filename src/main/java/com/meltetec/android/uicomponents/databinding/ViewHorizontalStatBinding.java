/*
 * Holds typed references to the views of the view_horizontal_stat layout: a ConstraintLayout root
 * with two text views and an underline image. A caller either calls inflate, which builds the
 * layout and hands the new view to bind, or calls bind on a view that is already inflated. bind
 * finds each child by ID and passes them all to the constructor, so a binding is built only once
 * every child has been found.
 */
package com.meltetec.android.uicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetec.android.uicomponents.R;

public final class ViewHorizontalStatBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView horizontalStatDesc;

  @NonNull
  public final ImageView horizontalStatDescUnderline;

  @NonNull
  public final TextView horizontalStatVal;

  public ViewHorizontalStatBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView horizontalStatDesc, @NonNull ImageView horizontalStatDescUnderline,
      @NonNull TextView horizontalStatVal) {
    this.rootView = rootView;
    this.horizontalStatDesc = horizontalStatDesc;
    this.horizontalStatDescUnderline = horizontalStatDescUnderline;
    this.horizontalStatVal = horizontalStatVal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHorizontalStatBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root's layout parameters be built for that
    // parent but leaves the view detached; addView attaches it only when asked, and the new root
    // is bound either way.
    View root = inflater.inflate(R.layout.view_horizontal_stat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHorizontalStatBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.horizontalStatDesc;
      TextView horizontalStatDesc = ViewBindings.findChildViewById(rootView, id);
      if (horizontalStatDesc == null) {
        break missingId;
      }

      id = R.id.horizontalStatDescUnderline;
      ImageView horizontalStatDescUnderline = ViewBindings.findChildViewById(rootView, id);
      if (horizontalStatDescUnderline == null) {
        break missingId;
      }

      id = R.id.horizontalStatVal;
      TextView horizontalStatVal = ViewBindings.findChildViewById(rootView, id);
      if (horizontalStatVal == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs last, so a root of another type throws
      // ClassCastException only after all three children were found.
      return new ViewHorizontalStatBinding((ConstraintLayout) rootView, horizontalStatDesc,
          horizontalStatDescUnderline, horizontalStatVal);
    }
    // id still holds the ID whose lookup failed, because the break leaves before the next
    // assignment; if both horizontalStatDesc and horizontalStatVal are absent, the message names
    // horizontalStatDesc, which is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
