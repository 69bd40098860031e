/*
 * Gives typed access to the explore suggested action card: a header, a subheader and a button
 * under a LinearLayout root. inflate creates R.layout.view_explore_suggested_action, optionally
 * attaches it, and delegates to bind. bind maps the layout's underscore ids onto the fields,
 * checking each in turn before building the binding.
 */
package com.meltetec.android.mcm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetec.android.mcm.R;

public final class ViewExploreSuggestedActionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button buttonESA;

  @NonNull
  public final TextView headerTextViewESA;

  @NonNull
  public final TextView subheaderTextViewESA;

  /**
   * Assigns the three child views and the root. Their presence is checked only in bind.
   */
  public ViewExploreSuggestedActionBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonESA, @NonNull TextView headerTextViewESA,
      @NonNull TextView subheaderTextViewESA) {
    this.rootView = rootView;
    this.buttonESA = buttonESA;
    this.headerTextViewESA = headerTextViewESA;
    this.subheaderTextViewESA = subheaderTextViewESA;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflation uses parent for layout parameters without attaching. The explicit addView runs only
   * when attachToParent is true and then needs a non-null parent.
   */
  @NonNull
  public static ViewExploreSuggestedActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_explore_suggested_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Field names drop the underscore used by the layout ids: the view with id button_ESA is stored
   * in buttonESA. Error messages use the layout's name, so a missing button is reported as
   * id/button_ESA.
   */
  @NonNull
  public static ViewExploreSuggestedActionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.button_ESA;
      Button buttonESA = ViewBindings.findChildViewById(rootView, id);
      if (buttonESA == null) {
        break missingId;
      }

      id = R.id.headerTextView_ESA;
      TextView headerTextViewESA = ViewBindings.findChildViewById(rootView, id);
      if (headerTextViewESA == null) {
        break missingId;
      }

      id = R.id.subheaderTextView_ESA;
      TextView subheaderTextViewESA = ViewBindings.findChildViewById(rootView, id);
      if (subheaderTextViewESA == null) {
        break missingId;
      }

      // All three children were found. The root must be a LinearLayout, or the cast throws
      // ClassCastException.
      return new ViewExploreSuggestedActionBinding((LinearLayout) rootView, buttonESA,
          headerTextViewESA, subheaderTextViewESA);
    }
    // id still holds the first failed lookup among button, header and subheader, in that order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
