/*
 * Wraps a single-choice question row that pairs a collapse icon and question text with a nested
 * list of options. inflate creates the row and calls bind, which looks up three children by id and
 * builds the holder only if all of them exist. The binding only keeps a reference to the options
 * RecyclerView. It sets no adapter or layout manager, so the caller has to do that before the list
 * can show anything.
 */
package com.meltetec.android.mcm.ui.home.detail.survey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetec.android.mcm.ui.customview.component.LabeledItemView;
import com.meltetec.android.mcm.ui.home.detail.survey.R;
import com.meltetec.android.uicomponents.cells.accessories.IconAccessory;

public final class ListItemSurveyQuestionRadioBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final IconAccessory collapseQuestionIcon;

  /**
   * This is a plain reference to the nested list. Any adapter, layout manager or item decoration
   * has to be attached by the code that uses the binding.
   */
  @NonNull
  public final RecyclerView questionOptions;

  @NonNull
  public final LabeledItemView questionText;

  public ListItemSurveyQuestionRadioBinding(@NonNull ConstraintLayout rootView,
      @NonNull IconAccessory collapseQuestionIcon, @NonNull RecyclerView questionOptions,
      @NonNull LabeledItemView questionText) {
    this.rootView = rootView;
    this.collapseQuestionIcon = collapseQuestionIcon;
    this.questionOptions = questionOptions;
    this.questionText = questionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSurveyQuestionRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached, and attaching depends only on attachToParent.
    // Passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.list_item_survey_question_radio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSurveyQuestionRadioBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    // The views are checked in alphabetical order of their names, and the first null exits this
    // block. For example, when questionOptions is absent, questionText is not looked up.
    missingId: {
      id = R.id.collapseQuestionIcon;
      IconAccessory collapseQuestionIcon = ViewBindings.findChildViewById(rootView, id);
      if (collapseQuestionIcon == null) {
        break missingId;
      }

      id = R.id.questionOptions;
      RecyclerView questionOptions = ViewBindings.findChildViewById(rootView, id);
      if (questionOptions == null) {
        break missingId;
      }

      id = R.id.questionText;
      LabeledItemView questionText = ViewBindings.findChildViewById(rootView, id);
      if (questionText == null) {
        break missingId;
      }

      return new ListItemSurveyQuestionRadioBinding((ConstraintLayout) rootView, collapseQuestionIcon,
          questionOptions, questionText);
    }
    // The message names whichever id was being resolved when the lookup stopped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
