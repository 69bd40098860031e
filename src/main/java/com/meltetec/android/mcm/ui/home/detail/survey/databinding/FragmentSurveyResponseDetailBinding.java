/*
 * Gives a fragment typed, final references to the survey response detail layout: a
 * ConstraintLayout root, a progress bar, an ObservableRecyclerView named responses and a toolbar.
 * inflate builds the view tree from the layout resource and passes its root to bind. bind finds
 * the three children by ID and fails on the first absent one.
 */
package com.meltetec.android.mcm.ui.home.detail.survey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetec.android.mcm.ui.ObservableRecyclerView;
import com.meltetec.android.mcm.ui.customview.ScrollElevationToolbar;
import com.meltetec.android.mcm.ui.home.detail.survey.R;

public final class FragmentSurveyResponseDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView, because bind obtains it by casting the root view.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ObservableRecyclerView responses;

  @NonNull
  public final ScrollElevationToolbar toolbar;

  public FragmentSurveyResponseDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ProgressBar progressBar,
      @NonNull ObservableRecyclerView responses, @NonNull ScrollElevationToolbar toolbar) {
    this.rootView = rootView;
    this.container = container;
    this.progressBar = progressBar;
    this.responses = responses;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * bind always receives the layout root, because attaching happens afterwards through addView.
   * parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static FragmentSurveyResponseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_survey_response_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Order is progressBar, responses, toolbar, with id set before each search. If responses and
   * toolbar are both absent, the message names responses.
   */
  @NonNull
  public static FragmentSurveyResponseDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Throws ClassCastException if the root is not a ConstraintLayout, before any child is
      // searched for.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.responses;
      ObservableRecyclerView responses = ViewBindings.findChildViewById(rootView, id);
      if (responses == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ScrollElevationToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentSurveyResponseDetailBinding((ConstraintLayout) rootView, container,
          progressBar, responses, toolbar);
    }
    // The resource name of the last ID tried goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
