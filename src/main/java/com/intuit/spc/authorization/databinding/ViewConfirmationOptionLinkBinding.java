/*
 * Binds a layout with a LinearLayout root and one required descendant text view, found by ID
 * labelTextView. bind checks that view and builds the binding, or throws a NullPointerException
 * naming the missing ID.
 */
package com.intuit.spc.authorization.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.intuit.spc.authorization.R;

public final class ViewConfirmationOptionLinkBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView labelTextView;

  public ViewConfirmationOptionLinkBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView labelTextView) {
    this.rootView = rootView;
    this.labelTextView = labelTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewConfirmationOptionLinkBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, a break can only leave id as R.id.labelTextView, so the error always
    // names that view.
    missingId: {
      id = R.id.labelTextView;
      AppCompatTextView labelTextView = ViewBindings.findChildViewById(rootView, id);
      if (labelTextView == null) {
        break missingId;
      }

      return new ViewConfirmationOptionLinkBinding((LinearLayout) rootView, labelTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
