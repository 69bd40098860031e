/*
 * Gives typed access to the fragment_landing_page_detail layout, whose root is a
 * CoordinatorLayout, through twenty-one named child fields plus the root. inflate creates the view
 * tree and passes its root to bind. bind resolves each child by id in alphabetical order of the
 * ids and aborts at the first absent view with a NullPointerException naming it. The resulting
 * object only stores references; it adds no listeners and changes no view state.
 */
package com.meltetec.android.mcm.ui.home.detail.landingpage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.meltetec.android.mcm.ui.customview.OneShotProgressBar;
import com.meltetec.android.mcm.ui.home.detail.landingpage.R;
import com.meltetec.android.uicomponents.buttons.ExtendedFab;
import com.meltetec.android.uicomponents.cells.basiccells.LabeledCell;
import com.meltetec.android.uicomponents.cells.sectionheadersandfooters.DividerView;

/**
 * Every field is final and non-null once bind returns, so code holding this binding can read any
 * view without null checks while the view tree lives.
 */
public final class FragmentLandingPageDetailBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final NestedScrollView bottomSheet;

  @NonNull
  public final TextView dateTextView;

  @NonNull
  public final DividerView divider2;

  @NonNull
  public final TextView editItem;

  @NonNull
  public final LabeledCell nameItem;

  @NonNull
  public final Button previewButton;

  @NonNull
  public final LinearLayout previewErrorContainer;

  /**
   * Held as a plain View, so callers can use only View methods on it unless they cast.
   */
  @NonNull
  public final View previewScrim;

  /**
   * A custom OneShotProgressBar type, so the view behind this id must be assignable to it for bind
   * to succeed.
   */
  @NonNull
  public final OneShotProgressBar progressBar;

  @NonNull
  public final ExtendedFab publishFab;

  @NonNull
  public final LabeledCell recipientsItem;

  @NonNull
  public final ExtendedFab reportFab;

  @NonNull
  public final Button showDetailsButton;

  @NonNull
  public final TextView tipView;

  @NonNull
  public final FrameLayout tipViewFrameLayout;

  @NonNull
  public final LabeledCell titleItem;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView unpublishItem;

  @NonNull
  public final LabeledCell urlItem;

  @NonNull
  public final WebView webView;

  /**
   * Stores the references as given, with parameters in the same order as bind's lookups. The four
   * LabeledCell, the four TextView and the two ExtendedFab parameters share types, so swapping any
   * two of the same type would still compile but bind the wrong views.
   */
  public FragmentLandingPageDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull NestedScrollView bottomSheet,
      @NonNull TextView dateTextView, @NonNull DividerView divider2, @NonNull TextView editItem,
      @NonNull LabeledCell nameItem, @NonNull Button previewButton,
      @NonNull LinearLayout previewErrorContainer, @NonNull View previewScrim,
      @NonNull OneShotProgressBar progressBar, @NonNull ExtendedFab publishFab,
      @NonNull LabeledCell recipientsItem, @NonNull ExtendedFab reportFab,
      @NonNull Button showDetailsButton, @NonNull TextView tipView,
      @NonNull FrameLayout tipViewFrameLayout, @NonNull LabeledCell titleItem,
      @NonNull Toolbar toolbar, @NonNull TextView unpublishItem, @NonNull LabeledCell urlItem,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.bottomSheet = bottomSheet;
    this.dateTextView = dateTextView;
    this.divider2 = divider2;
    this.editItem = editItem;
    this.nameItem = nameItem;
    this.previewButton = previewButton;
    this.previewErrorContainer = previewErrorContainer;
    this.previewScrim = previewScrim;
    this.progressBar = progressBar;
    this.publishFab = publishFab;
    this.recipientsItem = recipientsItem;
    this.reportFab = reportFab;
    this.showDetailsButton = showDetailsButton;
    this.tipView = tipView;
    this.tipViewFrameLayout = tipViewFrameLayout;
    this.titleItem = titleItem;
    this.toolbar = toolbar;
    this.unpublishItem = unpublishItem;
    this.urlItem = urlItem;
    this.webView = webView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLandingPageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is always detached (false); parent only supplies layout parameters for the new
    // root at this point.
    View root = inflater.inflate(R.layout.fragment_landing_page_detail, parent, false);
    // The root is added to parent here, and only when attachToParent is true, after inflation has
    // finished.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLandingPageDetailBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so that the failing id is still available to build the error
    // message after a break.
    int id;
    missingId: {
      // The lookups follow the alphabetical order of the ids, so when several views are absent,
      // the earliest in that order is the one reported.
      id = R.id.appbar;
      // findChildViewById returns null when no view with the id is found below the root; a view
      // with the id but of another type instead fails with ClassCastException at this assignment.
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.bottomSheet;
      NestedScrollView bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.dateTextView;
      TextView dateTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTextView == null) {
        break missingId;
      }

      id = R.id.divider2;
      DividerView divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.editItem;
      TextView editItem = ViewBindings.findChildViewById(rootView, id);
      if (editItem == null) {
        break missingId;
      }

      id = R.id.nameItem;
      LabeledCell nameItem = ViewBindings.findChildViewById(rootView, id);
      if (nameItem == null) {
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

      id = R.id.previewScrim;
      View previewScrim = ViewBindings.findChildViewById(rootView, id);
      if (previewScrim == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // The same id name progressBar is looked up here as in the creation binding, but this
      // layout's view must be a OneShotProgressBar.
      OneShotProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.publishFab;
      ExtendedFab publishFab = ViewBindings.findChildViewById(rootView, id);
      if (publishFab == null) {
        break missingId;
      }

      id = R.id.recipientsItem;
      LabeledCell recipientsItem = ViewBindings.findChildViewById(rootView, id);
      if (recipientsItem == null) {
        break missingId;
      }

      id = R.id.reportFab;
      ExtendedFab reportFab = ViewBindings.findChildViewById(rootView, id);
      if (reportFab == null) {
        break missingId;
      }

      id = R.id.showDetailsButton;
      Button showDetailsButton = ViewBindings.findChildViewById(rootView, id);
      if (showDetailsButton == null) {
        break missingId;
      }

      id = R.id.tipView;
      TextView tipView = ViewBindings.findChildViewById(rootView, id);
      if (tipView == null) {
        break missingId;
      }

      id = R.id.tipViewFrameLayout;
      FrameLayout tipViewFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (tipViewFrameLayout == null) {
        break missingId;
      }

      id = R.id.titleItem;
      LabeledCell titleItem = ViewBindings.findChildViewById(rootView, id);
      if (titleItem == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.unpublishItem;
      TextView unpublishItem = ViewBindings.findChildViewById(rootView, id);
      if (unpublishItem == null) {
        break missingId;
      }

      id = R.id.urlItem;
      LabeledCell urlItem = ViewBindings.findChildViewById(rootView, id);
      if (urlItem == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reached only after all twenty-one lookups succeed; the cast requires the root to be a
      // CoordinatorLayout and throws ClassCastException otherwise.
      return new FragmentLandingPageDetailBinding((CoordinatorLayout) rootView, appbar, bottomSheet,
          dateTextView, divider2, editItem, nameItem, previewButton, previewErrorContainer,
          previewScrim, progressBar, publishFab, recipientsItem, reportFab, showDetailsButton,
          tipView, tipViewFrameLayout, titleItem, toolbar, unpublishItem, urlItem, webView);
    }
    // getResourceName turns the stored id into its full resource name; for example, if only
    // webView is absent, the block breaks on the last lookup and the message names webView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
