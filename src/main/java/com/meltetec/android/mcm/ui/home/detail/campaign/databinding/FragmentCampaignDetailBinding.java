/*
 * Connects the campaign detail screen's layout to typed references to its views, so callers use
 * fields instead of repeated id lookups. Either inflate builds the layout from
 * R.layout.fragment_campaign_detail and passes its root to bind, or a caller that already has the
 * inflated root calls bind directly. bind looks up thirty required views by id in a fixed order,
 * throws as soon as one is absent, and otherwise passes every view to the constructor. The
 * finished object holds nothing but those final references, so it cannot change after creation.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.meltetec.android.mcm.ui.customview.LabeledLogoCell;
import com.meltetec.android.mcm.ui.customview.OneShotProgressBar;
import com.meltetec.android.mcm.ui.customview.component.IconItemView;
import com.meltetec.android.mcm.ui.customview.component.LabeledItemView;
import com.meltetec.android.mcm.ui.home.detail.campaign.R;

/**
 * Each public field is final and non-null once bind returns, so callers can read any of them
 * without null checks; the public constructor itself checks nothing and trusts its arguments.
 */
public final class FragmentCampaignDetailBinding implements ViewBinding {
  /**
   * Top view of the inflated layout; getRoot returns it, and it is the same object as
   * constraintRoot.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final NestedScrollView bottomSheet;

  @NonNull
  public final Button btnDesignEmail;

  /**
   * Not looked up by id: bind takes it by casting the root view, so it always refers to the same
   * object as rootView.
   */
  @NonNull
  public final ConstraintLayout constraintRoot;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final TextView createdTimeFooter;

  @NonNull
  public final IconItemView deleteItem;

  @NonNull
  public final LabeledItemView emailAddressItem;

  @NonNull
  public final LinearLayout errorContainer;

  @NonNull
  public final LabeledItemView fromNameItem;

  @NonNull
  public final LabeledLogoCell logoItem;

  @NonNull
  public final LinearLayout metadataContainer;

  @NonNull
  public final LabeledItemView nameItem;

  @NonNull
  public final IconItemView pauseItem;

  @NonNull
  public final Button previewButton;

  @NonNull
  public final View previewScrim;

  @NonNull
  public final LabeledItemView previewTextItem;

  @NonNull
  public final WebView previewWebView;

  @NonNull
  public final OneShotProgressBar progressBar;

  @NonNull
  public final LabeledItemView recipientsItem;

  @NonNull
  public final IconItemView replicateItem;

  @NonNull
  public final FloatingActionButton reportsFab;

  @NonNull
  public final IconItemView resendNonOpenersItem;

  @NonNull
  public final IconItemView resumeItem;

  @NonNull
  public final FloatingActionButton sendFab;

  @NonNull
  public final Button showDetailsButton;

  @NonNull
  public final LabeledItemView subjectItem;

  @NonNull
  public final IconItemView testEmailItem;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final IconItemView unScheduleItem;

  @NonNull
  public final LabeledItemView urlItem;

  /**
   * Stores the thirty-two arguments exactly as given; their order must match the call at the end
   * of bind, and since many neighbours share a type, such as LabeledItemView or IconItemView, a
   * swapped pair would still compile and bind the wrong views.
   */
  public FragmentCampaignDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull NestedScrollView bottomSheet,
      @NonNull Button btnDesignEmail, @NonNull ConstraintLayout constraintRoot,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull TextView createdTimeFooter,
      @NonNull IconItemView deleteItem, @NonNull LabeledItemView emailAddressItem,
      @NonNull LinearLayout errorContainer, @NonNull LabeledItemView fromNameItem,
      @NonNull LabeledLogoCell logoItem, @NonNull LinearLayout metadataContainer,
      @NonNull LabeledItemView nameItem, @NonNull IconItemView pauseItem,
      @NonNull Button previewButton, @NonNull View previewScrim,
      @NonNull LabeledItemView previewTextItem, @NonNull WebView previewWebView,
      @NonNull OneShotProgressBar progressBar, @NonNull LabeledItemView recipientsItem,
      @NonNull IconItemView replicateItem, @NonNull FloatingActionButton reportsFab,
      @NonNull IconItemView resendNonOpenersItem, @NonNull IconItemView resumeItem,
      @NonNull FloatingActionButton sendFab, @NonNull Button showDetailsButton,
      @NonNull LabeledItemView subjectItem, @NonNull IconItemView testEmailItem,
      @NonNull Toolbar toolbar, @NonNull IconItemView unScheduleItem,
      @NonNull LabeledItemView urlItem) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.bottomSheet = bottomSheet;
    this.btnDesignEmail = btnDesignEmail;
    this.constraintRoot = constraintRoot;
    this.coordinatorLayout = coordinatorLayout;
    this.createdTimeFooter = createdTimeFooter;
    this.deleteItem = deleteItem;
    this.emailAddressItem = emailAddressItem;
    this.errorContainer = errorContainer;
    this.fromNameItem = fromNameItem;
    this.logoItem = logoItem;
    this.metadataContainer = metadataContainer;
    this.nameItem = nameItem;
    this.pauseItem = pauseItem;
    this.previewButton = previewButton;
    this.previewScrim = previewScrim;
    this.previewTextItem = previewTextItem;
    this.previewWebView = previewWebView;
    this.progressBar = progressBar;
    this.recipientsItem = recipientsItem;
    this.replicateItem = replicateItem;
    this.reportsFab = reportsFab;
    this.resendNonOpenersItem = resendNonOpenersItem;
    this.resumeItem = resumeItem;
    this.sendFab = sendFab;
    this.showDetailsButton = showDetailsButton;
    this.subjectItem = subjectItem;
    this.testEmailItem = testEmailItem;
    this.toolbar = toolbar;
    this.unScheduleItem = unScheduleItem;
    this.urlItem = urlItem;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, so callers get the concrete root
   * type without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it; with a
   * null parent only false is usable.
   */
  @NonNull
  public static FragmentCampaignDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params suited to that parent, while false
    // keeps it from attaching, so attaching happens only once, through the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_campaign_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding after attaching gives the same result, because the lookups search only below root
    // and not the parent.
    return bind(root);
  }

  /**
   * Returns a fully populated binding or throws; the cast of rootView means it also fails with
   * ClassCastException if the root is not a ConstraintLayout.
   */
  @NonNull
  public static FragmentCampaignDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    // Example: if appBar and bottomSheet are found but btn_design_email is not, the break leaves
    // id equal to R.id.btn_design_email and the error names that view; later views are never
    // checked, so only the first missing one is reported.
    missingId: {
      id = R.id.appBar;
      // findChildViewById searches the views under rootView and returns null when none carries the
      // id; the result is cast to the declared type, so a view of another class with this id fails
      // with ClassCastException rather than reaching the null check.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.bottomSheet;
      NestedScrollView bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.btn_design_email;
      Button btnDesignEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnDesignEmail == null) {
        break missingId;
      }

      // The root itself is not searched by the id lookups, so it is taken by a cast; this step
      // needs no null check and never breaks out.
      ConstraintLayout constraintRoot = (ConstraintLayout) rootView;

      id = R.id.coordinatorLayout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.createdTimeFooter;
      TextView createdTimeFooter = ViewBindings.findChildViewById(rootView, id);
      if (createdTimeFooter == null) {
        break missingId;
      }

      id = R.id.deleteItem;
      IconItemView deleteItem = ViewBindings.findChildViewById(rootView, id);
      if (deleteItem == null) {
        break missingId;
      }

      id = R.id.emailAddressItem;
      LabeledItemView emailAddressItem = ViewBindings.findChildViewById(rootView, id);
      if (emailAddressItem == null) {
        break missingId;
      }

      id = R.id.errorContainer;
      LinearLayout errorContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorContainer == null) {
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

      id = R.id.metadataContainer;
      LinearLayout metadataContainer = ViewBindings.findChildViewById(rootView, id);
      if (metadataContainer == null) {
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

      id = R.id.previewScrim;
      View previewScrim = ViewBindings.findChildViewById(rootView, id);
      if (previewScrim == null) {
        break missingId;
      }

      id = R.id.previewTextItem;
      LabeledItemView previewTextItem = ViewBindings.findChildViewById(rootView, id);
      if (previewTextItem == null) {
        break missingId;
      }

      id = R.id.previewWebView;
      WebView previewWebView = ViewBindings.findChildViewById(rootView, id);
      if (previewWebView == null) {
        break missingId;
      }

      // OneShotProgressBar is a project view type, so the layout must declare that exact class
      // under this id for the cast to succeed.
      id = R.id.progressBar;
      OneShotProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recipientsItem;
      LabeledItemView recipientsItem = ViewBindings.findChildViewById(rootView, id);
      if (recipientsItem == null) {
        break missingId;
      }

      id = R.id.replicateItem;
      IconItemView replicateItem = ViewBindings.findChildViewById(rootView, id);
      if (replicateItem == null) {
        break missingId;
      }

      id = R.id.reportsFab;
      FloatingActionButton reportsFab = ViewBindings.findChildViewById(rootView, id);
      if (reportsFab == null) {
        break missingId;
      }

      id = R.id.resendNonOpenersItem;
      IconItemView resendNonOpenersItem = ViewBindings.findChildViewById(rootView, id);
      if (resendNonOpenersItem == null) {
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

      id = R.id.testEmailItem;
      IconItemView testEmailItem = ViewBindings.findChildViewById(rootView, id);
      if (testEmailItem == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.unScheduleItem;
      IconItemView unScheduleItem = ViewBindings.findChildViewById(rootView, id);
      if (unScheduleItem == null) {
        break missingId;
      }

      // Last of the thirty lookups; passing this check means every required view exists.
      id = R.id.urlItem;
      LabeledItemView urlItem = ViewBindings.findChildViewById(rootView, id);
      if (urlItem == null) {
        break missingId;
      }

      // rootView is cast here a second time and is passed both as the root and, via
      // constraintRoot, as a separate argument.
      return new FragmentCampaignDetailBinding((ConstraintLayout) rootView, appBar, bottomSheet,
          btnDesignEmail, constraintRoot, coordinatorLayout, createdTimeFooter, deleteItem,
          emailAddressItem, errorContainer, fromNameItem, logoItem, metadataContainer, nameItem,
          pauseItem, previewButton, previewScrim, previewTextItem, previewWebView, progressBar,
          recipientsItem, replicateItem, reportsFab, resendNonOpenersItem, resumeItem, sendFab,
          showDetailsButton, subjectItem, testEmailItem, toolbar, unScheduleItem, urlItem);
    }
    // Reached only through a break; the local variable may share its name with the block label
    // because Java keeps labels and variables in separate namespaces, and getResourceName turns
    // the number into its readable package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing fast here means a layout change that drops or renames a required view shows up the
    // first time the screen binds, naming the view, instead of as a later null dereference.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
