/*
 * Wraps an inflated survey question row and keeps typed references to its three text views: index,
 * question text and response. inflate creates the row and passes it to bind. bind resolves each
 * child by ID in turn and either returns a full binding or throws, naming the first ID it could
 * not find.
 */
package com.meltetec.android.mcm.ui.home.detail.survey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetec.android.mcm.ui.home.detail.survey.R;

public final class ListItemSurveyResponseQuestionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView questionIndex;

  @NonNull
  public final TextView questionResponse;

  @NonNull
  public final TextView questionText;

  public ListItemSurveyResponseQuestionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView questionIndex, @NonNull TextView questionResponse,
      @NonNull TextView questionText) {
    this.rootView = rootView;
    this.questionIndex = questionIndex;
    this.questionResponse = questionResponse;
    this.questionText = questionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSurveyResponseQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes the inflater return the row rather than the parent, so
    // bind always gets the row root; attaching, when requested, happens afterwards.
    View root = inflater.inflate(R.layout.list_item_survey_response_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSurveyResponseQuestionBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so that after a break it still holds the ID of the lookup
    // that returned null.
    int id;
    // The lookups run in a fixed order: questionIndex, then questionResponse, then questionText.
    // If several views are absent, only the first one in that order is reported.
    missingId: {
      id = R.id.questionIndex;
      TextView questionIndex = ViewBindings.findChildViewById(rootView, id);
      if (questionIndex == null) {
        break missingId;
      }

      id = R.id.questionResponse;
      TextView questionResponse = ViewBindings.findChildViewById(rootView, id);
      if (questionResponse == null) {
        break missingId;
      }

      id = R.id.questionText;
      TextView questionText = ViewBindings.findChildViewById(rootView, id);
      if (questionText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed; any other root type throws a
      // ClassCastException.
      return new ListItemSurveyResponseQuestionBinding((ConstraintLayout) rootView, questionIndex,
          questionResponse, questionText);
    }
    // For example, if questionText is absent, id still equals R.id.questionText here, and the
    // message ends in id/questionText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
