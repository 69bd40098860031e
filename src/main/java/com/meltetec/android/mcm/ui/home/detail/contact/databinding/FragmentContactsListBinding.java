/*
 * Binds the contacts list screen. This layout holds a paging list, a constraint barrier, a search
 * view, a tag selection button, sort controls with their shadow, a tagging count cell with its
 * indicator container and shadow, and a toolbar. inflate builds the tree from
 * R.layout.fragment_contacts_list and passes the root to bind. bind looks up every view by id,
 * stops at the first one that is missing, and otherwise constructs the binding. The root
 * ConstraintLayout is exposed as both rootView and rootLinearLayout, even though it is a
 * ConstraintLayout.
 */
package com.meltetec.android.mcm.ui.home.detail.contact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.mauker.materialsearchview.MaterialSearchView;

import com.meltetec.android.mcm.paging.PagingRecyclerLayout;
import com.meltetec.android.mcm.ui.customview.ScrollElevationToolbar;
import com.meltetec.android.mcm.ui.home.detail.contact.R;
import com.meltetec.android.uicomponents.cells.basiccells.TwoLineCell;
import com.meltetec.android.uicomponents.helperviews.ToggleTextView;
import com.meltetec.android.uicomponents.helperviews.VerticalShadowView;

public final class FragmentContactsListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final PagingRecyclerLayout pagingRecyclerLayout;

  /**
   * The Barrier is a ConstraintLayout helper that draws nothing, yet it is bound and required like
   * any other view.
   */
  @NonNull
  public final Barrier recyclerViewBarrier;

  /**
   * The same object as rootView; bind obtains it by casting the root, not by an id lookup.
   */
  @NonNull
  public final ConstraintLayout rootLinearLayout;

  /**
   * Bound from R.id.search_view rather than an id matching the field name. A failure here is
   * therefore reported as search_view.
   */
  @NonNull
  public final MaterialSearchView searchView;

  @NonNull
  public final Button selectTagButton;

  @NonNull
  public final VerticalShadowView sortShadowView;

  @NonNull
  public final ToggleTextView sortView;

  @NonNull
  public final TwoLineCell taggingCount;

  @NonNull
  public final LinearLayout taggingIndicatorContainer;

  @NonNull
  public final VerticalShadowView taggingShadowView;

  @NonNull
  public final ScrollElevationToolbar toolbar;

  public FragmentContactsListBinding(@NonNull ConstraintLayout rootView,
      @NonNull PagingRecyclerLayout pagingRecyclerLayout, @NonNull Barrier recyclerViewBarrier,
      @NonNull ConstraintLayout rootLinearLayout, @NonNull MaterialSearchView searchView,
      @NonNull Button selectTagButton, @NonNull VerticalShadowView sortShadowView,
      @NonNull ToggleTextView sortView, @NonNull TwoLineCell taggingCount,
      @NonNull LinearLayout taggingIndicatorContainer, @NonNull VerticalShadowView taggingShadowView,
      @NonNull ScrollElevationToolbar toolbar) {
    this.rootView = rootView;
    this.pagingRecyclerLayout = pagingRecyclerLayout;
    this.recyclerViewBarrier = recyclerViewBarrier;
    this.rootLinearLayout = rootLinearLayout;
    this.searchView = searchView;
    this.selectTagButton = selectTagButton;
    this.sortShadowView = sortShadowView;
    this.sortView = sortView;
    this.taggingCount = taggingCount;
    this.taggingIndicatorContainer = taggingIndicatorContainer;
    this.taggingShadowView = taggingShadowView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the layout root, which bind casts.
    // Attaching to the parent, when requested, is done afterwards.
    View root = inflater.inflate(R.layout.fragment_contacts_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactsListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id first, so a null result breaks out with id pointing at the view
    // that could not be found.
    missingId: {
      id = R.id.pagingRecyclerLayout;
      PagingRecyclerLayout pagingRecyclerLayout = ViewBindings.findChildViewById(rootView, id);
      if (pagingRecyclerLayout == null) {
        break missingId;
      }

      id = R.id.recyclerViewBarrier;
      Barrier recyclerViewBarrier = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewBarrier == null) {
        break missingId;
      }

      // rootLinearLayout is the root cast to ConstraintLayout, with no lookup. A root of another
      // type throws ClassCastException here, not the missing-view exception.
      ConstraintLayout rootLinearLayout = (ConstraintLayout) rootView;

      // The id name differs from the field name. Renaming the id in the layout requires changing
      // this reference, and error text uses search_view.
      id = R.id.search_view;
      MaterialSearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.selectTagButton;
      Button selectTagButton = ViewBindings.findChildViewById(rootView, id);
      if (selectTagButton == null) {
        break missingId;
      }

      id = R.id.sortShadowView;
      VerticalShadowView sortShadowView = ViewBindings.findChildViewById(rootView, id);
      if (sortShadowView == null) {
        break missingId;
      }

      id = R.id.sortView;
      ToggleTextView sortView = ViewBindings.findChildViewById(rootView, id);
      if (sortView == null) {
        break missingId;
      }

      id = R.id.taggingCount;
      TwoLineCell taggingCount = ViewBindings.findChildViewById(rootView, id);
      if (taggingCount == null) {
        break missingId;
      }

      id = R.id.taggingIndicatorContainer;
      LinearLayout taggingIndicatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (taggingIndicatorContainer == null) {
        break missingId;
      }

      id = R.id.taggingShadowView;
      VerticalShadowView taggingShadowView = ViewBindings.findChildViewById(rootView, id);
      if (taggingShadowView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ScrollElevationToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned views. The root is passed as both rootView and
      // rootLinearLayout.
      return new FragmentContactsListBinding((ConstraintLayout) rootView, pagingRecyclerLayout,
          recyclerViewBarrier, rootLinearLayout, searchView, selectTagButton, sortShadowView,
          sortView, taggingCount, taggingIndicatorContainer, taggingShadowView, toolbar);
    }
    // Reports only the first missing view in lookup order. For example, if both sortView and
    // toolbar are absent, the message names sortView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
