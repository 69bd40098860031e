/*
 * Binds the fragment_home_campaigns layout, giving typed access to its app bar, collapsing
 * toolbar, toolbar, filters container, paging list, and the status and type image and text views.
 * Unlike the other fields, the CoordinatorLayout field is the root itself, so it and rootView
 * refer to one object. inflate builds the layout unattached and forwards it to bind. bind resolves
 * the nine child views in order and either returns a binding or throws NullPointerException naming
 * the first missing id.
 */
package com.meltetec.android.mcm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.meltetec.android.mcm.R;
import com.meltetec.android.mcm.paging.PagingRecyclerLayout;
import com.meltetec.android.mcm.ui.customview.ScrollElevationToolbar;

public final class FragmentHomeCampaignsBinding implements ViewBinding {
  /**
   * The root that getRoot returns; the same instance is also stored in hcCoordinatorLayout.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout hcAppBar;

  @NonNull
  public final CollapsingToolbarLayout hcCollapsingToolbar;

  /**
   * Not found by an id lookup: bind fills it by casting the root, because the lookup helper
   * searches only the root's descendants and would not match the root's own id.
   */
  @NonNull
  public final CoordinatorLayout hcCoordinatorLayout;

  @NonNull
  public final ConstraintLayout hcFiltersContainer;

  @NonNull
  public final PagingRecyclerLayout hcPagingRecyclerLayout;

  @NonNull
  public final ImageView hcStatusImageView;

  @NonNull
  public final TextView hcStatusTextView;

  @NonNull
  public final ScrollElevationToolbar hcToolbar;

  @NonNull
  public final ImageView hcTypeImageView;

  @NonNull
  public final TextView hcTypeTextView;

  public FragmentHomeCampaignsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout hcAppBar, @NonNull CollapsingToolbarLayout hcCollapsingToolbar,
      @NonNull CoordinatorLayout hcCoordinatorLayout,
      @NonNull ConstraintLayout hcFiltersContainer,
      @NonNull PagingRecyclerLayout hcPagingRecyclerLayout, @NonNull ImageView hcStatusImageView,
      @NonNull TextView hcStatusTextView, @NonNull ScrollElevationToolbar hcToolbar,
      @NonNull ImageView hcTypeImageView, @NonNull TextView hcTypeTextView) {
    this.rootView = rootView;
    this.hcAppBar = hcAppBar;
    this.hcCollapsingToolbar = hcCollapsingToolbar;
    this.hcCoordinatorLayout = hcCoordinatorLayout;
    this.hcFiltersContainer = hcFiltersContainer;
    this.hcPagingRecyclerLayout = hcPagingRecyclerLayout;
    this.hcStatusImageView = hcStatusImageView;
    this.hcStatusTextView = hcStatusTextView;
    this.hcToolbar = hcToolbar;
    this.hcTypeImageView = hcTypeImageView;
    this.hcTypeTextView = hcTypeTextView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeCampaignsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home_campaigns, parent, false);
    // addView is called on parent directly, so passing attachToParent as true needs a non-null
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeCampaignsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its resource id left in `id`.
    int id;
    // Lookups run in field order, skipping hcCoordinatorLayout; for example, with hcToolbar and
    // hcTypeTextView both absent, the message names hcToolbar.
    missingId: {
      id = R.id.hcAppBar;
      AppBarLayout hcAppBar = ViewBindings.findChildViewById(rootView, id);
      if (hcAppBar == null) {
        break missingId;
      }

      id = R.id.hcCollapsingToolbar;
      CollapsingToolbarLayout hcCollapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (hcCollapsingToolbar == null) {
        break missingId;
      }

      // No id is assigned and no null check happens here, so id still holds hcCollapsingToolbar's
      // value; a ClassCastException from this cast skips the missing-view message.
      CoordinatorLayout hcCoordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.hcFiltersContainer;
      ConstraintLayout hcFiltersContainer = ViewBindings.findChildViewById(rootView, id);
      if (hcFiltersContainer == null) {
        break missingId;
      }

      id = R.id.hcPagingRecyclerLayout;
      PagingRecyclerLayout hcPagingRecyclerLayout = ViewBindings.findChildViewById(rootView, id);
      if (hcPagingRecyclerLayout == null) {
        break missingId;
      }

      id = R.id.hcStatusImageView;
      ImageView hcStatusImageView = ViewBindings.findChildViewById(rootView, id);
      if (hcStatusImageView == null) {
        break missingId;
      }

      id = R.id.hcStatusTextView;
      TextView hcStatusTextView = ViewBindings.findChildViewById(rootView, id);
      if (hcStatusTextView == null) {
        break missingId;
      }

      id = R.id.hcToolbar;
      ScrollElevationToolbar hcToolbar = ViewBindings.findChildViewById(rootView, id);
      if (hcToolbar == null) {
        break missingId;
      }

      id = R.id.hcTypeImageView;
      ImageView hcTypeImageView = ViewBindings.findChildViewById(rootView, id);
      if (hcTypeImageView == null) {
        break missingId;
      }

      id = R.id.hcTypeTextView;
      TextView hcTypeTextView = ViewBindings.findChildViewById(rootView, id);
      if (hcTypeTextView == null) {
        break missingId;
      }

      // Reached only when all nine lookups found a view; the root is cast again here and is the
      // same object already stored as hcCoordinatorLayout.
      return new FragmentHomeCampaignsBinding((CoordinatorLayout) rootView, hcAppBar,
          hcCollapsingToolbar, hcCoordinatorLayout, hcFiltersContainer, hcPagingRecyclerLayout,
          hcStatusImageView, hcStatusTextView, hcToolbar, hcTypeImageView, hcTypeTextView);
    }
    // id names the last lookup tried before the break, which is the missing view, for example
    // com.meltetec.android.mcm:id/hcPagingRecyclerLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
