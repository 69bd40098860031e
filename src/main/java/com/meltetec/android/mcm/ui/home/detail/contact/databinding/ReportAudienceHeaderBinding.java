/*
 * Holds typed references to the report_audience_header layout: a ConstraintLayout root with a
 * subtitle and a title text view. inflate builds the tree and passes its root to bind. bind looks
 * up the subtitle first and then the title, stopping at the first one missing and throwing with
 * that view's resource name. Callers can also bind an already inflated root.
 */
package com.meltetec.android.mcm.ui.home.detail.contact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetec.android.mcm.ui.home.detail.contact.R;

public final class ReportAudienceHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView subtitleTextViewLPAH;

  @NonNull
  public final TextView titleTextViewLPAH;

  public ReportAudienceHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView subtitleTextViewLPAH, @NonNull TextView titleTextViewLPAH) {
    this.rootView = rootView;
    this.subtitleTextViewLPAH = subtitleTextViewLPAH;
    this.titleTextViewLPAH = titleTextViewLPAH;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportAudienceHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.report_audience_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportAudienceHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this order, and id is updated before each one. If both views are missing,
      // the message names only the subtitle, because the first failure breaks out at once.
      id = R.id.subtitleTextView_LPAH;
      TextView subtitleTextViewLPAH = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextViewLPAH == null) {
        break missingId;
      }

      id = R.id.titleTextView_LPAH;
      TextView titleTextViewLPAH = ViewBindings.findChildViewById(rootView, id);
      if (titleTextViewLPAH == null) {
        break missingId;
      }

      // The root is cast only after both children are found, so a wrong root type shows up only
      // when the children are present.
      return new ReportAudienceHeaderBinding((ConstraintLayout) rootView, subtitleTextViewLPAH,
          titleTextViewLPAH);
    }
    // This point is reached only through a break, with id holding the ID of the view that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
