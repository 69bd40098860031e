/*
 * Binds the six required views of the cell_outreach layout, whose contents are inflated straight
 * into a caller-supplied parent. inflate demands a non-null parent, attaches the inflated views to
 * it, and then runs bind on that parent, which becomes the holder's root. bind resolves each child
 * by id in a fixed order and returns the holder, or throws with the resource name of the first id
 * that matched no view.
 */
package com.meltetec.android.uicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetec.android.uicomponents.R;
import com.meltetec.android.uicomponents.cells.sectionheadersandfooters.DividerView;
import com.meltetec.android.uicomponents.helperviews.MultipleStatsView;
import com.meltetec.android.uicomponents.messaging.MCMessagingBadge;

public final class CellOutreachBinding implements ViewBinding {
  /**
   * Refers to the container passed to inflate, or to whatever view was given to bind, not to a
   * view declared in this layout.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView anomalousIconOC;

  @NonNull
  public final DividerView dividerViewOC;

  @NonNull
  public final MCMessagingBadge messagingBadgeOC;

  @NonNull
  public final TextView primaryTextOC;

  @NonNull
  public final TextView secondaryTextOC;

  @NonNull
  public final MultipleStatsView statsViewOC;

  public CellOutreachBinding(@NonNull View rootView, @NonNull ImageView anomalousIconOC,
      @NonNull DividerView dividerViewOC, @NonNull MCMessagingBadge messagingBadgeOC,
      @NonNull TextView primaryTextOC, @NonNull TextView secondaryTextOC,
      @NonNull MultipleStatsView statsViewOC) {
    this.rootView = rootView;
    this.anomalousIconOC = anomalousIconOC;
    this.dividerViewOC = dividerViewOC;
    this.messagingBadgeOC = messagingBadgeOC;
    this.primaryTextOC = primaryTextOC;
    this.secondaryTextOC = secondaryTextOC;
    this.statsViewOC = statsViewOC;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CellOutreachBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected here with a NullPointerException whose message is "parent", before
    // any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a non-null root and no attach flag adds the layout's views to parent and
    // returns parent itself.
    inflater.inflate(R.layout.cell_outreach, parent);
    // bind receives the parent, so getRoot on the result returns the caller's own container.
    return bind(parent);
  }

  /**
   * Order of lookups is anomalousIconOC, dividerViewOC, messagingBadgeOC, primaryTextOC,
   * secondaryTextOC, statsViewOC; the search stops at the first one that returns null.
   */
  @NonNull
  public static CellOutreachBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each break leaves this block with id pointing at the failed lookup, which the code after the
    // block turns into an error.
    missingId: {
      id = R.id.anomalousIconOC;
      ImageView anomalousIconOC = ViewBindings.findChildViewById(rootView, id);
      if (anomalousIconOC == null) {
        break missingId;
      }

      id = R.id.dividerViewOC;
      DividerView dividerViewOC = ViewBindings.findChildViewById(rootView, id);
      if (dividerViewOC == null) {
        break missingId;
      }

      id = R.id.messagingBadgeOC;
      MCMessagingBadge messagingBadgeOC = ViewBindings.findChildViewById(rootView, id);
      if (messagingBadgeOC == null) {
        break missingId;
      }

      id = R.id.primaryTextOC;
      TextView primaryTextOC = ViewBindings.findChildViewById(rootView, id);
      if (primaryTextOC == null) {
        break missingId;
      }

      id = R.id.secondaryTextOC;
      TextView secondaryTextOC = ViewBindings.findChildViewById(rootView, id);
      if (secondaryTextOC == null) {
        break missingId;
      }

      id = R.id.statsViewOC;
      MultipleStatsView statsViewOC = ViewBindings.findChildViewById(rootView, id);
      if (statsViewOC == null) {
        break missingId;
      }

      // Reached only when all six lookups return non-null views; rootView is passed without a
      // cast, so any View type works as root.
      return new CellOutreachBinding(rootView, anomalousIconOC, dividerViewOC, messagingBadgeOC,
          primaryTextOC, secondaryTextOC, statsViewOC);
    }
    // For an absent badge, for example, the reported name ends in id/messagingBadgeOC, which ties
    // the failure to the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
