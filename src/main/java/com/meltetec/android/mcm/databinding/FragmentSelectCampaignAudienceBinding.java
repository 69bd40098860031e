/*
 * Wraps the fragment_select_campaign_audience layout in an object with typed fields. inflate
 * creates the tree and hands its root to bind. bind resolves a PagingRecyclerLayout, a
 * ScrollElevationToolbar and a DividerView among the root's descendants, then stores them with the
 * root ConstraintLayout that getRoot returns.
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
 * A view binding class for the layout file R.layout.fragment_select_campaign_audience.
 */
public final class FragmentSelectCampaignAudienceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final PagingRecyclerLayout pagingRecyclerLayoutCSAF;

  @NonNull
  public final ScrollElevationToolbar toolbarCSAF;

  @NonNull
  public final DividerView toolbarDividerCSAF;

  /**
   * Takes the three child views plus the root as already resolved and stores them as given; it
   * performs none of the existence checks that bind does.
   */
  public FragmentSelectCampaignAudienceBinding(@NonNull ConstraintLayout rootView,
      @NonNull PagingRecyclerLayout pagingRecyclerLayoutCSAF,
      @NonNull ScrollElevationToolbar toolbarCSAF,
      @NonNull DividerView toolbarDividerCSAF) {
    this.rootView = rootView;
    this.pagingRecyclerLayoutCSAF = pagingRecyclerLayoutCSAF;
    this.toolbarCSAF = toolbarCSAF;
    this.toolbarDividerCSAF = toolbarDividerCSAF;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectCampaignAudienceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using parent with false yields LayoutParams from parent while leaving the view unattached.
    // When attachToParent is true the view is added below, so parent must not be null in that
    // case.
    View root = inflater.inflate(R.layout.fragment_select_campaign_audience, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectCampaignAudienceBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the error.
    int id;
    // Lookups go pager, toolbar, divider, and the first null ends the block. For example, a
    // missing divider leaves id at R.id.toolbarDividerCSAF, which getResourceName then names in
    // the error.
    missingId: {
      id = R.id.pagingRecyclerLayoutCSAF;
      PagingRecyclerLayout pagingRecyclerLayoutCSAF = ViewBindings.findChildViewById(rootView, id);
      if (pagingRecyclerLayoutCSAF == null) {
        break missingId;
      }

      id = R.id.toolbarCSAF;
      ScrollElevationToolbar toolbarCSAF = ViewBindings.findChildViewById(rootView, id);
      if (toolbarCSAF == null) {
        break missingId;
      }

      id = R.id.toolbarDividerCSAF;
      DividerView toolbarDividerCSAF = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDividerCSAF == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a ConstraintLayout.
      return new FragmentSelectCampaignAudienceBinding((ConstraintLayout) rootView,
          pagingRecyclerLayoutCSAF, toolbarCSAF, toolbarDividerCSAF);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
