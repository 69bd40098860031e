/*
 * Gathers the views of the fragment_pre_flight layout into one object. inflate creates the tree
 * and delegates to bind. bind resolves seven required descendants by id: a recycler, a
 * press-and-hold primary action, a secondary button, a Group, a shadow, a refresh layout and a
 * toolbar. It then builds the instance around the root CoordinatorLayout. Nothing is cached, so
 * each inflate or bind call yields a fresh binding tied to one view tree, and holding it keeps
 * that whole tree reachable.
 */
package com.meltetec.android.mcm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetec.android.mcm.R;
import com.meltetec.android.mcm.ui.EmptiableRecyclerView;
import com.meltetec.android.mcm.ui.customview.OneShotSwipeRefreshLayout;
import com.meltetec.android.mcm.ui.customview.PressAndHoldView;
import com.meltetec.android.mcm.ui.customview.ScrollElevationToolbar;
import com.meltetec.android.uicomponents.helperviews.VerticalShadowView;

/**
 * A view binding class for the layout file R.layout.fragment_pre_flight.
 */
public final class FragmentPreFlightBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final EmptiableRecyclerView checklistRecyclerViewPF;

  @NonNull
  public final PressAndHoldView primaryActionPF;

  @NonNull
  public final Button secondaryActionPF;

  /**
   * A ConstraintLayout Group only references other views by id, so changing its visibility shows
   * or hides all of those views together.
   */
  @NonNull
  public final Group sendActionsPF;

  @NonNull
  public final VerticalShadowView shadowPF;

  @NonNull
  public final OneShotSwipeRefreshLayout swipeRefreshPF;

  @NonNull
  public final ScrollElevationToolbar toolbarPF;

  /**
   * Accepts views that have already been resolved and performs no checks. Direct callers must pass
   * views that come from the same tree as rootView, because only bind guarantees that.
   */
  public FragmentPreFlightBinding(@NonNull CoordinatorLayout rootView,
      @NonNull EmptiableRecyclerView checklistRecyclerViewPF,
      @NonNull PressAndHoldView primaryActionPF, @NonNull Button secondaryActionPF,
      @NonNull Group sendActionsPF, @NonNull VerticalShadowView shadowPF,
      @NonNull OneShotSwipeRefreshLayout swipeRefreshPF, @NonNull ScrollElevationToolbar toolbarPF) {
    this.rootView = rootView;
    this.checklistRecyclerViewPF = checklistRecyclerViewPF;
    this.primaryActionPF = primaryActionPF;
    this.secondaryActionPF = secondaryActionPF;
    this.sendActionsPF = sendActionsPF;
    this.shadowPF = shadowPF;
    this.swipeRefreshPF = swipeRefreshPF;
    this.toolbarPF = toolbarPF;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPreFlightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent but with false gives the root LayoutParams from parent without
    // adding it. The manual addView then attaches it, which fails with a null parent.
    View root = inflater.inflate(R.layout.fragment_pre_flight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPreFlightBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the error.
    int id;
    // Lookups run in the fields' alphabetical order, so when several views are missing the error
    // names the earliest one, checklistRecyclerViewPF. A root that is not a ViewGroup also yields
    // null on that first lookup.
    missingId: {
      id = R.id.checklistRecyclerViewPF;
      EmptiableRecyclerView checklistRecyclerViewPF = ViewBindings.findChildViewById(rootView, id);
      if (checklistRecyclerViewPF == null) {
        break missingId;
      }

      id = R.id.primaryActionPF;
      PressAndHoldView primaryActionPF = ViewBindings.findChildViewById(rootView, id);
      if (primaryActionPF == null) {
        break missingId;
      }

      id = R.id.secondaryActionPF;
      Button secondaryActionPF = ViewBindings.findChildViewById(rootView, id);
      if (secondaryActionPF == null) {
        break missingId;
      }

      // The resource id keeps an underscore, sendActions_PF, that the field name drops. Renaming
      // either side requires updating this line so the two stay paired.
      id = R.id.sendActions_PF;
      Group sendActionsPF = ViewBindings.findChildViewById(rootView, id);
      if (sendActionsPF == null) {
        break missingId;
      }

      id = R.id.shadowPF;
      VerticalShadowView shadowPF = ViewBindings.findChildViewById(rootView, id);
      if (shadowPF == null) {
        break missingId;
      }

      id = R.id.swipeRefreshPF;
      OneShotSwipeRefreshLayout swipeRefreshPF = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshPF == null) {
        break missingId;
      }

      id = R.id.toolbarPF;
      ScrollElevationToolbar toolbarPF = ViewBindings.findChildViewById(rootView, id);
      if (toolbarPF == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout's root is not a CoordinatorLayout.
      return new FragmentPreFlightBinding((CoordinatorLayout) rootView, checklistRecyclerViewPF,
          primaryActionPF, secondaryActionPF, sendActionsPF, shadowPF, swipeRefreshPF, toolbarPF);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
