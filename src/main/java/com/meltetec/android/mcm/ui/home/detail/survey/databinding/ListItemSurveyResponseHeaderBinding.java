/*
 * Wraps an inflated survey-response header row and keeps typed references to its five child views,
 * so callers read them as fields instead of looking each one up by ID. inflate builds the row from
 * its layout and passes it to bind. bind looks up each child in a fixed order and either returns a
 * complete binding or throws, naming the first ID it could not find.
 */
package com.meltetec.android.mcm.ui.home.detail.survey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetec.android.mcm.ui.home.detail.survey.R;
import com.meltetec.android.uicomponents.messaging.MCMessagingBadge;

public final class ListItemSurveyResponseHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView chevron;

  @NonNull
  public final TextView name;

  @NonNull
  public final MCMessagingBadge statusBadge;

  @NonNull
  public final TextView surveyResultsTitle;

  @NonNull
  public final TextView timestamp;

  public ListItemSurveyResponseHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView chevron, @NonNull TextView name, @NonNull MCMessagingBadge statusBadge,
      @NonNull TextView surveyResultsTitle, @NonNull TextView timestamp) {
    this.rootView = rootView;
    this.chevron = chevron;
    this.name = name;
    this.statusBadge = statusBadge;
    this.surveyResultsTitle = surveyResultsTitle;
    this.timestamp = timestamp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSurveyResponseHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always called with attach false, so it returns the row itself rather than
    // the parent. When the caller asks, the row is then added to the parent by hand, which means
    // bind always receives the row root.
    View root = inflater.inflate(R.layout.list_item_survey_response_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSurveyResponseHeaderBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that after any break it still holds the ID of
    // the failed lookup, and the exception message below can name it.
    int id;
    // Each lookup stores its ID first and breaks out on null, so the return at the end of the
    // block is reached only when all five children were found.
    missingId: {
      id = R.id.chevron;
      ImageView chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.statusBadge;
      MCMessagingBadge statusBadge = ViewBindings.findChildViewById(rootView, id);
      if (statusBadge == null) {
        break missingId;
      }

      id = R.id.surveyResultsTitle;
      TextView surveyResultsTitle = ViewBindings.findChildViewById(rootView, id);
      if (surveyResultsTitle == null) {
        break missingId;
      }

      id = R.id.timestamp;
      TextView timestamp = ViewBindings.findChildViewById(rootView, id);
      if (timestamp == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type fails
      // here with a ClassCastException.
      return new ListItemSurveyResponseHeaderBinding((ConstraintLayout) rootView, chevron, name,
          statusBadge, surveyResultsTitle, timestamp);
    }
    // getResourceName turns the numeric ID into a readable name of the form package:type/entry, so
    // a failed chevron lookup gives a message ending in id/chevron.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
