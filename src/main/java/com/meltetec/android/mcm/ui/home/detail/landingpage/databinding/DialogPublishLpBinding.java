/*
 * Holds typed references to the views of the dialog_publish_lp layout, so callers can reach them
 * without repeated lookups. An instance comes from inflate, which builds the layout and hands its
 * root to bind, or from calling bind directly on a root that was inflated elsewhere. bind looks up
 * each child by id in a fixed order and throws on the first one it cannot find, so an instance
 * that bind returns has all eleven child references set. getRoot returns the NestedScrollView at
 * the top of the hierarchy, which is the view a dialog or parent should display.
 */
package com.meltetec.android.mcm.ui.home.detail.landingpage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetec.android.mcm.ui.customview.PressAndHoldView;
import com.meltetec.android.mcm.ui.home.detail.landingpage.R;

public final class DialogPublishLpBinding implements ViewBinding {
  /**
   * Root passed to bind, cast to NestedScrollView, and the object getRoot returns.
   */
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final Button acceptTermsButton;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final PressAndHoldView pressAndHoldView;

  @NonNull
  public final FrameLayout termsFrameLayout;

  @NonNull
  public final TextView termsTextView;

  @NonNull
  public final EditText titleEditText;

  @NonNull
  public final TextView titleSubtitleTextView;

  @NonNull
  public final TextView titleTitleTextView;

  @NonNull
  public final TextView trackingSubtitleTextView;

  @NonNull
  public final Switch trackingSwitch;

  @NonNull
  public final TextView trackingTitleTextView;

  /**
   * Only stores the references and checks nothing itself; all validation happens in bind, so a
   * direct caller must supply views from one inflated hierarchy.
   */
  public DialogPublishLpBinding(@NonNull NestedScrollView rootView,
      @NonNull Button acceptTermsButton, @NonNull Button cancelButton,
      @NonNull PressAndHoldView pressAndHoldView, @NonNull FrameLayout termsFrameLayout,
      @NonNull TextView termsTextView, @NonNull EditText titleEditText,
      @NonNull TextView titleSubtitleTextView, @NonNull TextView titleTitleTextView,
      @NonNull TextView trackingSubtitleTextView, @NonNull Switch trackingSwitch,
      @NonNull TextView trackingTitleTextView) {
    this.rootView = rootView;
    this.acceptTermsButton = acceptTermsButton;
    this.cancelButton = cancelButton;
    this.pressAndHoldView = pressAndHoldView;
    this.termsFrameLayout = termsFrameLayout;
    this.termsTextView = termsTextView;
    this.titleEditText = titleEditText;
    this.titleSubtitleTextView = titleSubtitleTextView;
    this.titleTitleTextView = titleTitleTextView;
    this.trackingSubtitleTextView = trackingSubtitleTextView;
    this.trackingSwitch = trackingSwitch;
    this.trackingTitleTextView = trackingTitleTextView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPublishLpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false here so the parent only supplies layout parameters;
    // attaching, when asked for, is done on the next lines.
    View root = inflater.inflate(R.layout.dialog_publish_lp, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPublishLpBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id of the lookup
    // that just failed.
    int id;
    // Each step sets id before looking up the view and breaks out of this block on null; for
    // example, if acceptTermsButton is found but cancelButton is not, id equals R.id.cancelButton
    // when control reaches the error path below.
    missingId: {
      id = R.id.acceptTermsButton;
      Button acceptTermsButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptTermsButton == null) {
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

      id = R.id.termsFrameLayout;
      FrameLayout termsFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (termsFrameLayout == null) {
        break missingId;
      }

      id = R.id.termsTextView;
      TextView termsTextView = ViewBindings.findChildViewById(rootView, id);
      if (termsTextView == null) {
        break missingId;
      }

      id = R.id.titleEditText;
      EditText titleEditText = ViewBindings.findChildViewById(rootView, id);
      if (titleEditText == null) {
        break missingId;
      }

      id = R.id.titleSubtitleTextView;
      TextView titleSubtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleSubtitleTextView == null) {
        break missingId;
      }

      id = R.id.titleTitleTextView;
      TextView titleTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTitleTextView == null) {
        break missingId;
      }

      id = R.id.trackingSubtitleTextView;
      TextView trackingSubtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (trackingSubtitleTextView == null) {
        break missingId;
      }

      id = R.id.trackingSwitch;
      Switch trackingSwitch = ViewBindings.findChildViewById(rootView, id);
      if (trackingSwitch == null) {
        break missingId;
      }

      id = R.id.trackingTitleTextView;
      TextView trackingTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (trackingTitleTextView == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed; the cast throws ClassCastException if the
      // layout root is not a NestedScrollView.
      return new DialogPublishLpBinding((NestedScrollView) rootView, acceptTermsButton,
          cancelButton, pressAndHoldView, termsFrameLayout, termsTextView, titleEditText,
          titleSubtitleTextView, titleTitleTextView, trackingSubtitleTextView, trackingSwitch,
          trackingTitleTextView);
    }
    // Converts the numeric id into its resource name so the exception message names the view that
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
