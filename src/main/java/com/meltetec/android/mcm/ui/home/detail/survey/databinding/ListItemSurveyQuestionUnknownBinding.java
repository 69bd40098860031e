/*
 * Wraps the row used for a question of unknown type. The row carries a collapse icon, a separate
 * info icon, the question text and a responses label. inflate creates the row and delegates to
 * bind, which resolves the four children by id and throws naming the first id it cannot find. All
 * fields are final and assigned once in the constructor.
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

public final class ListItemSurveyQuestionUnknownBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Both icon fields share the IconAccessory type but come from different ids,
   * collapseQuestionIcon and infoIcon. A layout that lacks either one fails in bind.
   */
  @NonNull
  public final IconAccessory collapseQuestionIcon;

  @NonNull
  public final IconAccessory infoIcon;

  @NonNull
  public final LabeledItemView questionText;

  @NonNull
  public final LabeledItemView responsesLabel;

  public ListItemSurveyQuestionUnknownBinding(@NonNull ConstraintLayout rootView,
      @NonNull IconAccessory collapseQuestionIcon, @NonNull IconAccessory infoIcon,
      @NonNull LabeledItemView questionText, @NonNull LabeledItemView responsesLabel) {
    this.rootView = rootView;
    this.collapseQuestionIcon = collapseQuestionIcon;
    this.infoIcon = infoIcon;
    this.questionText = questionText;
    this.responsesLabel = responsesLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSurveyQuestionUnknownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by an explicit addView rather than by the inflater. The parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_survey_question_unknown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSurveyQuestionUnknownBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    // Children are checked in alphabetical order of their names, and a null exits the block at
    // once. If infoIcon is absent, questionText and responsesLabel are never looked up.
    missingId: {
      id = R.id.collapseQuestionIcon;
      IconAccessory collapseQuestionIcon = ViewBindings.findChildViewById(rootView, id);
      if (collapseQuestionIcon == null) {
        break missingId;
      }

      id = R.id.infoIcon;
      IconAccessory infoIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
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

      // The root is cast to ConstraintLayout only once all four children exist. A root of another
      // type throws ClassCastException here.
      return new ListItemSurveyQuestionUnknownBinding((ConstraintLayout) rootView,
          collapseQuestionIcon, infoIcon, questionText, responsesLabel);
    }
    // The message comes from the resource name of the id that was being looked up when the search
    // stopped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
