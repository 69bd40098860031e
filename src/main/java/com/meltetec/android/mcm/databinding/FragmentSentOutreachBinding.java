/*
 * Holds typed references to the views of the sent-outreach layout: buttons, title and subtitle
 * texts, an image and two guidelines. inflate builds the tree from R.layout.fragment_sent_outreach
 * and delegates to bind. bind checks seven required children in a fixed order and stops at the
 * first missing one with a NullPointerException naming it. The two guidelines are looked up
 * without that check and may be null, so code reading horizontalGuidelineSO or verticalGuidelineSO
 * must test for null. The root must be a ConstraintLayout and is stored twice, as rootView and
 * rootConstraintLayoutSO.
 */
package com.meltetec.android.mcm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.meltetec.android.mcm.R;
import com.meltetec.android.uicomponents.buttons.MCButton;

public final class FragmentSentOutreachBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton doneFabSO;

  @NonNull
  public final MCButton flatButtonSO;

  /**
   * Null when the layout in use has no horizontalGuideline_SO; bind never fails because of it.
   */
  @Nullable
  public final Guideline horizontalGuidelineSO;

  @NonNull
  public final ConstraintLayout rootConstraintLayoutSO;

  @NonNull
  public final AppCompatImageButton shareButtonSO;

  @NonNull
  public final TextView subtitleTextViewSO;

  @NonNull
  public final ImageView successImageViewSO;

  @NonNull
  public final MCButton textButtonSO;

  @NonNull
  public final TextView titleTextViewSO;

  @Nullable
  public final Guideline verticalGuidelineSO;

  /**
   * Stores the references as given, without checks, so a direct caller must supply the same
   * non-null views bind would. Only the two guidelines may be null.
   */
  public FragmentSentOutreachBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton doneFabSO, @NonNull MCButton flatButtonSO,
      @Nullable Guideline horizontalGuidelineSO, @NonNull ConstraintLayout rootConstraintLayoutSO,
      @NonNull AppCompatImageButton shareButtonSO, @NonNull TextView subtitleTextViewSO,
      @NonNull ImageView successImageViewSO, @NonNull MCButton textButtonSO,
      @NonNull TextView titleTextViewSO, @Nullable Guideline verticalGuidelineSO) {
    this.rootView = rootView;
    this.doneFabSO = doneFabSO;
    this.flatButtonSO = flatButtonSO;
    this.horizontalGuidelineSO = horizontalGuidelineSO;
    this.rootConstraintLayoutSO = rootConstraintLayoutSO;
    this.shareButtonSO = shareButtonSO;
    this.subtitleTextViewSO = subtitleTextViewSO;
    this.successImageViewSO = successImageViewSO;
    this.textButtonSO = textButtonSO;
    this.titleTextViewSO = titleTextViewSO;
    this.verticalGuidelineSO = verticalGuidelineSO;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSentOutreachBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, so parent only shapes the layout parameters. If attachToParent is true,
    // parent must not be null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_sent_outreach, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSentOutreachBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.doneFabSO;
      FloatingActionButton doneFabSO = ViewBindings.findChildViewById(rootView, id);
      if (doneFabSO == null) {
        break missingId;
      }

      id = R.id.flatButtonSO;
      MCButton flatButtonSO = ViewBindings.findChildViewById(rootView, id);
      if (flatButtonSO == null) {
        break missingId;
      }

      // Optional: may be absent in some layout variants.
      Guideline horizontalGuidelineSO =
          ViewBindings.findChildViewById(rootView, R.id.horizontalGuideline_SO);

      // The same object as rootView, taken by cast rather than by lookup. A root of another type
      // throws ClassCastException.
      ConstraintLayout rootConstraintLayoutSO = (ConstraintLayout) rootView;

      // The guideline lookup above leaves id untouched, so a failure from here on still reports
      // the required view's own id.
      id = R.id.shareButtonSO;
      AppCompatImageButton shareButtonSO = ViewBindings.findChildViewById(rootView, id);
      if (shareButtonSO == null) {
        break missingId;
      }

      id = R.id.subtitleTextViewSO;
      TextView subtitleTextViewSO = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextViewSO == null) {
        break missingId;
      }

      id = R.id.successImageViewSO;
      ImageView successImageViewSO = ViewBindings.findChildViewById(rootView, id);
      if (successImageViewSO == null) {
        break missingId;
      }

      id = R.id.textButtonSO;
      MCButton textButtonSO = ViewBindings.findChildViewById(rootView, id);
      if (textButtonSO == null) {
        break missingId;
      }

      id = R.id.titleTextViewSO;
      TextView titleTextViewSO = ViewBindings.findChildViewById(rootView, id);
      if (titleTextViewSO == null) {
        break missingId;
      }

      // Optional: may be absent in some layout variants.
      Guideline verticalGuidelineSO =
          ViewBindings.findChildViewById(rootView, R.id.verticalGuideline_SO);

      return new FragmentSentOutreachBinding((ConstraintLayout) rootView, doneFabSO, flatButtonSO,
          horizontalGuidelineSO, rootConstraintLayoutSO, shareButtonSO, subtitleTextViewSO,
          successImageViewSO, textButtonSO, titleTextViewSO, verticalGuidelineSO);
    }
    // For example, if the share button is missing while the two buttons before it exist, id holds
    // R.id.shareButtonSO and the message names that resource. A missing guideline can never be the
    // id reported here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
