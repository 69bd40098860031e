/*
 * Binds the fragment_landing_page_style layout, whose root is a NestedScrollView, to eighteen view
 * fields plus the root. inflate creates the view tree and passes its root to bind. bind looks up
 * each child by id and stops at the first absent one, throwing a NullPointerException that names
 * its resource. One field, rootLPSF, is not a child lookup but the root itself, so it and rootView
 * always refer to the same object.
 */
package com.meltetec.android.mcm.ui.home.detail.landingpage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.meltetec.android.mcm.ui.home.detail.landingpage.R;
import com.meltetec.android.uicomponents.cells.basiccells.OneLineCell;

/**
 * Every field is final and set once, so each view reference stays the same for the lifetime of the
 * binding.
 */
public final class FragmentLandingPageStyleBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final TextView buttonMessageLabel;

  @NonNull
  public final ConstraintLayout buttonSettings;

  @NonNull
  public final OneLineCell buttonStyleTitle;

  @NonNull
  public final OneLineCell colorCombosTitle;

  @NonNull
  public final ImageView ovalButton;

  @NonNull
  public final MaterialCardView ovalButtonOption;

  @NonNull
  public final FrameLayout preview;

  @NonNull
  public final RecyclerView recycler;

  /**
   * Always the same object as rootView, because bind casts the root into it instead of searching
   * for it.
   */
  @NonNull
  public final NestedScrollView rootLPSF;

  @NonNull
  public final ImageView roundedButton;

  @NonNull
  public final MaterialCardView roundedButtonOption;

  @NonNull
  public final ImageView squareButton;

  @NonNull
  public final MaterialCardView squareButtonOption;

  /**
   * The framework Switch widget, so the view with this id must be an android.widget.Switch or a
   * subclass of it.
   */
  @NonNull
  public final Switch styleSwitch;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final AppCompatTextView textButtonPreview;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView urlLabel;

  /**
   * Parameters are positional, and several groups share a type (three ImageViews, three
   * MaterialCardViews, two OneLineCells, two NestedScrollViews), so a swap within a group would
   * still compile but attach the wrong views.
   */
  public FragmentLandingPageStyleBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView buttonMessageLabel, @NonNull ConstraintLayout buttonSettings,
      @NonNull OneLineCell buttonStyleTitle, @NonNull OneLineCell colorCombosTitle,
      @NonNull ImageView ovalButton, @NonNull MaterialCardView ovalButtonOption,
      @NonNull FrameLayout preview, @NonNull RecyclerView recycler,
      @NonNull NestedScrollView rootLPSF, @NonNull ImageView roundedButton,
      @NonNull MaterialCardView roundedButtonOption, @NonNull ImageView squareButton,
      @NonNull MaterialCardView squareButtonOption, @NonNull Switch styleSwitch,
      @NonNull TextView subtitleText, @NonNull AppCompatTextView textButtonPreview,
      @NonNull TextView titleText, @NonNull TextView urlLabel) {
    this.rootView = rootView;
    this.buttonMessageLabel = buttonMessageLabel;
    this.buttonSettings = buttonSettings;
    this.buttonStyleTitle = buttonStyleTitle;
    this.colorCombosTitle = colorCombosTitle;
    this.ovalButton = ovalButton;
    this.ovalButtonOption = ovalButtonOption;
    this.preview = preview;
    this.recycler = recycler;
    this.rootLPSF = rootLPSF;
    this.roundedButton = roundedButton;
    this.roundedButtonOption = roundedButtonOption;
    this.squareButton = squareButton;
    this.squareButtonOption = squareButtonOption;
    this.styleSwitch = styleSwitch;
    this.subtitleText = subtitleText;
    this.textButtonPreview = textButtonPreview;
    this.titleText = titleText;
    this.urlLabel = urlLabel;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLandingPageStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached (false); parent only provides layout parameters to the new root
    // here.
    View root = inflater.inflate(R.layout.fragment_landing_page_style, parent, false);
    // The root is added to parent by hand, and only when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLandingPageStyleBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so it still holds the missing view's id after a break.
    int id;
    missingId: {
      // Lookups run in a fixed order, so when several views are absent only the first in this
      // order is reported.
      id = R.id.buttonMessageLabel;
      TextView buttonMessageLabel = ViewBindings.findChildViewById(rootView, id);
      if (buttonMessageLabel == null) {
        break missingId;
      }

      id = R.id.buttonSettings;
      ConstraintLayout buttonSettings = ViewBindings.findChildViewById(rootView, id);
      if (buttonSettings == null) {
        break missingId;
      }

      id = R.id.buttonStyleTitle;
      OneLineCell buttonStyleTitle = ViewBindings.findChildViewById(rootView, id);
      if (buttonStyleTitle == null) {
        break missingId;
      }

      id = R.id.colorCombosTitle;
      OneLineCell colorCombosTitle = ViewBindings.findChildViewById(rootView, id);
      if (colorCombosTitle == null) {
        break missingId;
      }

      id = R.id.ovalButton;
      // If a view with this id exists but is not an ImageView, the implicit cast fails with
      // ClassCastException here rather than the NullPointerException below.
      ImageView ovalButton = ViewBindings.findChildViewById(rootView, id);
      if (ovalButton == null) {
        break missingId;
      }

      id = R.id.ovalButtonOption;
      MaterialCardView ovalButtonOption = ViewBindings.findChildViewById(rootView, id);
      if (ovalButtonOption == null) {
        break missingId;
      }

      id = R.id.preview;
      FrameLayout preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // The root is taken directly because findChildViewById searches only the root's children and
      // their descendants, never the root itself. This cast runs in the middle of the lookups, so
      // a root of another type throws ClassCastException before the remaining views are checked.
      NestedScrollView rootLPSF = (NestedScrollView) rootView;

      id = R.id.roundedButton;
      ImageView roundedButton = ViewBindings.findChildViewById(rootView, id);
      if (roundedButton == null) {
        break missingId;
      }

      id = R.id.roundedButtonOption;
      MaterialCardView roundedButtonOption = ViewBindings.findChildViewById(rootView, id);
      if (roundedButtonOption == null) {
        break missingId;
      }

      id = R.id.squareButton;
      ImageView squareButton = ViewBindings.findChildViewById(rootView, id);
      if (squareButton == null) {
        break missingId;
      }

      id = R.id.squareButtonOption;
      MaterialCardView squareButtonOption = ViewBindings.findChildViewById(rootView, id);
      if (squareButtonOption == null) {
        break missingId;
      }

      id = R.id.styleSwitch;
      Switch styleSwitch = ViewBindings.findChildViewById(rootView, id);
      if (styleSwitch == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.textButtonPreview;
      AppCompatTextView textButtonPreview = ViewBindings.findChildViewById(rootView, id);
      if (textButtonPreview == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.urlLabel;
      TextView urlLabel = ViewBindings.findChildViewById(rootView, id);
      if (urlLabel == null) {
        break missingId;
      }

      // Reached only after every lookup succeeds; rootView and rootLPSF receive the same
      // NestedScrollView.
      return new FragmentLandingPageStyleBinding((NestedScrollView) rootView, buttonMessageLabel,
          buttonSettings, buttonStyleTitle, colorCombosTitle, ovalButton, ovalButtonOption, preview,
          recycler, rootLPSF, roundedButton, roundedButtonOption, squareButton, squareButtonOption,
          styleSwitch, subtitleText, textButtonPreview, titleText, urlLabel);
    }
    // For example, an absent styleSwitch breaks out after the thirteenth child lookup, and its
    // full resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
