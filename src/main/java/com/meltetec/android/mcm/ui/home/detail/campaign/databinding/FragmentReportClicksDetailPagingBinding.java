/*
 * Gives typed access to a paging list of click-report details, together with a shadow view and a
 * sort toggle from R.layout.fragment_report_clicks_detail_paging. inflate builds that layout and
 * passes its root to bind; bind looks up the three child views in order and throws if one is
 * absent, and otherwise builds the immutable binding.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetec.android.mcm.paging.PagingRecyclerLayout;
import com.meltetec.android.mcm.ui.home.detail.campaign.R;
import com.meltetec.android.uicomponents.helperviews.ToggleTextView;
import com.meltetec.android.uicomponents.helperviews.VerticalShadowView;

public final class FragmentReportClicksDetailPagingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final PagingRecyclerLayout pagingRecyclerLayoutRCDP;

  @NonNull
  public final VerticalShadowView shadowViewRCDP;

  @NonNull
  public final ToggleTextView sortViewRCDP;

  /**
   * Assigns the four arguments without checking them, so it is bind that guarantees each one is
   * non-null.
   */
  public FragmentReportClicksDetailPagingBinding(@NonNull ConstraintLayout rootView,
      @NonNull PagingRecyclerLayout pagingRecyclerLayoutRCDP,
      @NonNull VerticalShadowView shadowViewRCDP, @NonNull ToggleTextView sortViewRCDP) {
    this.rootView = rootView;
    this.pagingRecyclerLayoutRCDP = pagingRecyclerLayoutRCDP;
    this.shadowViewRCDP = shadowViewRCDP;
    this.sortViewRCDP = sortViewRCDP;
  }

  /**
   * Returns the ConstraintLayout that bind casts from the root view, which is the same object
   * callers attach to the screen.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent may be null only when attachToParent is false, since the attach step calls addView on
   * it.
   */
  @NonNull
  public static FragmentReportClicksDetailPagingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_report_clicks_detail_paging, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout, or the cast in the return statement throws
   * ClassCastException after all three lookups succeed.
   */
  @NonNull
  public static FragmentReportClicksDetailPagingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    // Example: if pagingRecyclerLayoutRCDP is found but shadowViewRCDP is not, id still holds
    // R.id.shadowViewRCDP at the break, and sortViewRCDP is never looked up.
    missingId: {
      id = R.id.pagingRecyclerLayoutRCDP;
      PagingRecyclerLayout pagingRecyclerLayoutRCDP = ViewBindings.findChildViewById(rootView, id);
      if (pagingRecyclerLayoutRCDP == null) {
        break missingId;
      }

      id = R.id.shadowViewRCDP;
      VerticalShadowView shadowViewRCDP = ViewBindings.findChildViewById(rootView, id);
      if (shadowViewRCDP == null) {
        break missingId;
      }

      id = R.id.sortViewRCDP;
      ToggleTextView sortViewRCDP = ViewBindings.findChildViewById(rootView, id);
      if (sortViewRCDP == null) {
        break missingId;
      }

      return new FragmentReportClicksDetailPagingBinding((ConstraintLayout) rootView,
          pagingRecyclerLayoutRCDP, shadowViewRCDP, sortViewRCDP);
    }
    // Converts the numeric id kept from the failed lookup into its resource name, so the error
    // message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
