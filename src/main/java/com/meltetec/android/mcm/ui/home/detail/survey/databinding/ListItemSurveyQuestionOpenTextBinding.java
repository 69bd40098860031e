/*
 * Wraps an open-text question row so its collapse icon, question text and responses label can be
 * reached as fields. inflate creates the row and delegates to bind, which resolves the three
 * children by id. The holder is built only when all three are found, and otherwise the first
 * missing id is reported. The fields are final, so one binding stays tied to one row.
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

import com.meltetec.android.mcm.ui.customview.component.LabeledItemView;
import com.meltetec.android.mcm.ui.home.detail.survey.R;
import com.meltetec.android.uicomponents.cells.accessories.IconAccessory;

public final class ListItemSurveyQuestionOpenTextBinding implements ViewBinding {
  /**
   * This is the object getRoot returns. bind casts the root view to ConstraintLayout, which
   * requires that type at the top of the layout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final IconAccessory collapseQuestionIcon;

  @NonNull
  public final LabeledItemView questionText;

  @NonNull
  public final LabeledItemView responsesLabel;

  public ListItemSurveyQuestionOpenTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull IconAccessory collapseQuestionIcon, @NonNull LabeledItemView questionText,
      @NonNull LabeledItemView responsesLabel) {
    this.rootView = rootView;
    this.collapseQuestionIcon = collapseQuestionIcon;
    this.questionText = questionText;
    this.responsesLabel = responsesLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSurveyQuestionOpenTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. The parent only shapes the layout
    // parameters, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_survey_question_open_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSurveyQuestionOpenTextBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    // The checks follow the alphabetical order of the field names. A null breaks out before later
    // views are searched: if questionText is missing, responsesLabel is never looked up.
    missingId: {
      id = R.id.collapseQuestionIcon;
      IconAccessory collapseQuestionIcon = ViewBindings.findChildViewById(rootView, id);
      if (collapseQuestionIcon == null) {
        break missingId;
      }

      id = R.id.questionText;
      LabeledItemView questionText = ViewBindings.findChildViewById(rootView, id);
      if (questionText == null) {
        break missingId;
      }

      id = R.id.responsesLabel;
      LabeledItemView responsesLabel = ViewBindings.findChildViewById(rootView, id);
      if (responsesLabel == null) {
        break missingId;
      }

      return new ListItemSurveyQuestionOpenTextBinding((ConstraintLayout) rootView,
          collapseQuestionIcon, questionText, responsesLabel);
    }
    // The name of the failed id is looked up through the root's resources and used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
