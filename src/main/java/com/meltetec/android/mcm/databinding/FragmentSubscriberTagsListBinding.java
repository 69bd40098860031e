/*
 * Collects the eleven child views of the subscriber-tags list screen behind typed final fields.
 * These include the tag list, its search and sort controls, a swipe-to-refresh container, an
 * error-state view, an overlay and an add button. inflate builds the tree from
 * R.layout.fragment_subscriber_tags_list and passes it to bind. bind looks up each child by id in
 * a fixed order and throws a NullPointerException naming the first one missing, so every field is
 * non-null once construction succeeds through bind. The root must be a ConstraintLayout.
 */
package com.meltetec.android.mcm.databinding;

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
import com.meltetec.android.mcm.R;
import com.meltetec.android.mcm.ui.EmptiableRecyclerView;
import com.meltetec.android.mcm.ui.customview.ErrantStateView;
import com.meltetec.android.mcm.ui.customview.OneShotSwipeRefreshLayout;
import com.meltetec.android.mcm.ui.customview.ScrollElevationToolbar;
import com.meltetec.android.mcm.ui.home.detail.list.subscriber.tags.TagsSearchView;
import com.meltetec.android.uicomponents.cells.sectionheadersandfooters.DividerView;
import com.meltetec.android.uicomponents.helperviews.ToggleTextView;
import com.meltetec.android.uicomponents.helperviews.VerticalShadowView;

public final class FragmentSubscriberTagsListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton addContactFAB;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ErrantStateView errantStateView;

  /**
   * Typed only as View, so any view class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View overlay;

  @NonNull
  public final EmptiableRecyclerView recyclerViewTagsList;

  @NonNull
  public final VerticalShadowView shadowView;

  @NonNull
  public final ToggleTextView sortView;

  @NonNull
  public final OneShotSwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TagsSearchView tagsSearchView;

  @NonNull
  public final ScrollElevationToolbar toolbar;

  @NonNull
  public final DividerView topDividerView;

  /**
   * Assigns the references without checking them; bind is the path that guarantees they are
   * non-null.
   */
  public FragmentSubscriberTagsListBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton addContactFAB, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull ErrantStateView errantStateView, @NonNull View overlay,
      @NonNull EmptiableRecyclerView recyclerViewTagsList, @NonNull VerticalShadowView shadowView,
      @NonNull ToggleTextView sortView, @NonNull OneShotSwipeRefreshLayout swipeRefresh,
      @NonNull TagsSearchView tagsSearchView, @NonNull ScrollElevationToolbar toolbar,
      @NonNull DividerView topDividerView) {
    this.rootView = rootView;
    this.addContactFAB = addContactFAB;
    this.coordinatorLayout = coordinatorLayout;
    this.errantStateView = errantStateView;
    this.overlay = overlay;
    this.recyclerViewTagsList = recyclerViewTagsList;
    this.shadowView = shadowView;
    this.sortView = sortView;
    this.swipeRefresh = swipeRefresh;
    this.tagsSearchView = tagsSearchView;
    this.toolbar = toolbar;
    this.topDividerView = topDividerView;
  }

  /**
   * Returns the same ConstraintLayout bind received, not a new view, so the binding and the caller
   * share one tree.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubscriberTagsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so parent contributes only layout parameters. If attachToParent is true
    // and parent is null, the call fails at addView.
    View root = inflater.inflate(R.layout.fragment_subscriber_tags_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubscriberTagsListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.addContactFAB;
      FloatingActionButton addContactFAB = ViewBindings.findChildViewById(rootView, id);
      if (addContactFAB == null) {
        break missingId;
      }

      // Each lookup searches below rootView at any depth, so a view counts as found however deeply
      // it is nested under the root.
      id = R.id.coordinatorLayout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.errantStateView;
      ErrantStateView errantStateView = ViewBindings.findChildViewById(rootView, id);
      if (errantStateView == null) {
        break missingId;
      }

      id = R.id.overlay;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      // The list view's class is checked only when the lookup result is assigned. A view of
      // another class under this id makes this line throw ClassCastException rather than the
      // missing-view error.
      id = R.id.recyclerViewTagsList;
      EmptiableRecyclerView recyclerViewTagsList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewTagsList == null) {
        break missingId;
      }

      id = R.id.shadowView;
      VerticalShadowView shadowView = ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
        break missingId;
      }

      id = R.id.sortView;
      ToggleTextView sortView = ViewBindings.findChildViewById(rootView, id);
      if (sortView == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      OneShotSwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tagsSearchView;
      TagsSearchView tagsSearchView = ViewBindings.findChildViewById(rootView, id);
      if (tagsSearchView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ScrollElevationToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.topDividerView;
      DividerView topDividerView = ViewBindings.findChildViewById(rootView, id);
      if (topDividerView == null) {
        break missingId;
      }

      // Reached only when all eleven lookups found a view. The root cast throws ClassCastException
      // for any other root type.
      return new FragmentSubscriberTagsListBinding((ConstraintLayout) rootView, addContactFAB,
          coordinatorLayout, errantStateView, overlay, recyclerViewTagsList, shadowView, sortView,
          swipeRefresh, tagsSearchView, toolbar, topDividerView);
    }
    // If, say, the first nine lookups succeed and the toolbar is absent, id is R.id.toolbar and
    // topDividerView is never searched, so the message names only the toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
