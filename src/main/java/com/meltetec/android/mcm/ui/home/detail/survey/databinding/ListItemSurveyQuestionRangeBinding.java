/*
 * Wraps a range or rating question row that shows an average-rating stats view and a bar chart
 * from the MPAndroidChart library beneath the question text. inflate creates the row and calls
 * bind, which resolves four children by id and builds the holder only when every one is present.
 * The binding holds the chart reference but configures nothing on it. Data, axes and styling are
 * left to the caller.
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

import com.github.mikephil.charting.charts.BarChart;
import com.meltetec.android.mcm.ui.customview.HorizontalStatsView;
import com.meltetec.android.mcm.ui.customview.component.LabeledItemView;
import com.meltetec.android.mcm.ui.home.detail.survey.R;
import com.meltetec.android.uicomponents.cells.accessories.IconAccessory;

public final class ListItemSurveyQuestionRangeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final HorizontalStatsView averageRating;

  /**
   * This is the MPAndroidChart bar chart. It carries no data until the caller sets some.
   */
  @NonNull
  public final BarChart chart;

  @NonNull
  public final IconAccessory collapseQuestionIcon;

  @NonNull
  public final LabeledItemView questionText;

  /**
   * The constructor takes the views in the same order bind finds them, after the root. Arguments
   * must be non-null because each field is marked NonNull.
   */
  public ListItemSurveyQuestionRangeBinding(@NonNull ConstraintLayout rootView,
      @NonNull HorizontalStatsView averageRating, @NonNull BarChart chart,
      @NonNull IconAccessory collapseQuestionIcon, @NonNull LabeledItemView questionText) {
    this.rootView = rootView;
    this.averageRating = averageRating;
    this.chart = chart;
    this.collapseQuestionIcon = collapseQuestionIcon;
    this.questionText = questionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSurveyQuestionRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so the parent only provides layout parameters. A
    // true attachToParent then calls addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_survey_question_range, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSurveyQuestionRangeBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    // The four lookups follow the alphabetical order of the field names, and the first null ends
    // the search. For example, a missing chart stops the search before collapseQuestionIcon, and
    // the error reports chart.
    missingId: {
      id = R.id.averageRating;
      HorizontalStatsView averageRating = ViewBindings.findChildViewById(rootView, id);
      if (averageRating == null) {
        break missingId;
      }

      id = R.id.chart;
      BarChart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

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

      return new ListItemSurveyQuestionRangeBinding((ConstraintLayout) rootView, averageRating, chart,
          collapseQuestionIcon, questionText);
    }
    // The failing id's full resource name is built into the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
