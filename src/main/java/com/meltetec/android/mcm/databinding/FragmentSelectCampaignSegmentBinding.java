/*
 * Turns the fragment_select_campaign_segment layout into one object holding its root
 * ConstraintLayout and three required descendants: a PagingRecyclerLayout, a DividerView and a
 * ScrollElevationToolbar. inflate only creates the tree and optionally attaches it, leaving every
 * view lookup and check to bind.
 */
package com.meltetec.android.mcm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetec.android.mcm.R;
import com.meltetec.android.mcm.paging.PagingRecyclerLayout;
import com.meltetec.android.mcm.ui.customview.ScrollElevationToolbar;
import com.meltetec.android.uicomponents.cells.sectionheadersandfooters.DividerView;

/**
 * A view binding class for the layout file R.layout.fragment_select_campaign_segment.
 */
public final class FragmentSelectCampaignSegmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final PagingRecyclerLayout pagingRecyclerLayoutSASF;

  @NonNull
  public final DividerView toolbarDividerSASF;

  @NonNull
  public final ScrollElevationToolbar toolbarSASF;

  /**
   * Unlike bind, this constructor accepts any references without confirming that they exist or
   * belong to one tree.
   */
  public FragmentSelectCampaignSegmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull PagingRecyclerLayout pagingRecyclerLayoutSASF,
      @NonNull DividerView toolbarDividerSASF, @NonNull ScrollElevationToolbar toolbarSASF) {
    this.rootView = rootView;
    this.pagingRecyclerLayoutSASF = pagingRecyclerLayoutSASF;
    this.toolbarDividerSASF = toolbarDividerSASF;
    this.toolbarSASF = toolbarSASF;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectCampaignSegmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching while parent still shapes the LayoutParams. The
    // explicit addView then attaches the view, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_select_campaign_segment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectCampaignSegmentBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the error.
    int id;
    // Lookups follow the fields' alphabetical order, so the divider is checked before the toolbar.
    // With both missing, id holds R.id.toolbarDividerSASF when the block exits, and the error
    // names only that view.
    missingId: {
      id = R.id.pagingRecyclerLayoutSASF;
      PagingRecyclerLayout pagingRecyclerLayoutSASF = ViewBindings.findChildViewById(rootView, id);
      if (pagingRecyclerLayoutSASF == null) {
        break missingId;
      }

      id = R.id.toolbarDividerSASF;
      DividerView toolbarDividerSASF = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDividerSASF == null) {
        break missingId;
      }

      id = R.id.toolbarSASF;
      ScrollElevationToolbar toolbarSASF = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSASF == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new FragmentSelectCampaignSegmentBinding((ConstraintLayout) rootView,
          pagingRecyclerLayoutSASF, toolbarDividerSASF, toolbarSASF);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
