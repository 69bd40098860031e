/*
 * Gives a fragment typed, final references to every view of the survey option responses layout, so
 * each view is looked up once instead of on every use. inflate turns the layout resource into a
 * view tree and passes its root to bind. bind finds each required child by ID, builds the nested
 * header binding through ListItemSurveyOptionResponseHeaderBinding.bind, and hands everything to
 * the constructor. A binding stays tied to one view tree, so a re-inflated layout needs a new
 * binding; an absent required view makes bind throw rather than leave a null field.
 */
package com.meltetec.android.mcm.ui.home.detail.survey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetec.android.mcm.ui.ObservableRecyclerView;
import com.meltetec.android.mcm.ui.customview.ErrantStateView;
import com.meltetec.android.mcm.ui.customview.InsensitiveSwipeRefreshLayout;
import com.meltetec.android.mcm.ui.customview.ScrollElevationToolbar;
import com.meltetec.android.mcm.ui.home.detail.survey.R;

public final class FragmentSurveyOptionResponsesBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView, because bind fills it by casting the root view; both fields reach one
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ErrantStateView emptyState;

  @NonNull
  public final ErrantStateView errorState;

  /**
   * A nested binding, not a View. Its root is the view found under R.id.responseHeader, so call
   * its getRoot when the header view itself is needed.
   */
  @NonNull
  public final ListItemSurveyOptionResponseHeaderBinding responseHeader;

  @NonNull
  public final ObservableRecyclerView responsesSOR;

  @NonNull
  public final NestedScrollView scrollViewSOR;

  @NonNull
  public final InsensitiveSwipeRefreshLayout swipeRefresh;

  @NonNull
  public final ScrollElevationToolbar toolbarSOR;

  public FragmentSurveyOptionResponsesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ErrantStateView emptyState,
      @NonNull ErrantStateView errorState,
      @NonNull ListItemSurveyOptionResponseHeaderBinding responseHeader,
      @NonNull ObservableRecyclerView responsesSOR, @NonNull NestedScrollView scrollViewSOR,
      @NonNull InsensitiveSwipeRefreshLayout swipeRefresh,
      @NonNull ScrollElevationToolbar toolbarSOR) {
    this.rootView = rootView;
    this.container = container;
    this.emptyState = emptyState;
    this.errorState = errorState;
    this.responseHeader = responseHeader;
    this.responsesSOR = responsesSOR;
    this.scrollViewSOR = scrollViewSOR;
    this.swipeRefresh = swipeRefresh;
    this.toolbarSOR = toolbarSOR;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The resource is always inflated with attach set to false, and is added with addView afterwards
   * only when attachToParent is true, so bind always receives the layout's own root rather than
   * the parent. With attachToParent true, parent must not be null, or addView throws a
   * NullPointerException.
   */
  @NonNull
  public static FragmentSurveyOptionResponsesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_survey_option_responses, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step stores the ID in id before searching. When a search returns null and breaks out of
   * the labeled block, id therefore still names the absent view. Lookups run in the order shown:
   * if both emptyState and errorState are absent, only emptyState is reported.
   */
  @NonNull
  public static FragmentSurveyOptionResponsesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Throws ClassCastException if rootView is not a ConstraintLayout, before any child is
      // searched for.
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

      id = R.id.responseHeader;
      View responseHeader = ViewBindings.findChildViewById(rootView, id);
      if (responseHeader == null) {
        break missingId;
      }
      // Binding the header here also checks its three children. A header lacking one of them fails
      // with that child's ID, not with responseHeader.
      ListItemSurveyOptionResponseHeaderBinding binding_responseHeader = ListItemSurveyOptionResponseHeaderBinding.bind(responseHeader);

      id = R.id.responsesSOR;
      ObservableRecyclerView responsesSOR = ViewBindings.findChildViewById(rootView, id);
      if (responsesSOR == null) {
        break missingId;
      }

      id = R.id.scrollViewSOR;
      NestedScrollView scrollViewSOR = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewSOR == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      InsensitiveSwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // The resource ID is spelled toolbar_SOR while the field is toolbarSOR.
      id = R.id.toolbar_SOR;
      ScrollElevationToolbar toolbarSOR = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSOR == null) {
        break missingId;
      }

      return new FragmentSurveyOptionResponsesBinding((ConstraintLayout) rootView, container,
          emptyState, errorState, binding_responseHeader, responsesSOR, scrollViewSOR, swipeRefresh,
          toolbarSOR);
    }
    // getResourceName returns the full package:type/entry name of the last ID tried, for example
    // one ending in id/swipeRefresh, and the exception message carries that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
