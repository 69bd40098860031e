/*
 * Holds typed references to the views of the cell_homepage_outreach layout so callers can reach
 * them without repeated id lookups. inflate builds the hierarchy without attaching it, optionally
 * adds it to a parent, and passes the root to bind. bind looks up nine required child views by id
 * in a fixed order and either builds the holder or throws with the name of the first id it could
 * not find. The holder keeps no other state; each field is assigned once, in the constructor.
 */
package com.meltetec.android.uicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.meltetec.android.uicomponents.R;
import com.meltetec.android.uicomponents.helperviews.HorizontalStatView;

public final class CellHomepageOutreachBinding implements ViewBinding {
  /**
   * Outermost view of the layout; bind casts whatever root it receives to ConstraintLayout, so a
   * root of another type fails with a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView campaignPreviewHOC;

  @NonNull
  public final ConstraintLayout detailLayout;

  @NonNull
  public final TextView infoHOC;

  @NonNull
  public final ImageButton moreButton;

  @NonNull
  public final ConstraintLayout moreButtonLayout;

  @NonNull
  public final HorizontalStatView statView1HOC;

  @NonNull
  public final HorizontalStatView statView2HOC;

  @NonNull
  public final HorizontalStatView statView3HOC;

  @NonNull
  public final TextView titleHOC;

  /**
   * Stores the given views as they are without checking them; bind is the path that ensures every
   * field is non-null.
   */
  public CellHomepageOutreachBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView campaignPreviewHOC, @NonNull ConstraintLayout detailLayout,
      @NonNull TextView infoHOC, @NonNull ImageButton moreButton,
      @NonNull ConstraintLayout moreButtonLayout, @NonNull HorizontalStatView statView1HOC,
      @NonNull HorizontalStatView statView2HOC, @NonNull HorizontalStatView statView3HOC,
      @NonNull TextView titleHOC) {
    this.rootView = rootView;
    this.campaignPreviewHOC = campaignPreviewHOC;
    this.detailLayout = detailLayout;
    this.infoHOC = infoHOC;
    this.moreButton = moreButton;
    this.moreButtonLayout = moreButtonLayout;
    this.statView1HOC = statView1HOC;
    this.statView2HOC = statView2HOC;
    this.statView3HOC = statView3HOC;
    this.titleHOC = titleHOC;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellHomepageOutreachBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build the root's layout params
    // from parent, while the attach step stays under this method's control.
    View root = inflater.inflate(R.layout.cell_homepage_outreach, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches below rootView with ViewBindings.findChildViewById, one id at a time in field order;
   * the first null stops the search, so only the first missing id is reported even if several are
   * absent.
   */
  @NonNull
  public static CellHomepageOutreachBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Breaking out of this labeled block skips the return and falls through to the error path,
    // with id still holding the failed lookup; the block itself always ends in a return.
    missingId: {
      id = R.id.campaignPreviewHOC;
      ShapeableImageView campaignPreviewHOC = ViewBindings.findChildViewById(rootView, id);
      if (campaignPreviewHOC == null) {
        break missingId;
      }

      id = R.id.detailLayout;
      ConstraintLayout detailLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailLayout == null) {
        break missingId;
      }

      id = R.id.infoHOC;
      TextView infoHOC = ViewBindings.findChildViewById(rootView, id);
      if (infoHOC == null) {
        break missingId;
      }

      // The field is moreButton but the layout id is more_button, so renaming either one means
      // updating this lookup.
      id = R.id.more_button;
      ImageButton moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.moreButtonLayout;
      ConstraintLayout moreButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (moreButtonLayout == null) {
        break missingId;
      }

      id = R.id.statView1HOC;
      HorizontalStatView statView1HOC = ViewBindings.findChildViewById(rootView, id);
      if (statView1HOC == null) {
        break missingId;
      }

      id = R.id.statView2HOC;
      HorizontalStatView statView2HOC = ViewBindings.findChildViewById(rootView, id);
      if (statView2HOC == null) {
        break missingId;
      }

      id = R.id.statView3HOC;
      HorizontalStatView statView3HOC = ViewBindings.findChildViewById(rootView, id);
      if (statView3HOC == null) {
        break missingId;
      }

      id = R.id.titleHOC;
      TextView titleHOC = ViewBindings.findChildViewById(rootView, id);
      if (titleHOC == null) {
        break missingId;
      }

      // The cast runs only after all nine lookups succeed, so a wrong root type shows up only when
      // every child is present.
      return new CellHomepageOutreachBinding((ConstraintLayout) rootView, campaignPreviewHOC,
          detailLayout, infoHOC, moreButton, moreButtonLayout, statView1HOC, statView2HOC,
          statView3HOC, titleHOC);
    }
    // getResourceName turns the numeric id into a readable package:id/entry name, for example one
    // ending in id/titleHOC when the title view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException, not a dedicated exception type, when the layout lacks a
    // required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
