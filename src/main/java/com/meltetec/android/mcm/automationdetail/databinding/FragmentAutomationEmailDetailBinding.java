/*
 * Binds the email-automation detail layout to typed fields. inflate builds the view tree from the
 * layout resource and hands its root to bind, which looks up twenty-four child views by id and
 * builds the binding only when every one is found. A missing view stops bind at the first absent
 * id and throws a NullPointerException naming it, so a binding made by bind holds a view in each
 * field. The fields are public and final and set once by the constructor, and the binding keeps no
 * other state; callers reach the tree through getRoot or the named views.
 */
package com.meltetec.android.mcm.automationdetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.meltetec.android.mcm.automationdetail.R;
import com.meltetec.android.mcm.ui.customview.LabeledLogoCell;
import com.meltetec.android.mcm.ui.customview.component.IconItemView;
import com.meltetec.android.mcm.ui.customview.component.LabeledItemView;
import com.meltetec.android.uicomponents.cells.sectionheadersandfooters.DividerView;

public final class FragmentAutomationEmailDetailBinding implements ViewBinding {
  /**
   * Root of the inflated layout and the value getRoot returns. bind casts the view it receives to
   * CoordinatorLayout, so a layout with any other root type fails there with a ClassCastException.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final DividerView actionDivider;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final LabeledItemView audienceItem;

  @NonNull
  public final NestedScrollView bottomSheet;

  @NonNull
  public final ProgressBar campaignPreviewProgress;

  @NonNull
  public final View campaignPreviewScrim;

  @NonNull
  public final WebView campaignPreviewWebView;

  @NonNull
  public final TextView createdDateText;

  @NonNull
  public final LinearLayout detailContainer;

  @NonNull
  public final ProgressBar detailProgress;

  @NonNull
  public final LabeledItemView fromAddressItem;

  @NonNull
  public final LabeledItemView fromNameItem;

  @NonNull
  public final LabeledLogoCell logoItem;

  @NonNull
  public final LabeledItemView nameItem;

  @NonNull
  public final IconItemView pauseItem;

  @NonNull
  public final Button previewButton;

  @NonNull
  public final LinearLayout previewErrorContainer;

  @NonNull
  public final IconItemView resumeItem;

  @NonNull
  public final FloatingActionButton sendFab;

  @NonNull
  public final ProgressBar sendProgress;

  @NonNull
  public final Button showDetailsButton;

  @NonNull
  public final LabeledItemView subjectItem;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LabeledItemView triggerItem;

  /**
   * Stores each view as given and checks nothing. The non-null guarantee comes from bind, which
   * calls this only after all twenty-four lookups succeed, so direct callers must supply real
   * views themselves.
   */
  public FragmentAutomationEmailDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull DividerView actionDivider, @NonNull AppBarLayout appBar,
      @NonNull LabeledItemView audienceItem, @NonNull NestedScrollView bottomSheet,
      @NonNull ProgressBar campaignPreviewProgress, @NonNull View campaignPreviewScrim,
      @NonNull WebView campaignPreviewWebView, @NonNull TextView createdDateText,
      @NonNull LinearLayout detailContainer, @NonNull ProgressBar detailProgress,
      @NonNull LabeledItemView fromAddressItem, @NonNull LabeledItemView fromNameItem,
      @NonNull LabeledLogoCell logoItem, @NonNull LabeledItemView nameItem,
      @NonNull IconItemView pauseItem, @NonNull Button previewButton,
      @NonNull LinearLayout previewErrorContainer, @NonNull IconItemView resumeItem,
      @NonNull FloatingActionButton sendFab, @NonNull ProgressBar sendProgress,
      @NonNull Button showDetailsButton, @NonNull LabeledItemView subjectItem,
      @NonNull Toolbar toolbar, @NonNull LabeledItemView triggerItem) {
    this.rootView = rootView;
    this.actionDivider = actionDivider;
    this.appBar = appBar;
    this.audienceItem = audienceItem;
    this.bottomSheet = bottomSheet;
    this.campaignPreviewProgress = campaignPreviewProgress;
    this.campaignPreviewScrim = campaignPreviewScrim;
    this.campaignPreviewWebView = campaignPreviewWebView;
    this.createdDateText = createdDateText;
    this.detailContainer = detailContainer;
    this.detailProgress = detailProgress;
    this.fromAddressItem = fromAddressItem;
    this.fromNameItem = fromNameItem;
    this.logoItem = logoItem;
    this.nameItem = nameItem;
    this.pauseItem = pauseItem;
    this.previewButton = previewButton;
    this.previewErrorContainer = previewErrorContainer;
    this.resumeItem = resumeItem;
    this.sendFab = sendFab;
    this.sendProgress = sendProgress;
    this.showDetailsButton = showDetailsButton;
    this.subjectItem = subjectItem;
    this.toolbar = toolbar;
    this.triggerItem = triggerItem;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the object stored at construction; through bind, this is the view that was passed
    // in.
    return rootView;
  }

  @NonNull
  public static FragmentAutomationEmailDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the call returns the inflated root
    // rather than the parent, while a non-null parent still supplies layout parameters for the
    // root. Attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_automation_email_detail, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true, because addView is called
      // on it directly.
      parent.addView(root);
    }
    // Checking the child views is left to bind, so inflating a layout that lacks a required id
    // throws here after the root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentAutomationEmailDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labeled block, skipping the return and falling through
    // to the throw below with id still holding the id that was not found.
    missingId: {
      // Lookups run in alphabetical order of the id names, so when several views are missing only
      // the earliest in that order is reported. Each result takes the type of the variable it is
      // assigned to, so a view of another class under the same id throws ClassCastException at the
      // assignment rather than being treated as missing.
      id = R.id.actionDivider;
      // findChildViewById searches the views beneath rootView and returns null when none has the
      // id, which is the only case the null checks catch.
      DividerView actionDivider = ViewBindings.findChildViewById(rootView, id);
      if (actionDivider == null) {
        break missingId;
      }

      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.audienceItem;
      LabeledItemView audienceItem = ViewBindings.findChildViewById(rootView, id);
      if (audienceItem == null) {
        break missingId;
      }

      id = R.id.bottomSheet;
      NestedScrollView bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.campaignPreviewProgress;
      ProgressBar campaignPreviewProgress = ViewBindings.findChildViewById(rootView, id);
      if (campaignPreviewProgress == null) {
        break missingId;
      }

      id = R.id.campaignPreviewScrim;
      // Typed as a plain View, so any view class under this id is accepted.
      View campaignPreviewScrim = ViewBindings.findChildViewById(rootView, id);
      if (campaignPreviewScrim == null) {
        break missingId;
      }

      id = R.id.campaignPreviewWebView;
      WebView campaignPreviewWebView = ViewBindings.findChildViewById(rootView, id);
      if (campaignPreviewWebView == null) {
        break missingId;
      }

      id = R.id.createdDateText;
      TextView createdDateText = ViewBindings.findChildViewById(rootView, id);
      if (createdDateText == null) {
        break missingId;
      }

      id = R.id.detailContainer;
      LinearLayout detailContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailContainer == null) {
        break missingId;
      }

      id = R.id.detailProgress;
      ProgressBar detailProgress = ViewBindings.findChildViewById(rootView, id);
      if (detailProgress == null) {
        break missingId;
      }

      id = R.id.fromAddressItem;
      LabeledItemView fromAddressItem = ViewBindings.findChildViewById(rootView, id);
      if (fromAddressItem == null) {
        break missingId;
      }

      id = R.id.fromNameItem;
      LabeledItemView fromNameItem = ViewBindings.findChildViewById(rootView, id);
      if (fromNameItem == null) {
        break missingId;
      }

      id = R.id.logoItem;
      LabeledLogoCell logoItem = ViewBindings.findChildViewById(rootView, id);
      if (logoItem == null) {
        break missingId;
      }

      id = R.id.nameItem;
      LabeledItemView nameItem = ViewBindings.findChildViewById(rootView, id);
      if (nameItem == null) {
        break missingId;
      }

      id = R.id.pauseItem;
      IconItemView pauseItem = ViewBindings.findChildViewById(rootView, id);
      if (pauseItem == null) {
        break missingId;
      }

      id = R.id.previewButton;
      Button previewButton = ViewBindings.findChildViewById(rootView, id);
      if (previewButton == null) {
        break missingId;
      }

      id = R.id.previewErrorContainer;
      LinearLayout previewErrorContainer = ViewBindings.findChildViewById(rootView, id);
      if (previewErrorContainer == null) {
        break missingId;
      }

      id = R.id.resumeItem;
      IconItemView resumeItem = ViewBindings.findChildViewById(rootView, id);
      if (resumeItem == null) {
        break missingId;
      }

      id = R.id.sendFab;
      FloatingActionButton sendFab = ViewBindings.findChildViewById(rootView, id);
      if (sendFab == null) {
        break missingId;
      }

      id = R.id.sendProgress;
      ProgressBar sendProgress = ViewBindings.findChildViewById(rootView, id);
      if (sendProgress == null) {
        break missingId;
      }

      id = R.id.showDetailsButton;
      Button showDetailsButton = ViewBindings.findChildViewById(rootView, id);
      if (showDetailsButton == null) {
        break missingId;
      }

      id = R.id.subjectItem;
      LabeledItemView subjectItem = ViewBindings.findChildViewById(rootView, id);
      if (subjectItem == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // This is the last check; once it passes, control falls through to the return below.
      id = R.id.triggerItem;
      LabeledItemView triggerItem = ViewBindings.findChildViewById(rootView, id);
      if (triggerItem == null) {
        break missingId;
      }

      // Reached only when all twenty-four lookups returned non-null.
      return new FragmentAutomationEmailDetailBinding((CoordinatorLayout) rootView, actionDivider,
          appBar, audienceItem, bottomSheet, campaignPreviewProgress, campaignPreviewScrim,
          campaignPreviewWebView, createdDateText, detailContainer, detailProgress, fromAddressItem,
          fromNameItem, logoItem, nameItem, pauseItem, previewButton, previewErrorContainer,
          resumeItem, sendFab, sendProgress, showDetailsButton, subjectItem, toolbar, triggerItem);
    }
    // id still holds the failed lookup's id, and getResourceName turns it into the
    // package:type/entry form. For example, if only toolbar is missing, every earlier lookup
    // succeeds and the message ends with id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so a missing view surfaces as an unchecked error from bind
    // and from inflate alike.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
