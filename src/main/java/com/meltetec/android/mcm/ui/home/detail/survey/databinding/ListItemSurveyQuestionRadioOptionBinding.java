/*
 * Wraps one option row inside a single-choice question. It shows the option name, a percentage bar
 * with its numeric value, a response count and a disclosure icon. inflate builds the row and hands
 * it to bind, which resolves five children by id in a fixed order and throws on the first one that
 * is missing. The binding sets no text or bar values. Callers fill the views after binding,
 * typically each time an option row is shown or reused.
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

import com.meltetec.android.mcm.ui.customview.component.PercentageBarView;
import com.meltetec.android.mcm.ui.home.detail.survey.R;

public final class ListItemSurveyQuestionRadioOptionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The binding finds this ImageView but gives it no image or visibility. Any change is made by
   * the caller.
   */
  @NonNull
  public final ImageView disclosureIcon;

  @NonNull
  public final TextView optionName;

  /**
   * The caller updates percentageBar and percentageValue separately. Nothing here keeps the bar
   * and the text in step.
   */
  @NonNull
  public final PercentageBarView percentageBar;

  @NonNull
  public final TextView percentageValue;

  @NonNull
  public final TextView responseCount;

  public ListItemSurveyQuestionRadioOptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView disclosureIcon, @NonNull TextView optionName,
      @NonNull PercentageBarView percentageBar, @NonNull TextView percentageValue,
      @NonNull TextView responseCount) {
    this.rootView = rootView;
    this.disclosureIcon = disclosureIcon;
    this.optionName = optionName;
    this.percentageBar = percentageBar;
    this.percentageValue = percentageValue;
    this.responseCount = responseCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSurveyQuestionRadioOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only contributes layout parameters at inflation. The row is added to it
    // explicitly when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.list_item_survey_question_radio_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSurveyQuestionRadioOptionBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    // Lookups go in alphabetical order of the field names, and each null breaks out at once. If
    // percentageBar is missing, percentageValue and responseCount are never checked, and the error
    // names percentageBar.
    missingId: {
      id = R.id.disclosureIcon;
      ImageView disclosureIcon = ViewBindings.findChildViewById(rootView, id);
      if (disclosureIcon == null) {
        break missingId;
      }

      id = R.id.optionName;
      TextView optionName = ViewBindings.findChildViewById(rootView, id);
      if (optionName == null) {
        break missingId;
      }

      id = R.id.percentageBar;
      PercentageBarView percentageBar = ViewBindings.findChildViewById(rootView, id);
      if (percentageBar == null) {
        break missingId;
      }

      id = R.id.percentageValue;
      TextView percentageValue = ViewBindings.findChildViewById(rootView, id);
      if (percentageValue == null) {
        break missingId;
      }

      id = R.id.responseCount;
      TextView responseCount = ViewBindings.findChildViewById(rootView, id);
      if (responseCount == null) {
        break missingId;
      }

      // Only here, after all five views were found, is the root cast to ConstraintLayout and the
      // holder created.
      return new ListItemSurveyQuestionRadioOptionBinding((ConstraintLayout) rootView, disclosureIcon,
          optionName, percentageBar, percentageValue, responseCount);
    }
    // The id of the lookup that failed is turned into its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
