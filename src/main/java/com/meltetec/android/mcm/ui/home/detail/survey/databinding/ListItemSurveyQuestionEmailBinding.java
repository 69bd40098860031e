/*
 * Turns an inflated email-question row into one object that holds typed references to its child
 * views, so callers reach them without repeated id lookups. inflate builds the row from its layout
 * resource, attaches it to a parent if asked, and passes the root to bind. bind finds each of the
 * six children by id and builds the holder only when every one is present. bind can also be called
 * alone on a row that was inflated elsewhere. All fields are final and set once, so a binding
 * always refers to the views of a single row.
 */
package com.meltetec.android.mcm.ui.home.detail.survey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetec.android.mcm.ui.customview.component.LabeledItemView;
import com.meltetec.android.mcm.ui.home.detail.survey.R;
import com.meltetec.android.uicomponents.cells.accessories.IconAccessory;

public final class ListItemSurveyQuestionEmailBinding implements ViewBinding {
  /**
   * This is the object getRoot returns. bind casts the supplied view to ConstraintLayout, so the
   * layout's top element must be of that type.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final IconAccessory collapseQuestionIcon;

  @NonNull
  public final LinearLayout countsContainer;

  /**
   * The three count views are found among the root's descendants like the others. The binding does
   * not show whether they sit inside countsContainer.
   */
  @NonNull
  public final LabeledItemView knownEmailsCount;

  @NonNull
  public final LabeledItemView newEmailsCount;

  @NonNull
  public final LabeledItemView questionText;

  @NonNull
  public final LabeledItemView unknownEmailsCount;

  public ListItemSurveyQuestionEmailBinding(@NonNull ConstraintLayout rootView,
      @NonNull IconAccessory collapseQuestionIcon, @NonNull LinearLayout countsContainer,
      @NonNull LabeledItemView knownEmailsCount, @NonNull LabeledItemView newEmailsCount,
      @NonNull LabeledItemView questionText, @NonNull LabeledItemView unknownEmailsCount) {
    this.rootView = rootView;
    this.collapseQuestionIcon = collapseQuestionIcon;
    this.countsContainer = countsContainer;
    this.knownEmailsCount = knownEmailsCount;
    this.newEmailsCount = newEmailsCount;
    this.questionText = questionText;
    this.unknownEmailsCount = unknownEmailsCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSurveyQuestionEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so it can supply layout parameters for the root, but attachment is left
    // to the caller. When attachToParent is true, parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.list_item_survey_question_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSurveyQuestionEmailBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    // Lookups run in the alphabetical order of the field names, and the first null leaves this
    // labeled block. Only that id is reported, and later views are not checked: if countsContainer
    // is absent, knownEmailsCount and the rest are never searched for.
    missingId: {
      id = R.id.collapseQuestionIcon;
      IconAccessory collapseQuestionIcon = ViewBindings.findChildViewById(rootView, id);
      if (collapseQuestionIcon == null) {
        break missingId;
      }

      id = R.id.countsContainer;
      LinearLayout countsContainer = ViewBindings.findChildViewById(rootView, id);
      if (countsContainer == null) {
        break missingId;
      }

      id = R.id.knownEmailsCount;
      LabeledItemView knownEmailsCount = ViewBindings.findChildViewById(rootView, id);
      if (knownEmailsCount == null) {
        break missingId;
      }

      id = R.id.newEmailsCount;
      LabeledItemView newEmailsCount = ViewBindings.findChildViewById(rootView, id);
      if (newEmailsCount == null) {
        break missingId;
      }

      id = R.id.questionText;
      LabeledItemView questionText = ViewBindings.findChildViewById(rootView, id);
      if (questionText == null) {
        break missingId;
      }

      id = R.id.unknownEmailsCount;
      LabeledItemView unknownEmailsCount = ViewBindings.findChildViewById(rootView, id);
      if (unknownEmailsCount == null) {
        break missingId;
      }

      // This line is reached only when all six lookups succeeded.
      return new ListItemSurveyQuestionEmailBinding((ConstraintLayout) rootView,
          collapseQuestionIcon, countsContainer, knownEmailsCount, newEmailsCount, questionText,
          unknownEmailsCount);
    }
    // id still holds the lookup that failed. getResourceName expands it to its full resource name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
