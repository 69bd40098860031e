/*
 * Maps the views of the dialog_publish_sp layout into one object of typed fields: publish-now and
 * publish-later cells with their switches, schedule date and time items, a title input and a
 * press-and-hold control. inflate builds the layout and passes its NestedScrollView root to bind.
 * bind looks up each child by ID and either returns the finished binding or throws, naming the
 * first ID it could not find. Callers then reach views through the fields instead of searching the
 * hierarchy themselves.
 */
package com.meltetec.android.mcm.ui.home.detail.socialpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetec.android.mcm.ui.customview.PressAndHoldView;
import com.meltetec.android.mcm.ui.customview.component.LabeledItemView;
import com.meltetec.android.mcm.ui.home.detail.socialpost.R;
import com.meltetec.android.uicomponents.cells.accessories.SwitchAccessory;
import com.meltetec.android.uicomponents.cells.basiccells.TwoLineCell;

/**
 * This class holds a reference to the views in dialog_publish_sp.xml and allows to get references of them.
 */
public final class DialogPublishSpBinding implements ViewBinding {
  /**
   * The layout's root. bind casts the passed view to NestedScrollView, so binding a view of any
   * other type throws ClassCastException.
   */
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final LabeledItemView campaignScheduleDateView;

  @NonNull
  public final LabeledItemView campaignScheduleTimeView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final PressAndHoldView pressAndHoldView;

  @NonNull
  public final TwoLineCell publishLaterCell;

  @NonNull
  public final SwitchAccessory publishLaterSwitch;

  @NonNull
  public final TwoLineCell publishNowCell;

  @NonNull
  public final SwitchAccessory publishNowSwitch;

  @NonNull
  public final TextView socialPostReviewTitleDescriptionTextView;

  @NonNull
  public final EditText socialPostReviewTitleEditText;

  @NonNull
  public final TextView socialPostReviewTitleTextView;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * The constructor only stores references and does no lookups or checks, so any caller other than
   * bind must supply matching views itself.
   */
  public DialogPublishSpBinding(@NonNull NestedScrollView rootView,
      @NonNull LabeledItemView campaignScheduleDateView,
      @NonNull LabeledItemView campaignScheduleTimeView, @NonNull Button cancelButton,
      @NonNull PressAndHoldView pressAndHoldView, @NonNull TwoLineCell publishLaterCell,
      @NonNull SwitchAccessory publishLaterSwitch, @NonNull TwoLineCell publishNowCell,
      @NonNull SwitchAccessory publishNowSwitch,
      @NonNull TextView socialPostReviewTitleDescriptionTextView,
      @NonNull EditText socialPostReviewTitleEditText,
      @NonNull TextView socialPostReviewTitleTextView, @NonNull TextView subtitleText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.campaignScheduleDateView = campaignScheduleDateView;
    this.campaignScheduleTimeView = campaignScheduleTimeView;
    this.cancelButton = cancelButton;
    this.pressAndHoldView = pressAndHoldView;
    this.publishLaterCell = publishLaterCell;
    this.publishLaterSwitch = publishLaterSwitch;
    this.publishNowCell = publishNowCell;
    this.publishNowSwitch = publishNowSwitch;
    this.socialPostReviewTitleDescriptionTextView = socialPostReviewTitleDescriptionTextView;
    this.socialPostReviewTitleEditText = socialPostReviewTitleEditText;
    this.socialPostReviewTitleTextView = socialPostReviewTitleTextView;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPublishSpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, so parent only supplies layout parameters. The
    // optional addView on the next line adds the view by hand, and bind receives the same root
    // either way.
    View root = inflater.inflate(R.layout.dialog_publish_sp, parent, false);
    // When attachToParent is true, a null parent throws NullPointerException here because addView
    // is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order, from campaignScheduleDateView to titleText. When several views
   * are missing, the exception names the earliest one in this order.
   */
  @NonNull
  public static DialogPublishSpBinding bind(@NonNull View rootView) {
    // id holds the ID of the lookup in progress. It is declared outside the labeled block so the
    // error path after the block can still report it.
    int id;
    // Any null result breaks out of this labeled block, skipping the return and falling through to
    // the exception. A fully successful run returns from inside the block.
    missingId: {
      id = R.id.campaignScheduleDateView;
      // findChildViewById searches the root's children and their descendants, so a view may sit at
      // any depth below the NestedScrollView.
      LabeledItemView campaignScheduleDateView = ViewBindings.findChildViewById(rootView, id);
      if (campaignScheduleDateView == null) {
        break missingId;
      }

      id = R.id.campaignScheduleTimeView;
      LabeledItemView campaignScheduleTimeView = ViewBindings.findChildViewById(rootView, id);
      if (campaignScheduleTimeView == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.pressAndHoldView;
      PressAndHoldView pressAndHoldView = ViewBindings.findChildViewById(rootView, id);
      if (pressAndHoldView == null) {
        break missingId;
      }

      id = R.id.publishLaterCell;
      TwoLineCell publishLaterCell = ViewBindings.findChildViewById(rootView, id);
      if (publishLaterCell == null) {
        break missingId;
      }

      id = R.id.publishLaterSwitch;
      SwitchAccessory publishLaterSwitch = ViewBindings.findChildViewById(rootView, id);
      if (publishLaterSwitch == null) {
        break missingId;
      }

      id = R.id.publishNowCell;
      TwoLineCell publishNowCell = ViewBindings.findChildViewById(rootView, id);
      if (publishNowCell == null) {
        break missingId;
      }

      id = R.id.publishNowSwitch;
      SwitchAccessory publishNowSwitch = ViewBindings.findChildViewById(rootView, id);
      if (publishNowSwitch == null) {
        break missingId;
      }

      id = R.id.socialPostReviewTitleDescriptionTextView;
      TextView socialPostReviewTitleDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (socialPostReviewTitleDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.socialPostReviewTitleEditText;
      EditText socialPostReviewTitleEditText = ViewBindings.findChildViewById(rootView, id);
      if (socialPostReviewTitleEditText == null) {
        break missingId;
      }

      id = R.id.socialPostReviewTitleTextView;
      TextView socialPostReviewTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (socialPostReviewTitleTextView == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast only after every child has been found, so a missing child is reported
      // before a wrong root type.
      return new DialogPublishSpBinding((NestedScrollView) rootView, campaignScheduleDateView,
          campaignScheduleTimeView, cancelButton, pressAndHoldView, publishLaterCell,
          publishLaterSwitch, publishNowCell, publishNowSwitch,
          socialPostReviewTitleDescriptionTextView, socialPostReviewTitleEditText,
          socialPostReviewTitleTextView, subtitleText, titleText);
    }
    // getResourceName turns the numeric ID into its full resource name, so the message identifies
    // the view by its layout name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
