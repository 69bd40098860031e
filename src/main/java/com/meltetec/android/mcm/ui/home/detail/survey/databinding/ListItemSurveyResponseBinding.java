/*
 * Wraps one survey response row, which shows a contact name, a timestamp, a messaging badge and an
 * arrow, laid out against a ConstraintLayout barrier. inflate builds the row and calls bind, which
 * resolves five children by id and builds the holder only if all are found. The barrier is
 * required like the visible views, so a layout without it fails in bind.
 */
package com.meltetec.android.mcm.ui.home.detail.survey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetec.android.mcm.ui.home.detail.survey.R;
import com.meltetec.android.uicomponents.messaging.MCMessagingBadge;

public final class ListItemSurveyResponseBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final TextView contactName;

  @NonNull
  public final MCMessagingBadge responseBadge;

  @NonNull
  public final TextView responseTimestamp;

  /**
   * Barrier is a ConstraintLayout helper that positions other views and draws nothing itself. It
   * must still carry its id in the layout, or bind throws.
   */
  @NonNull
  public final Barrier surveyResponseBarrier;

  public ListItemSurveyResponseBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrow,
      @NonNull TextView contactName, @NonNull MCMessagingBadge responseBadge,
      @NonNull TextView responseTimestamp, @NonNull Barrier surveyResponseBarrier) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.contactName = contactName;
    this.responseBadge = responseBadge;
    this.responseTimestamp = responseTimestamp;
    this.surveyResponseBarrier = surveyResponseBarrier;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSurveyResponseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the root the parent's layout
    // parameters. Attaching happens only through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_survey_response, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSurveyResponseBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    // Lookups run in alphabetical order of the field names, and each null breaks out before later
    // ones are tried. For example, if responseBadge is missing, responseTimestamp and
    // surveyResponseBarrier are never checked, and the error names responseBadge.
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.contactName;
      TextView contactName = ViewBindings.findChildViewById(rootView, id);
      if (contactName == null) {
        break missingId;
      }

      id = R.id.responseBadge;
      MCMessagingBadge responseBadge = ViewBindings.findChildViewById(rootView, id);
      if (responseBadge == null) {
        break missingId;
      }

      id = R.id.responseTimestamp;
      TextView responseTimestamp = ViewBindings.findChildViewById(rootView, id);
      if (responseTimestamp == null) {
        break missingId;
      }

      id = R.id.surveyResponseBarrier;
      Barrier surveyResponseBarrier = ViewBindings.findChildViewById(rootView, id);
      if (surveyResponseBarrier == null) {
        break missingId;
      }

      // All five views were found by this point. The root is cast to ConstraintLayout here, which
      // fails for any other root type.
      return new ListItemSurveyResponseBinding((ConstraintLayout) rootView, arrow, contactName,
          responseBadge, responseTimestamp, surveyResponseBarrier);
    }
    // id holds the lookup that failed, and its resource name forms the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
