/*
 * Gives a fragment typed, final references to the survey responses list layout: a ConstraintLayout
 * root, empty and error state views, an ObservableRecyclerView, a swipe-refresh layout and a
 * toolbar. inflate turns the layout resource into a view tree and passes its root to bind. bind
 * finds the five children by ID and hands them, with the root, to the constructor. An absent child
 * stops bind with an exception, so a returned binding never holds a null field.
 */
package com.meltetec.android.mcm.ui.home.detail.survey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetec.android.mcm.ui.ObservableRecyclerView;
import com.meltetec.android.mcm.ui.customview.ErrantStateView;
import com.meltetec.android.mcm.ui.customview.InsensitiveSwipeRefreshLayout;
import com.meltetec.android.mcm.ui.customview.ScrollElevationToolbar;
import com.meltetec.android.mcm.ui.home.detail.survey.R;

public final class FragmentSurveyResponsesBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind fills it by casting the root view.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ErrantStateView emptyState;

  @NonNull
  public final ErrantStateView errorState;

  @NonNull
  public final ObservableRecyclerView responses;

  @NonNull
  public final InsensitiveSwipeRefreshLayout swipeRefresh;

  @NonNull
  public final ScrollElevationToolbar toolbar;

  public FragmentSurveyResponsesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ErrantStateView emptyState,
      @NonNull ErrantStateView errorState, @NonNull ObservableRecyclerView responses,
      @NonNull InsensitiveSwipeRefreshLayout swipeRefresh,
      @NonNull ScrollElevationToolbar toolbar) {
    this.rootView = rootView;
    this.container = container;
    this.emptyState = emptyState;
    this.errorState = errorState;
    this.responses = responses;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflation never attaches directly. addView runs afterwards only when attachToParent is true,
   * and then parent must be non-null, or a NullPointerException follows.
   */
  @NonNull
  public static FragmentSurveyResponsesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_survey_responses, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each ID is stored in id before its search, so a null result that breaks the labeled block
   * leaves id naming the absent view. Searches run in the order emptyState, errorState, responses,
   * swipeRefresh, toolbar, and the first absent one is the one reported.
   */
  @NonNull
  public static FragmentSurveyResponsesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A root that is not a ConstraintLayout throws ClassCastException here, before any child
      // lookup.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.emptyState;
      ErrantStateView emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      id = R.id.errorState;
      ErrantStateView errorState = ViewBindings.findChildViewById(rootView, id);
      if (errorState == null) {
        break missingId;
      }

      id = R.id.responses;
      ObservableRecyclerView responses = ViewBindings.findChildViewById(rootView, id);
      if (responses == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      InsensitiveSwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ScrollElevationToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentSurveyResponsesBinding((ConstraintLayout) rootView, container, emptyState,
          errorState, responses, swipeRefresh, toolbar);
    }
    // getResourceName converts the last ID tried into its full resource name, which the
    // NullPointerException message then carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
