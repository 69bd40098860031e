/*
 * Links the views of the thread-labels editing layout to typed final fields. inflate builds the
 * view tree and passes its root to bind. bind looks up nine required child views by id, in
 * alphabetical order of their id names, and stops at the first that is missing. The resource id
 * toolbar_ETL maps to the field toolbarETL, so an error message shows the underscored name. When
 * every view is found, the root is cast to ConstraintLayout and all ten references are stored.
 */
package com.meltetec.android.mcm.ui.inbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.meltetec.android.mcm.ui.EmptiableRecyclerView;
import com.meltetec.android.mcm.ui.customview.ErrantStateView;
import com.meltetec.android.mcm.ui.customview.OneShotSwipeRefreshLayout;
import com.meltetec.android.mcm.ui.customview.ScrollElevationToolbar;
import com.meltetec.android.mcm.ui.inbox.R;
import com.meltetec.android.mcm.ui.inbox.labels.LabelSearchView;
import com.meltetec.android.uicomponents.cells.sectionheadersandfooters.DividerView;

/**
 * Holds the root and nine child views. The fields are final and set once, in the constructor.
 */
public final class FragmentEditThreadLabelsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ErrantStateView errantStateView;

  @NonNull
  public final EmptiableRecyclerView labelsList;

  @NonNull
  public final LabelSearchView labelsSearchView;

  /**
   * Declared as a plain View, so any view class with this id satisfies the binding.
   */
  @NonNull
  public final View overlay;

  @NonNull
  public final FloatingActionButton searchButton;

  @NonNull
  public final OneShotSwipeRefreshLayout swipeRefresh;

  /**
   * Bound from the resource id toolbar_ETL. The field name drops the underscore, but the lookup
   * and any error message use the id as written.
   */
  @NonNull
  public final ScrollElevationToolbar toolbarETL;

  @NonNull
  public final DividerView topDividerView;

  /**
   * Stores the given views directly and performs no lookups or checks. Callers other than bind
   * must pass views from the matching layout themselves.
   */
  public FragmentEditThreadLabelsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull ErrantStateView errantStateView,
      @NonNull EmptiableRecyclerView labelsList, @NonNull LabelSearchView labelsSearchView,
      @NonNull View overlay, @NonNull FloatingActionButton searchButton,
      @NonNull OneShotSwipeRefreshLayout swipeRefresh, @NonNull ScrollElevationToolbar toolbarETL,
      @NonNull DividerView topDividerView) {
    this.rootView = rootView;
    this.coordinatorLayout = coordinatorLayout;
    this.errantStateView = errantStateView;
    this.labelsList = labelsList;
    this.labelsSearchView = labelsSearchView;
    this.overlay = overlay;
    this.searchButton = searchButton;
    this.swipeRefresh = swipeRefresh;
    this.toolbarETL = toolbarETL;
    this.topDividerView = topDividerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root given to bind, typed as the layout's top-level ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static FragmentEditThreadLabelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, while attachToParent false keeps the return value the
    // inflated root instead of the parent.
    View root = inflater.inflate(R.layout.fragment_edit_thread_labels, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditThreadLabelsBinding bind(@NonNull View rootView) {
    // id keeps the last id tried, so after a break it names the view that was not found.
    int id;
    // A break out of this labeled block skips the constructor and goes to the error below. The
    // block is left normally only through its return.
    missingId: {
      id = R.id.coordinatorLayout;
      // findChildViewById returns null when no descendant of rootView has this id. A view of the
      // wrong class throws ClassCastException on assignment.
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.errantStateView;
      ErrantStateView errantStateView = ViewBindings.findChildViewById(rootView, id);
      if (errantStateView == null) {
        break missingId;
      }

      id = R.id.labelsList;
      EmptiableRecyclerView labelsList = ViewBindings.findChildViewById(rootView, id);
      if (labelsList == null) {
        break missingId;
      }

      id = R.id.labelsSearchView;
      LabelSearchView labelsSearchView = ViewBindings.findChildViewById(rootView, id);
      if (labelsSearchView == null) {
        break missingId;
      }

      id = R.id.overlay;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.searchButton;
      FloatingActionButton searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      OneShotSwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.toolbar_ETL;
      // Uses the underscored resource id. If this view is missing, the error message ends in
      // id/toolbar_ETL, not toolbarETL.
      ScrollElevationToolbar toolbarETL = ViewBindings.findChildViewById(rootView, id);
      if (toolbarETL == null) {
        break missingId;
      }

      id = R.id.topDividerView;
      DividerView topDividerView = ViewBindings.findChildViewById(rootView, id);
      if (topDividerView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top-level view is not a
      // ConstraintLayout.
      return new FragmentEditThreadLabelsBinding((ConstraintLayout) rootView, coordinatorLayout,
          errantStateView, labelsList, labelsSearchView, overlay, searchButton, swipeRefresh,
          toolbarETL, topDividerView);
    }
    // getResourceName turns the numeric id left in id into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported. For example, if overlay and swipeRefresh are both
    // absent, the message names overlay, because it is tried first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
