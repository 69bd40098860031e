/*
 * Holds typed references to the views of the social post report layout so callers can reach each
 * one without repeating id lookups. inflate builds the view tree from
 * R.layout.fragment_social_post_report, optionally adds it to a parent, then hands the root to
 * bind. bind finds each required descendant by id in a fixed order and passes them all to the
 * constructor, whose final fields never change afterwards. If any required view is missing,
 * binding stops with a NullPointerException naming that resource, so an instance returned by bind
 * has every field set.
 */
package com.meltetec.android.mcm.ui.home.detail.socialpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetec.android.mcm.ui.customview.HorizontalStatsView;
import com.meltetec.android.mcm.ui.customview.InsensitiveSwipeRefreshLayout;
import com.meltetec.android.mcm.ui.customview.ScrollElevationToolbar;
import com.meltetec.android.mcm.ui.customview.charts.stackedbar.StackedBarChart;
import com.meltetec.android.mcm.ui.home.detail.socialpost.R;
import com.meltetec.android.uicomponents.buttons.ExtendedFab;
import com.meltetec.android.uicomponents.buttons.MCButton;
import com.meltetec.android.uicomponents.cells.accessories.OneLineTextAccessory;
import com.meltetec.android.uicomponents.cells.basiccells.TableCell;
import com.meltetec.android.uicomponents.cells.headers.LabeledHeader;
import com.meltetec.android.uicomponents.cells.headers.ReportDetailHeader;
import com.meltetec.android.uicomponents.cells.sectionheadersandfooters.DividerView;

/**
 * Instances only hold references: every field is final and assigned once in the constructor, so an
 * instance stays tied to the view tree it was bound from, and a freshly inflated layout needs a
 * new instance.
 */
public final class FragmentSocialPostReportBinding implements ViewBinding {
  /**
   * Root of the bound tree and the value getRoot returns; bind obtains it by casting the view it
   * receives, so it is the same object as report.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * Fields follow alphabetical order by name, the same order bind uses for its lookups and the
   * constructor uses for its parameters, which keeps the three lists easy to check against each
   * other.
   */
  @NonNull
  public final TextView activityHeader;

  @NonNull
  public final ExtendedFab campaignDetailFab;

  @NonNull
  public final ImageView engagementImageView;

  @NonNull
  public final HorizontalStatsView engagementStatsView;

  @NonNull
  public final TextView engagementTextView;

  @NonNull
  public final DividerView facebookBottomDivider;

  /**
   * Each statistic has a cell field and a separate text accessory field; both are found directly
   * from the root, so the accessory's text can be set without walking into the cell.
   */
  @NonNull
  public final TableCell facebookCommentsCell;

  @NonNull
  public final OneLineTextAccessory facebookCommentsText;

  @NonNull
  public final TableCell facebookEngagementCell;

  @NonNull
  public final OneLineTextAccessory facebookEngagementText;

  @NonNull
  public final TextView facebookHeader;

  @NonNull
  public final ImageView facebookIcon;

  @NonNull
  public final TableCell facebookImpressionCell;

  @NonNull
  public final OneLineTextAccessory facebookImpressionsText;

  @NonNull
  public final AppCompatTextView facebookLastUpdateTextView;

  @NonNull
  public final TableCell facebookPostClicksCell;

  @NonNull
  public final OneLineTextAccessory facebookPostClicksText;

  @NonNull
  public final TableCell facebookReactionsCell;

  @NonNull
  public final OneLineTextAccessory facebookReactionsText;

  @NonNull
  public final TableCell facebookSharesCell;

  @NonNull
  public final OneLineTextAccessory facebookSharesText;

  /**
   * A ConstraintLayout Group applies its visibility to every view it references, so changing this
   * one field changes that whole set at once; which views belong to the set is fixed in the
   * layout, not here.
   */
  @NonNull
  public final Group facebookStatViews;

  @NonNull
  public final MCButton facebookViewPostButton;

  @NonNull
  public final LabeledHeader impressionsHeader;

  @NonNull
  public final ImageView impressionsImageView;

  @NonNull
  public final TextView impressionsTextView;

  @NonNull
  public final TableCell instagramCommentsCell;

  @NonNull
  public final OneLineTextAccessory instagramCommentsText;

  @NonNull
  public final DividerView instagramDivider;

  @NonNull
  public final TableCell instagramEngagementCell;

  @NonNull
  public final OneLineTextAccessory instagramEngagementText;

  @NonNull
  public final TextView instagramHeader;

  @NonNull
  public final ImageView instagramIcon;

  @NonNull
  public final TableCell instagramImpressionsCell;

  @NonNull
  public final OneLineTextAccessory instagramImpressionsText;

  @NonNull
  public final AppCompatTextView instagramLastUpdateTextView;

  @NonNull
  public final TableCell instagramLikesCell;

  @NonNull
  public final OneLineTextAccessory instagramLikesText;

  @NonNull
  public final TableCell instagramReachCell;

  @NonNull
  public final OneLineTextAccessory instagramReachText;

  @NonNull
  public final TableCell instagramSharesCell;

  @NonNull
  public final OneLineTextAccessory instagramSharesText;

  /**
   * Counterpart of facebookStatViews for the instagram-named views; the same Group visibility rule
   * applies.
   */
  @NonNull
  public final Group instagramStatViews;

  @NonNull
  public final MCButton instagramViewPostButton;

  /**
   * Found by id among the root's descendants like the leaf views, so bind fails if the layout
   * lacks this id, exactly as it would for a missing text or cell.
   */
  @NonNull
  public final ConstraintLayout nestedConstraintLayout;

  @NonNull
  public final DividerView reachDivider;

  @NonNull
  public final LabeledHeader reachHeader;

  /**
   * Same reference as rootView: bind fills it by casting the root rather than by an id lookup, so
   * it can never be the view that aborts binding.
   */
  @NonNull
  public final CoordinatorLayout report;

  @NonNull
  public final ReportDetailHeader reportHeader;

  @NonNull
  public final DividerView reportHeaderDivider;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final AppCompatTextView socialReportFooterTextView;

  @NonNull
  public final DividerView socialReportLinkClicksDivider;

  @NonNull
  public final StackedBarChart stackedBarChart;

  @NonNull
  public final DividerView stackedBarChartDivider;

  @NonNull
  public final InsensitiveSwipeRefreshLayout swipeRefreshLayout;

  /**
   * Last in lookup order, so it is reported as missing only when every earlier view was found.
   */
  @NonNull
  public final ScrollElevationToolbar toolbar;

  public FragmentSocialPostReportBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView activityHeader, @NonNull ExtendedFab campaignDetailFab,
      @NonNull ImageView engagementImageView, @NonNull HorizontalStatsView engagementStatsView,
      @NonNull TextView engagementTextView, @NonNull DividerView facebookBottomDivider,
      @NonNull TableCell facebookCommentsCell,
      @NonNull OneLineTextAccessory facebookCommentsText,
      @NonNull TableCell facebookEngagementCell,
      @NonNull OneLineTextAccessory facebookEngagementText, @NonNull TextView facebookHeader,
      @NonNull ImageView facebookIcon, @NonNull TableCell facebookImpressionCell,
      @NonNull OneLineTextAccessory facebookImpressionsText,
      @NonNull AppCompatTextView facebookLastUpdateTextView,
      @NonNull TableCell facebookPostClicksCell,
      @NonNull OneLineTextAccessory facebookPostClicksText,
      @NonNull TableCell facebookReactionsCell,
      @NonNull OneLineTextAccessory facebookReactionsText, @NonNull TableCell facebookSharesCell,
      @NonNull OneLineTextAccessory facebookSharesText, @NonNull Group facebookStatViews,
      @NonNull MCButton facebookViewPostButton, @NonNull LabeledHeader impressionsHeader,
      @NonNull ImageView impressionsImageView, @NonNull TextView impressionsTextView,
      @NonNull TableCell instagramCommentsCell,
      @NonNull OneLineTextAccessory instagramCommentsText, @NonNull DividerView instagramDivider,
      @NonNull TableCell instagramEngagementCell,
      @NonNull OneLineTextAccessory instagramEngagementText, @NonNull TextView instagramHeader,
      @NonNull ImageView instagramIcon, @NonNull TableCell instagramImpressionsCell,
      @NonNull OneLineTextAccessory instagramImpressionsText,
      @NonNull AppCompatTextView instagramLastUpdateTextView,
      @NonNull TableCell instagramLikesCell,
      @NonNull OneLineTextAccessory instagramLikesText, @NonNull TableCell instagramReachCell,
      @NonNull OneLineTextAccessory instagramReachText, @NonNull TableCell instagramSharesCell,
      @NonNull OneLineTextAccessory instagramSharesText, @NonNull Group instagramStatViews,
      @NonNull MCButton instagramViewPostButton,
      @NonNull ConstraintLayout nestedConstraintLayout, @NonNull DividerView reachDivider,
      @NonNull LabeledHeader reachHeader, @NonNull CoordinatorLayout report,
      @NonNull ReportDetailHeader reportHeader, @NonNull DividerView reportHeaderDivider,
      @NonNull NestedScrollView scrollView,
      @NonNull AppCompatTextView socialReportFooterTextView,
      @NonNull DividerView socialReportLinkClicksDivider,
      @NonNull StackedBarChart stackedBarChart, @NonNull DividerView stackedBarChartDivider,
      @NonNull InsensitiveSwipeRefreshLayout swipeRefreshLayout,
      @NonNull ScrollElevationToolbar toolbar) {
    // Plain assignments in declaration order; nothing here touches the views themselves, so
    // building an instance has no visible effect on the UI.
    this.rootView = rootView;
    this.activityHeader = activityHeader;
    this.campaignDetailFab = campaignDetailFab;
    this.engagementImageView = engagementImageView;
    this.engagementStatsView = engagementStatsView;
    this.engagementTextView = engagementTextView;
    this.facebookBottomDivider = facebookBottomDivider;
    this.facebookCommentsCell = facebookCommentsCell;
    this.facebookCommentsText = facebookCommentsText;
    this.facebookEngagementCell = facebookEngagementCell;
    this.facebookEngagementText = facebookEngagementText;
    this.facebookHeader = facebookHeader;
    this.facebookIcon = facebookIcon;
    this.facebookImpressionCell = facebookImpressionCell;
    this.facebookImpressionsText = facebookImpressionsText;
    this.facebookLastUpdateTextView = facebookLastUpdateTextView;
    this.facebookPostClicksCell = facebookPostClicksCell;
    this.facebookPostClicksText = facebookPostClicksText;
    this.facebookReactionsCell = facebookReactionsCell;
    this.facebookReactionsText = facebookReactionsText;
    this.facebookSharesCell = facebookSharesCell;
    this.facebookSharesText = facebookSharesText;
    this.facebookStatViews = facebookStatViews;
    this.facebookViewPostButton = facebookViewPostButton;
    this.impressionsHeader = impressionsHeader;
    this.impressionsImageView = impressionsImageView;
    this.impressionsTextView = impressionsTextView;
    this.instagramCommentsCell = instagramCommentsCell;
    this.instagramCommentsText = instagramCommentsText;
    this.instagramDivider = instagramDivider;
    this.instagramEngagementCell = instagramEngagementCell;
    this.instagramEngagementText = instagramEngagementText;
    this.instagramHeader = instagramHeader;
    this.instagramIcon = instagramIcon;
    this.instagramImpressionsCell = instagramImpressionsCell;
    this.instagramImpressionsText = instagramImpressionsText;
    this.instagramLastUpdateTextView = instagramLastUpdateTextView;
    this.instagramLikesCell = instagramLikesCell;
    this.instagramLikesText = instagramLikesText;
    this.instagramReachCell = instagramReachCell;
    this.instagramReachText = instagramReachText;
    this.instagramSharesCell = instagramSharesCell;
    this.instagramSharesText = instagramSharesText;
    this.instagramStatViews = instagramStatViews;
    this.instagramViewPostButton = instagramViewPostButton;
    this.nestedConstraintLayout = nestedConstraintLayout;
    this.reachDivider = reachDivider;
    this.reachHeader = reachHeader;
    // When called from bind this receives the same object as rootView, so the two fields are
    // interchangeable.
    this.report = report;
    this.reportHeader = reportHeader;
    this.reportHeaderDivider = reportHeaderDivider;
    this.scrollView = scrollView;
    this.socialReportFooterTextView = socialReportFooterTextView;
    this.socialReportLinkClicksDivider = socialReportLinkClicksDivider;
    this.stackedBarChart = stackedBarChart;
    this.stackedBarChartDivider = stackedBarChartDivider;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
  }

  /**
   * Satisfies ViewBinding with the concrete CoordinatorLayout type through a covariant return, so
   * callers need no cast to use coordinator-specific calls on the root.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the root given at construction; it is never null for an instance produced by bind,
    // since bind casts a non-null view.
    return rootView;
  }

  /**
   * Inflates the layout, optionally attaches it, then binds. Any missing view surfaces from bind
   * as a NullPointerException after the attach has already happened, so with attachToParent true
   * the parent keeps the new root even when binding fails.
   */
  @NonNull
  public static FragmentSocialPostReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent together with false lets the inflater derive layout params for the root from
    // the parent without attaching it yet; with a null parent the root gets no parent-derived
    // layout params.
    View root = inflater.inflate(R.layout.fragment_social_post_report, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly; for example inflate(inflater, null, true) throws before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the inflated root whether or not it was attached, so its lookups search only
    // the new tree and never the parent's other children.
    return bind(root);
  }

  /**
   * Accepts any view but needs a CoordinatorLayout root for the casts at report and at the return;
   * a root of another type whose earlier lookups all succeed fails at the first cast with
   * ClassCastException, not with the missing-view message.
   */
  @NonNull
  public static FragmentSocialPostReportBinding bind(@NonNull View rootView) {
    // Views are looked up in order; the first missing one ends the lookup with its id.
    int id;
    // Labeled block: every break jumps past the return to the error code below, with id still
    // holding the value assigned just before the failed lookup. Because lookups run in
    // alphabetical field order, a tree lacking both facebookIcon and toolbar produces a message
    // naming facebookIcon.
    missingId: {
      // id is assigned before each lookup, not after, because the break needs it to name the view
      // that was not found.
      id = R.id.activityHeader;
      // findChildViewById searches the descendants of rootView and returns null when the id is
      // absent; its generic result is cast to the declared type, so a view with the right id but
      // the wrong class throws ClassCastException here instead of taking the break.
      TextView activityHeader = ViewBindings.findChildViewById(rootView, id);
      if (activityHeader == null) {
        break missingId;
      }

      id = R.id.campaignDetailFab;
      ExtendedFab campaignDetailFab = ViewBindings.findChildViewById(rootView, id);
      if (campaignDetailFab == null) {
        break missingId;
      }

      id = R.id.engagementImageView;
      ImageView engagementImageView = ViewBindings.findChildViewById(rootView, id);
      if (engagementImageView == null) {
        break missingId;
      }

      id = R.id.engagementStatsView;
      HorizontalStatsView engagementStatsView = ViewBindings.findChildViewById(rootView, id);
      if (engagementStatsView == null) {
        break missingId;
      }

      id = R.id.engagementTextView;
      TextView engagementTextView = ViewBindings.findChildViewById(rootView, id);
      if (engagementTextView == null) {
        break missingId;
      }

      id = R.id.facebookBottomDivider;
      DividerView facebookBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (facebookBottomDivider == null) {
        break missingId;
      }

      id = R.id.facebookCommentsCell;
      TableCell facebookCommentsCell = ViewBindings.findChildViewById(rootView, id);
      if (facebookCommentsCell == null) {
        break missingId;
      }

      id = R.id.facebookCommentsText;
      OneLineTextAccessory facebookCommentsText = ViewBindings.findChildViewById(rootView, id);
      if (facebookCommentsText == null) {
        break missingId;
      }

      id = R.id.facebookEngagementCell;
      TableCell facebookEngagementCell = ViewBindings.findChildViewById(rootView, id);
      if (facebookEngagementCell == null) {
        break missingId;
      }

      id = R.id.facebookEngagementText;
      OneLineTextAccessory facebookEngagementText = ViewBindings.findChildViewById(rootView, id);
      if (facebookEngagementText == null) {
        break missingId;
      }

      id = R.id.facebookHeader;
      TextView facebookHeader = ViewBindings.findChildViewById(rootView, id);
      if (facebookHeader == null) {
        break missingId;
      }

      id = R.id.facebookIcon;
      ImageView facebookIcon = ViewBindings.findChildViewById(rootView, id);
      if (facebookIcon == null) {
        break missingId;
      }

      id = R.id.facebookImpressionCell;
      TableCell facebookImpressionCell = ViewBindings.findChildViewById(rootView, id);
      if (facebookImpressionCell == null) {
        break missingId;
      }

      id = R.id.facebookImpressionsText;
      OneLineTextAccessory facebookImpressionsText = ViewBindings.findChildViewById(rootView, id);
      if (facebookImpressionsText == null) {
        break missingId;
      }

      id = R.id.facebookLastUpdateTextView;
      AppCompatTextView facebookLastUpdateTextView = ViewBindings.findChildViewById(rootView, id);
      if (facebookLastUpdateTextView == null) {
        break missingId;
      }

      id = R.id.facebookPostClicksCell;
      TableCell facebookPostClicksCell = ViewBindings.findChildViewById(rootView, id);
      if (facebookPostClicksCell == null) {
        break missingId;
      }

      id = R.id.facebookPostClicksText;
      OneLineTextAccessory facebookPostClicksText = ViewBindings.findChildViewById(rootView, id);
      if (facebookPostClicksText == null) {
        break missingId;
      }

      id = R.id.facebookReactionsCell;
      TableCell facebookReactionsCell = ViewBindings.findChildViewById(rootView, id);
      if (facebookReactionsCell == null) {
        break missingId;
      }

      id = R.id.facebookReactionsText;
      OneLineTextAccessory facebookReactionsText = ViewBindings.findChildViewById(rootView, id);
      if (facebookReactionsText == null) {
        break missingId;
      }

      id = R.id.facebookSharesCell;
      TableCell facebookSharesCell = ViewBindings.findChildViewById(rootView, id);
      if (facebookSharesCell == null) {
        break missingId;
      }

      id = R.id.facebookSharesText;
      OneLineTextAccessory facebookSharesText = ViewBindings.findChildViewById(rootView, id);
      if (facebookSharesText == null) {
        break missingId;
      }

      id = R.id.facebookStatViews;
      // The Group is found by its own id, not through the ids it references, so the referenced
      // views still need their own lookups to be reachable through this binding.
      Group facebookStatViews = ViewBindings.findChildViewById(rootView, id);
      if (facebookStatViews == null) {
        break missingId;
      }

      id = R.id.facebookViewPostButton;
      MCButton facebookViewPostButton = ViewBindings.findChildViewById(rootView, id);
      if (facebookViewPostButton == null) {
        break missingId;
      }

      id = R.id.impressionsHeader;
      LabeledHeader impressionsHeader = ViewBindings.findChildViewById(rootView, id);
      if (impressionsHeader == null) {
        break missingId;
      }

      id = R.id.impressionsImageView;
      ImageView impressionsImageView = ViewBindings.findChildViewById(rootView, id);
      if (impressionsImageView == null) {
        break missingId;
      }

      id = R.id.impressionsTextView;
      TextView impressionsTextView = ViewBindings.findChildViewById(rootView, id);
      if (impressionsTextView == null) {
        break missingId;
      }

      id = R.id.instagramCommentsCell;
      TableCell instagramCommentsCell = ViewBindings.findChildViewById(rootView, id);
      if (instagramCommentsCell == null) {
        break missingId;
      }

      id = R.id.instagramCommentsText;
      OneLineTextAccessory instagramCommentsText = ViewBindings.findChildViewById(rootView, id);
      if (instagramCommentsText == null) {
        break missingId;
      }

      id = R.id.instagramDivider;
      DividerView instagramDivider = ViewBindings.findChildViewById(rootView, id);
      if (instagramDivider == null) {
        break missingId;
      }

      id = R.id.instagramEngagementCell;
      TableCell instagramEngagementCell = ViewBindings.findChildViewById(rootView, id);
      if (instagramEngagementCell == null) {
        break missingId;
      }

      id = R.id.instagramEngagementText;
      OneLineTextAccessory instagramEngagementText = ViewBindings.findChildViewById(rootView, id);
      if (instagramEngagementText == null) {
        break missingId;
      }

      id = R.id.instagramHeader;
      TextView instagramHeader = ViewBindings.findChildViewById(rootView, id);
      if (instagramHeader == null) {
        break missingId;
      }

      id = R.id.instagramIcon;
      ImageView instagramIcon = ViewBindings.findChildViewById(rootView, id);
      if (instagramIcon == null) {
        break missingId;
      }

      id = R.id.instagramImpressionsCell;
      TableCell instagramImpressionsCell = ViewBindings.findChildViewById(rootView, id);
      if (instagramImpressionsCell == null) {
        break missingId;
      }

      id = R.id.instagramImpressionsText;
      OneLineTextAccessory instagramImpressionsText = ViewBindings.findChildViewById(rootView, id);
      if (instagramImpressionsText == null) {
        break missingId;
      }

      id = R.id.instagramLastUpdateTextView;
      AppCompatTextView instagramLastUpdateTextView = ViewBindings.findChildViewById(rootView, id);
      if (instagramLastUpdateTextView == null) {
        break missingId;
      }

      id = R.id.instagramLikesCell;
      TableCell instagramLikesCell = ViewBindings.findChildViewById(rootView, id);
      if (instagramLikesCell == null) {
        break missingId;
      }

      id = R.id.instagramLikesText;
      OneLineTextAccessory instagramLikesText = ViewBindings.findChildViewById(rootView, id);
      if (instagramLikesText == null) {
        break missingId;
      }

      id = R.id.instagramReachCell;
      TableCell instagramReachCell = ViewBindings.findChildViewById(rootView, id);
      if (instagramReachCell == null) {
        break missingId;
      }

      id = R.id.instagramReachText;
      OneLineTextAccessory instagramReachText = ViewBindings.findChildViewById(rootView, id);
      if (instagramReachText == null) {
        break missingId;
      }

      id = R.id.instagramSharesCell;
      TableCell instagramSharesCell = ViewBindings.findChildViewById(rootView, id);
      if (instagramSharesCell == null) {
        break missingId;
      }

      id = R.id.instagramSharesText;
      OneLineTextAccessory instagramSharesText = ViewBindings.findChildViewById(rootView, id);
      if (instagramSharesText == null) {
        break missingId;
      }

      id = R.id.instagramStatViews;
      Group instagramStatViews = ViewBindings.findChildViewById(rootView, id);
      if (instagramStatViews == null) {
        break missingId;
      }

      id = R.id.instagramViewPostButton;
      MCButton instagramViewPostButton = ViewBindings.findChildViewById(rootView, id);
      if (instagramViewPostButton == null) {
        break missingId;
      }

      id = R.id.nestedConstraintLayout;
      ConstraintLayout nestedConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (nestedConstraintLayout == null) {
        break missingId;
      }

      id = R.id.reachDivider;
      DividerView reachDivider = ViewBindings.findChildViewById(rootView, id);
      if (reachDivider == null) {
        break missingId;
      }

      id = R.id.reachHeader;
      LabeledHeader reachHeader = ViewBindings.findChildViewById(rootView, id);
      if (reachHeader == null) {
        break missingId;
      }

      // No lookup or null check here: the root itself is cast, and id keeps reachHeader's value,
      // which is harmless because this step cannot take the break to the error path.
      CoordinatorLayout report = (CoordinatorLayout) rootView;

      id = R.id.reportHeader;
      ReportDetailHeader reportHeader = ViewBindings.findChildViewById(rootView, id);
      if (reportHeader == null) {
        break missingId;
      }

      id = R.id.reportHeaderDivider;
      DividerView reportHeaderDivider = ViewBindings.findChildViewById(rootView, id);
      if (reportHeaderDivider == null) {
        break missingId;
      }

      id = R.id.scrollView;
      // findChildViewById searches the whole subtree, so how deeply a view sits inside scrollView
      // or any other container does not affect whether it is found.
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.socialReportFooterTextView;
      AppCompatTextView socialReportFooterTextView = ViewBindings.findChildViewById(rootView, id);
      if (socialReportFooterTextView == null) {
        break missingId;
      }

      id = R.id.socialReportLinkClicksDivider;
      DividerView socialReportLinkClicksDivider = ViewBindings.findChildViewById(rootView, id);
      if (socialReportLinkClicksDivider == null) {
        break missingId;
      }

      id = R.id.stackedBarChart;
      StackedBarChart stackedBarChart = ViewBindings.findChildViewById(rootView, id);
      if (stackedBarChart == null) {
        break missingId;
      }

      id = R.id.stackedBarChartDivider;
      DividerView stackedBarChartDivider = ViewBindings.findChildViewById(rootView, id);
      if (stackedBarChartDivider == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      InsensitiveSwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Last lookup; reaching the return below means every id was found with the declared type.
      ScrollElevationToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Casts rootView again rather than reusing report, so the rootView and report parameters
      // receive the same object; the arguments follow the constructor's parameter order exactly.
      return new FragmentSocialPostReportBinding((CoordinatorLayout) rootView, activityHeader,
          campaignDetailFab, engagementImageView, engagementStatsView, engagementTextView,
          facebookBottomDivider, facebookCommentsCell, facebookCommentsText,
          facebookEngagementCell, facebookEngagementText, facebookHeader, facebookIcon,
          facebookImpressionCell, facebookImpressionsText, facebookLastUpdateTextView,
          facebookPostClicksCell, facebookPostClicksText, facebookReactionsCell,
          facebookReactionsText, facebookSharesCell, facebookSharesText, facebookStatViews,
          facebookViewPostButton, impressionsHeader, impressionsImageView, impressionsTextView,
          instagramCommentsCell, instagramCommentsText, instagramDivider, instagramEngagementCell,
          instagramEngagementText, instagramHeader, instagramIcon, instagramImpressionsCell,
          instagramImpressionsText, instagramLastUpdateTextView, instagramLikesCell,
          instagramLikesText, instagramReachCell, instagramReachText, instagramSharesCell,
          instagramSharesText, instagramStatViews, instagramViewPostButton,
          nestedConstraintLayout, reachDivider, reachHeader, report, reportHeader,
          reportHeaderDivider, scrollView, socialReportFooterTextView,
          socialReportLinkClicksDivider, stackedBarChart, stackedBarChartDivider,
          swipeRefreshLayout, toolbar);
    }
    // Reached only through a break. getResourceName turns the numeric id into a package:type/entry
    // string, so a missing toolbar yields a name ending in id/toolbar; if the id has no resource
    // entry it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view therefore fails at bind or inflate time with an exception that names it, and
    // bind never returns an instance holding a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
