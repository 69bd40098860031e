/*
 * Binds the Facebook ad detail fragment layout, rooted at a CoordinatorLayout, to typed fields for
 * its detail slats, action items, ad preview, links list, loading overlay, progress bar and
 * toolbar. inflate builds the view tree and passes its root to bind. bind looks up every required
 * id in a fixed order, stops at the first one missing and throws with that id's resource name.
 * When all are found, bind feeds them to the constructor in one call, so an instance only ever
 * exists with every view present.
 */
package com.meltetec.android.mcm.ui.home.detail.ad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.meltetec.android.mcm.ui.EmptiableRecyclerView;
import com.meltetec.android.mcm.ui.customview.OneShotProgressBar;
import com.meltetec.android.mcm.ui.customview.component.IconItemView;
import com.meltetec.android.mcm.ui.home.detail.ad.R;
import com.meltetec.android.uicomponents.cells.sectionheadersandfooters.DividerView;
import com.meltetec.android.uicomponents.feature.ads.AdDetailSlat;
import com.meltetec.android.uicomponents.feature.ads.FacebookAbstractedAdPreview;

public final class FragmentFacebookAdDetailBinding implements ViewBinding {
  /**
   * The CoordinatorLayout handed to bind and returned by getRoot; bind casts it, so a root of any
   * other type throws ClassCastException.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AdDetailSlat audienceSlat;

  @NonNull
  public final AdDetailSlat billingSlat;

  @NonNull
  public final AdDetailSlat budget;

  @NonNull
  public final AdDetailSlat campaignNameSlat;

  @NonNull
  public final AdDetailSlat channelSlat;

  @NonNull
  public final TextView createdDateText;

  @NonNull
  public final IconItemView delete;

  @NonNull
  public final IconItemView end;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final EmptiableRecyclerView linksRecycler;

  /**
   * Declared as a plain View, so whatever widget carries this id satisfies bind as long as it
   * exists.
   */
  @NonNull
  public final View loadingOverylay;

  @NonNull
  public final AdDetailSlat noLinks;

  @NonNull
  public final IconItemView pause;

  @NonNull
  public final FacebookAbstractedAdPreview preview;

  @NonNull
  public final Button previewButton;

  @NonNull
  public final OneShotProgressBar progressBar;

  @NonNull
  public final IconItemView replicate;

  @NonNull
  public final IconItemView resume;

  /**
   * Holds the same CoordinatorLayout object as rootView, because bind passes its cast rootView for
   * both constructor arguments.
   */
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final AdDetailSlat statusSlat;

  @NonNull
  public final Toolbar toolbar;

  /**
   * bind is the path that calls this, with every argument already checked non-null; a direct
   * caller must supply the same guarantees and pass one object as both rootView and root to match
   * what bind produces.
   */
  public FragmentFacebookAdDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull DividerView actionsSeparator, @NonNull AppBarLayout appbar,
      @NonNull AdDetailSlat audienceSlat, @NonNull AdDetailSlat billingSlat,
      @NonNull AdDetailSlat budget, @NonNull AdDetailSlat campaignNameSlat,
      @NonNull AdDetailSlat channelSlat, @NonNull LinearLayout contentContainer,
      @NonNull TextView createdDateText, @NonNull IconItemView delete, @NonNull IconItemView end,
      @NonNull FloatingActionButton fab, @NonNull EmptiableRecyclerView linksRecycler,
      @NonNull View loadingOverylay, @NonNull DividerView multiLinksSeparator,
      @NonNull AdDetailSlat noLinks, @NonNull IconItemView pause,
      @NonNull FacebookAbstractedAdPreview preview, @NonNull Button previewButton,
      @NonNull OneShotProgressBar progressBar, @NonNull IconItemView replicate,
      @NonNull IconItemView resume, @NonNull CoordinatorLayout root,
      @NonNull AdDetailSlat statusSlat, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.audienceSlat = audienceSlat;
    this.billingSlat = billingSlat;
    this.budget = budget;
    this.campaignNameSlat = campaignNameSlat;
    this.channelSlat = channelSlat;
    this.createdDateText = createdDateText;
    this.delete = delete;
    this.end = end;
    this.fab = fab;
    this.linksRecycler = linksRecycler;
    this.loadingOverylay = loadingOverylay;
    this.noLinks = noLinks;
    this.pause = pause;
    this.preview = preview;
    this.previewButton = previewButton;
    this.progressBar = progressBar;
    this.replicate = replicate;
    this.resume = resume;
    this.root = root;
    this.statusSlat = statusSlat;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFacebookAdDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params to the inflater; attaching is done by addView below. That
    // means parent must be non-null whenever attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.fragment_facebook_ad_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFacebookAdDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each lookup first stores its id in id, so a break leaves the failing id behind for the
    // message after the block. For example, if every view through createdDateText is found but
    // delete is missing, the break at that check leaves R.id.delete in id and the exception names
    // delete. Later views are never looked up once one fails.
    missingId: {
      // Each found view is assigned to its declared type, so a view with the right id but the
      // wrong widget class throws ClassCastException here rather than the missing-view exception.
      id = R.id.actionsSeparator;
      DividerView actionsSeparator = ViewBindings.findChildViewById(rootView, id);
      if (actionsSeparator == null) {
        break missingId;
      }

      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.audienceSlat;
      AdDetailSlat audienceSlat = ViewBindings.findChildViewById(rootView, id);
      if (audienceSlat == null) {
        break missingId;
      }

      id = R.id.billingSlat;
      AdDetailSlat billingSlat = ViewBindings.findChildViewById(rootView, id);
      if (billingSlat == null) {
        break missingId;
      }

      id = R.id.budget;
      AdDetailSlat budget = ViewBindings.findChildViewById(rootView, id);
      if (budget == null) {
        break missingId;
      }

      id = R.id.campaignNameSlat;
      AdDetailSlat campaignNameSlat = ViewBindings.findChildViewById(rootView, id);
      if (campaignNameSlat == null) {
        break missingId;
      }

      id = R.id.channelSlat;
      AdDetailSlat channelSlat = ViewBindings.findChildViewById(rootView, id);
      if (channelSlat == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.createdDateText;
      TextView createdDateText = ViewBindings.findChildViewById(rootView, id);
      if (createdDateText == null) {
        break missingId;
      }

      id = R.id.delete;
      IconItemView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.end;
      IconItemView end = ViewBindings.findChildViewById(rootView, id);
      if (end == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.linksRecycler;
      EmptiableRecyclerView linksRecycler = ViewBindings.findChildViewById(rootView, id);
      if (linksRecycler == null) {
        break missingId;
      }

      id = R.id.loadingOverylay;
      View loadingOverylay = ViewBindings.findChildViewById(rootView, id);
      if (loadingOverylay == null) {
        break missingId;
      }

      id = R.id.multiLinksSeparator;
      DividerView multiLinksSeparator = ViewBindings.findChildViewById(rootView, id);
      if (multiLinksSeparator == null) {
        break missingId;
      }

      id = R.id.noLinks;
      AdDetailSlat noLinks = ViewBindings.findChildViewById(rootView, id);
      if (noLinks == null) {
        break missingId;
      }

      id = R.id.pause;
      IconItemView pause = ViewBindings.findChildViewById(rootView, id);
      if (pause == null) {
        break missingId;
      }

      id = R.id.preview;
      FacebookAbstractedAdPreview preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.previewButton;
      Button previewButton = ViewBindings.findChildViewById(rootView, id);
      if (previewButton == null) {
        break missingId;
      }

      id = R.id.progressBar;
      OneShotProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.replicate;
      IconItemView replicate = ViewBindings.findChildViewById(rootView, id);
      if (replicate == null) {
        break missingId;
      }

      id = R.id.resume;
      IconItemView resume = ViewBindings.findChildViewById(rootView, id);
      if (resume == null) {
        break missingId;
      }

      // Not a lookup, so id is left unchanged; the cast runs only after all earlier lookups
      // succeeded, and a non-CoordinatorLayout root fails with ClassCastException instead of the
      // missing-view message.
      CoordinatorLayout root = (CoordinatorLayout) rootView;

      id = R.id.statusSlat;
      AdDetailSlat statusSlat = ViewBindings.findChildViewById(rootView, id);
      if (statusSlat == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly. Seven are AdDetailSlat
      // and five are IconItemView, so swapping two of the same type would still compile but bind
      // the wrong view to a field.
      return new FragmentFacebookAdDetailBinding((CoordinatorLayout) rootView, actionsSeparator,
          appbar, audienceSlat, billingSlat, budget, campaignNameSlat, channelSlat, contentContainer,
          createdDateText, delete, end, fab, linksRecycler, loadingOverylay, multiLinksSeparator,
          noLinks, pause, preview, previewButton, progressBar, replicate, resume, root, statusSlat,
          toolbar);
    }
    // getResourceName turns the int id into its package:type/name form so the message shows which
    // layout entry was absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException even though nothing was dereferenced; its message carries
    // the name of the first missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
