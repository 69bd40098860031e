/*
 * Gives typed, final references to the option response header row: a LinearLayout root holding two
 * TextViews and a RecyclerView. It has bind but no inflate, so a caller must already hold the
 * row's root view; FragmentSurveyOptionResponsesBinding.bind passes it the view found under
 * R.id.responseHeader.
 */
package com.meltetec.android.mcm.ui.home.detail.survey.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetec.android.mcm.ui.home.detail.survey.R;

public final class ListItemSurveyOptionResponseHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView headerTextSOR;

  @NonNull
  public final TextView listLabelSOR;

  @NonNull
  public final RecyclerView questionOptionSOR;

  public ListItemSurveyOptionResponseHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView headerTextSOR, @NonNull TextView listLabelSOR,
      @NonNull RecyclerView questionOptionSOR) {
    this.rootView = rootView;
    this.headerTextSOR = headerTextSOR;
    this.listLabelSOR = listLabelSOR;
    this.questionOptionSOR = questionOptionSOR;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * id is set before each search, so a null result that breaks the block names that child. The
   * root is cast to LinearLayout only after all three children are found, so an absent child is
   * reported before a wrong root type raises ClassCastException. The underscored IDs map to fields
   * without the underscore.
   */
  @NonNull
  public static ListItemSurveyOptionResponseHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.headerText_SOR;
      TextView headerTextSOR = ViewBindings.findChildViewById(rootView, id);
      if (headerTextSOR == null) {
        break missingId;
      }

      id = R.id.listLabel_SOR;
      TextView listLabelSOR = ViewBindings.findChildViewById(rootView, id);
      if (listLabelSOR == null) {
        break missingId;
      }

      id = R.id.questionOption_SOR;
      RecyclerView questionOptionSOR = ViewBindings.findChildViewById(rootView, id);
      if (questionOptionSOR == null) {
        break missingId;
      }

      return new ListItemSurveyOptionResponseHeaderBinding((LinearLayout) rootView, headerTextSOR,
          listLabelSOR, questionOptionSOR);
    }
    // The full resource name of the last ID tried goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
