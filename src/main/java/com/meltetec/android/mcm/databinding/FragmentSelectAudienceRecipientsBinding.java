/*
 * Binds the fragment_select_audience_recipients layout to typed fields. inflate builds the tree
 * and passes the root to bind, which finds five TwoLineCell rows, a NestedScrollView and a
 * toolbar. It stores them next to the root LinearLayout. All references are final and set once, so
 * a binding always describes the one tree it was built from; a new tree needs a new bind call.
 */
package com.meltetec.android.mcm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetec.android.mcm.R;
import com.meltetec.android.mcm.ui.customview.ScrollElevationToolbar;
import com.meltetec.android.uicomponents.cells.basiccells.TwoLineCell;

/**
 * A view binding class for the layout file R.layout.fragment_select_audience_recipients.
 */
public final class FragmentSelectAudienceRecipientsBinding implements ViewBinding {
  /**
   * The LinearLayout handed to bind; getRoot returns this same instance.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Five fields share the TwoLineCell type, so swapping two ids would still compile and cast. Only
   * the id each one is looked up by tells them apart.
   */
  @NonNull
  public final TwoLineCell allSubscribersCellSAR;

  @NonNull
  public final TwoLineCell groupCellSAR;

  @NonNull
  public final NestedScrollView scrollviewSAR;

  @NonNull
  public final TwoLineCell segmentCellSAR;

  @NonNull
  public final TwoLineCell specificSubscribersCellSAR;

  @NonNull
  public final TwoLineCell tagsCellSAR;

  @NonNull
  public final ScrollElevationToolbar toolbarSAR;

  /**
   * Stores the eight references in argument order without validation; bind is the path that checks
   * each view was found.
   */
  public FragmentSelectAudienceRecipientsBinding(@NonNull LinearLayout rootView,
      @NonNull TwoLineCell allSubscribersCellSAR, @NonNull TwoLineCell groupCellSAR,
      @NonNull NestedScrollView scrollviewSAR, @NonNull TwoLineCell segmentCellSAR,
      @NonNull TwoLineCell specificSubscribersCellSAR, @NonNull TwoLineCell tagsCellSAR,
      @NonNull ScrollElevationToolbar toolbarSAR) {
    this.rootView = rootView;
    this.allSubscribersCellSAR = allSubscribersCellSAR;
    this.groupCellSAR = groupCellSAR;
    this.scrollviewSAR = scrollviewSAR;
    this.segmentCellSAR = segmentCellSAR;
    this.specificSubscribersCellSAR = specificSubscribersCellSAR;
    this.tagsCellSAR = tagsCellSAR;
    this.toolbarSAR = toolbarSAR;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectAudienceRecipientsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for LayoutParams, because false stops the inflater from attaching.
    // The addView below attaches the view instead, and a null parent there throws.
    View root = inflater.inflate(R.layout.fragment_select_audience_recipients, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectAudienceRecipientsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the error.
    int id;
    // If only tagsCellSAR is absent, the five earlier lookups succeed and the break leaves id at
    // R.id.tagsCellSAR. getResourceName turns it into the package:id/tagsCellSAR name shown in the
    // NullPointerException. Duplicate ids resolve to the first match in child order.
    missingId: {
      id = R.id.allSubscribersCellSAR;
      TwoLineCell allSubscribersCellSAR = ViewBindings.findChildViewById(rootView, id);
      if (allSubscribersCellSAR == null) {
        break missingId;
      }

      id = R.id.groupCellSAR;
      TwoLineCell groupCellSAR = ViewBindings.findChildViewById(rootView, id);
      if (groupCellSAR == null) {
        break missingId;
      }

      id = R.id.scrollviewSAR;
      NestedScrollView scrollviewSAR = ViewBindings.findChildViewById(rootView, id);
      if (scrollviewSAR == null) {
        break missingId;
      }

      id = R.id.segmentCellSAR;
      TwoLineCell segmentCellSAR = ViewBindings.findChildViewById(rootView, id);
      if (segmentCellSAR == null) {
        break missingId;
      }

      id = R.id.specificSubscribersCellSAR;
      TwoLineCell specificSubscribersCellSAR = ViewBindings.findChildViewById(rootView, id);
      if (specificSubscribersCellSAR == null) {
        break missingId;
      }

      id = R.id.tagsCellSAR;
      TwoLineCell tagsCellSAR = ViewBindings.findChildViewById(rootView, id);
      if (tagsCellSAR == null) {
        break missingId;
      }

      id = R.id.toolbarSAR;
      ScrollElevationToolbar toolbarSAR = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSAR == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root throws
      // ClassCastException here.
      return new FragmentSelectAudienceRecipientsBinding((LinearLayout) rootView,
          allSubscribersCellSAR, groupCellSAR, scrollviewSAR, segmentCellSAR,
          specificSubscribersCellSAR, tagsCellSAR, toolbarSAR);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
