/*
 * Holds typed references to the four required child views of the cell_report_detail_header layout,
 * rooted at a LinearLayout. inflate builds the hierarchy without attaching it, adds it to a parent
 * on request, and then hands the root to bind. bind resolves each child by id and either builds
 * the holder or throws with the name of the first id that was not found.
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
import com.meltetec.android.uicomponents.messaging.MCMessagingBadge;

public final class CellReportDetailHeaderBinding implements ViewBinding {
  /**
   * bind casts the root it receives to LinearLayout, so binding a view of any other type fails
   * with a ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MCMessagingBadge messagingBadgeRDH;

  @NonNull
  public final TextView primaryTextViewRDH;

  @NonNull
  public final TextView secondaryTextViewRDH;

  @NonNull
  public final TextView statusBoldTextViewRDH;

  public CellReportDetailHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull MCMessagingBadge messagingBadgeRDH, @NonNull TextView primaryTextViewRDH,
      @NonNull TextView secondaryTextViewRDH, @NonNull TextView statusBoldTextViewRDH) {
    this.rootView = rootView;
    this.messagingBadgeRDH = messagingBadgeRDH;
    this.primaryTextViewRDH = primaryTextViewRDH;
    this.secondaryTextViewRDH = secondaryTextViewRDH;
    this.statusBoldTextViewRDH = statusBoldTextViewRDH;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellReportDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent may be null here; it only supplies layout params for the root while attaching is
    // deferred.
    View root = inflater.inflate(R.layout.cell_report_detail_header, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups go messagingBadgeRDH, primaryTextViewRDH, secondaryTextViewRDH, statusBoldTextViewRDH;
   * a break at any step skips the rest and goes to the error path.
   */
  @NonNull
  public static CellReportDetailHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.messagingBadgeRDH;
      MCMessagingBadge messagingBadgeRDH = ViewBindings.findChildViewById(rootView, id);
      if (messagingBadgeRDH == null) {
        break missingId;
      }

      id = R.id.primaryTextViewRDH;
      TextView primaryTextViewRDH = ViewBindings.findChildViewById(rootView, id);
      if (primaryTextViewRDH == null) {
        break missingId;
      }

      id = R.id.secondaryTextViewRDH;
      TextView secondaryTextViewRDH = ViewBindings.findChildViewById(rootView, id);
      if (secondaryTextViewRDH == null) {
        break missingId;
      }

      id = R.id.statusBoldTextViewRDH;
      TextView statusBoldTextViewRDH = ViewBindings.findChildViewById(rootView, id);
      if (statusBoldTextViewRDH == null) {
        break missingId;
      }

      // The LinearLayout cast comes after the four lookups, so a missing child is reported before
      // a root of the wrong type.
      return new CellReportDetailHeaderBinding((LinearLayout) rootView, messagingBadgeRDH,
          primaryTextViewRDH, secondaryTextViewRDH, statusBoldTextViewRDH);
    }
    // The exception names the id in package:id/entry form, for example ending in
    // id/statusBoldTextViewRDH when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
