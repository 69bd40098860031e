/*
 * Binds the views of the fragment_homepage layout to typed final fields, so callers reach each
 * view without doing their own id lookups. A caller either calls inflate, or calls bind on a view
 * tree it already has. inflate inflates the layout without attaching it, adds it to a parent only
 * if asked, and then hands the root to bind. bind fetches all 44 child views by resource id in a
 * fixed sequence and stops at the first one that is absent, throwing a NullPointerException that
 * names that id. An instance is therefore only built from bind when every child was found, and the
 * root CoordinatorLayout is stored twice, as rootView and as coordinatorLayout.
 */
package com.meltetec.android.mcm.homepage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.gridlayout.widget.GridLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.meltetec.android.mcm.homepage.R;
import com.meltetec.android.mcm.ui.customview.ErrantStateView;
import com.meltetec.android.mcm.ui.customview.InsensitiveSwipeRefreshLayout;
import com.meltetec.android.mcm.ui.customview.ScrollElevationToolbar;
import com.meltetec.android.uicomponents.cells.accessories.ButtonAccessory;
import com.meltetec.android.uicomponents.cells.headers.BasicHeader;
import com.meltetec.android.uicomponents.cells.sectionheadersandfooters.DividerView;
import com.meltetec.android.uicomponents.feature.homepage.TimeToggleView;

/**
 * Holds references only and does no work on the views itself, so all behaviour comes from whoever
 * reads these fields after inflate or bind.
 */
public final class FragmentHomepageBinding implements ViewBinding {
  /**
   * Top view of the tree and the value getRoot returns; when built by bind it is the same object
   * as coordinatorLayout.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final Button activityButton;

  @NonNull
  public final DividerView activityButtonDivider;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * Not looked up by id: bind casts the root itself into this field, so it aliases rootView rather
   * than pointing at a nested CoordinatorLayout.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * Filled from R.id.customize_compose_view, so searching the layout for the field name as written
   * will not find it; homeCarousel, ongoingLinearLayout, the recentlyCompleted fields and the
   * viewAll buttons are likewise camel-cased from underscore ids.
   */
  @NonNull
  public final ComposeView customizeComposeView;

  @NonNull
  public final ErrantStateView errantStateView;

  @NonNull
  public final SwitchCompat excludeMppOpensSwitch;

  @NonNull
  public final TextView excludeMppOpensText;

  @NonNull
  public final ImageView excludeMppOpensUnderline;

  @NonNull
  public final ComposeView homeCarousel;

  @NonNull
  public final BasicHeader largeHeaderCompletedCampaigns;

  @NonNull
  public final BasicHeader largeHeaderOngoingCampaigns;

  /**
   * Filled from R.id.layoutSection_0; the same mapping gives layoutSection1 through layoutSection3
   * from the _1 to _3 ids.
   */
  @NonNull
  public final LinearLayout layoutSection0;

  @NonNull
  public final LinearLayout layoutSection1;

  @NonNull
  public final LinearLayout layoutSection2;

  @NonNull
  public final LinearLayout layoutSection3;

  @NonNull
  public final ImageView newTotalStatContactsUnderline;

  @NonNull
  public final TextView newTotalStatsContacts;

  @NonNull
  public final ConstraintLayout newTotalStatsContactsContainer;

  @NonNull
  public final LinearLayout ongoingLinearLayout;

  @NonNull
  public final LinearLayout ongoingView;

  @NonNull
  public final ComposeView quickActionsView;

  @NonNull
  public final LinearLayout recentView;

  /**
   * Filled from R.id.recently_completed_errant_state_view, a different id from errantStateView, so
   * the two are separate views even though they share a type.
   */
  @NonNull
  public final ErrantStateView recentlyCompletedErrantStateView;

  @NonNull
  public final DividerView recentlyCompletedErrantStateViewDivider;

  @NonNull
  public final LinearLayout recentlyCompletedLinearLayout;

  @NonNull
  public final NestedScrollView scrollview;

  @NonNull
  public final LinearLayout statsView;

  @NonNull
  public final DividerView summaryDivider;

  @NonNull
  public final TextView summaryTitle;

  @NonNull
  public final ConstraintLayout summaryTitleCell;

  @NonNull
  public final ConstraintLayout surveyCell;

  @NonNull
  public final ComposeView surveyCellComposeView;

  @NonNull
  public final InsensitiveSwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TimeToggleView timeToggleView;

  @NonNull
  public final ScrollElevationToolbar toolbar;

  @NonNull
  public final ImageView totalStat2Underline;

  @NonNull
  public final ConstraintLayout totalStatEcomm;

  @NonNull
  public final TextView totalStatEcommData;

  @NonNull
  public final TextView totalStatEcommLabel;

  @NonNull
  public final GridLayout variableStatsGrid;

  /**
   * Filled from R.id.view_all_completed_button, and viewAllOngoingButton from
   * R.id.view_all_ongoing_button.
   */
  @NonNull
  public final ButtonAccessory viewAllCompletedButton;

  @NonNull
  public final ButtonAccessory viewAllOngoingButton;

  public FragmentHomepageBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button activityButton, @NonNull DividerView activityButtonDivider,
      @NonNull AppBarLayout appBarLayout, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull ConstraintLayout constraintLayout, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull ComposeView customizeComposeView, @NonNull ErrantStateView errantStateView,
      @NonNull SwitchCompat excludeMppOpensSwitch, @NonNull TextView excludeMppOpensText,
      @NonNull ImageView excludeMppOpensUnderline, @NonNull ComposeView homeCarousel,
      @NonNull BasicHeader largeHeaderCompletedCampaigns,
      @NonNull BasicHeader largeHeaderOngoingCampaigns, @NonNull LinearLayout layoutSection0,
      @NonNull LinearLayout layoutSection1, @NonNull LinearLayout layoutSection2,
      @NonNull LinearLayout layoutSection3, @NonNull ImageView newTotalStatContactsUnderline,
      @NonNull TextView newTotalStatsContacts,
      @NonNull ConstraintLayout newTotalStatsContactsContainer,
      @NonNull LinearLayout ongoingLinearLayout, @NonNull LinearLayout ongoingView,
      @NonNull ComposeView quickActionsView, @NonNull LinearLayout recentView,
      @NonNull ErrantStateView recentlyCompletedErrantStateView,
      @NonNull DividerView recentlyCompletedErrantStateViewDivider,
      @NonNull LinearLayout recentlyCompletedLinearLayout, @NonNull NestedScrollView scrollview,
      @NonNull LinearLayout statsView, @NonNull DividerView summaryDivider,
      @NonNull TextView summaryTitle, @NonNull ConstraintLayout summaryTitleCell,
      @NonNull ConstraintLayout surveyCell, @NonNull ComposeView surveyCellComposeView,
      @NonNull InsensitiveSwipeRefreshLayout swipeRefresh,
      @NonNull TimeToggleView timeToggleView, @NonNull ScrollElevationToolbar toolbar,
      @NonNull ImageView totalStat2Underline, @NonNull ConstraintLayout totalStatEcomm,
      @NonNull TextView totalStatEcommData, @NonNull TextView totalStatEcommLabel,
      @NonNull GridLayout variableStatsGrid, @NonNull ButtonAccessory viewAllCompletedButton,
      @NonNull ButtonAccessory viewAllOngoingButton) {
    this.rootView = rootView;
    this.activityButton = activityButton;
    this.activityButtonDivider = activityButtonDivider;
    this.appBarLayout = appBarLayout;
    this.collapsingToolbar = collapsingToolbar;
    this.constraintLayout = constraintLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.customizeComposeView = customizeComposeView;
    this.errantStateView = errantStateView;
    this.excludeMppOpensSwitch = excludeMppOpensSwitch;
    this.excludeMppOpensText = excludeMppOpensText;
    this.excludeMppOpensUnderline = excludeMppOpensUnderline;
    this.homeCarousel = homeCarousel;
    this.largeHeaderCompletedCampaigns = largeHeaderCompletedCampaigns;
    this.largeHeaderOngoingCampaigns = largeHeaderOngoingCampaigns;
    this.layoutSection0 = layoutSection0;
    this.layoutSection1 = layoutSection1;
    this.layoutSection2 = layoutSection2;
    this.layoutSection3 = layoutSection3;
    this.newTotalStatContactsUnderline = newTotalStatContactsUnderline;
    this.newTotalStatsContacts = newTotalStatsContacts;
    this.newTotalStatsContactsContainer = newTotalStatsContactsContainer;
    this.ongoingLinearLayout = ongoingLinearLayout;
    this.ongoingView = ongoingView;
    this.quickActionsView = quickActionsView;
    this.recentView = recentView;
    this.recentlyCompletedErrantStateView = recentlyCompletedErrantStateView;
    this.recentlyCompletedErrantStateViewDivider = recentlyCompletedErrantStateViewDivider;
    this.recentlyCompletedLinearLayout = recentlyCompletedLinearLayout;
    this.scrollview = scrollview;
    this.statsView = statsView;
    this.summaryDivider = summaryDivider;
    this.summaryTitle = summaryTitle;
    this.summaryTitleCell = summaryTitleCell;
    this.surveyCell = surveyCell;
    this.surveyCellComposeView = surveyCellComposeView;
    this.swipeRefresh = swipeRefresh;
    this.timeToggleView = timeToggleView;
    this.toolbar = toolbar;
    this.totalStat2Underline = totalStat2Underline;
    this.totalStatEcomm = totalStatEcomm;
    this.totalStatEcommData = totalStatEcommData;
    this.totalStatEcommLabel = totalStatEcommLabel;
    this.variableStatsGrid = variableStatsGrid;
    this.viewAllCompletedButton = viewAllCompletedButton;
    this.viewAllOngoingButton = viewAllOngoingButton;
  }

  /**
   * Overrides the ViewBinding method with the narrower CoordinatorLayout return type, so callers
   * can use CoordinatorLayout methods without casting.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomepageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // while still returning the layout's own top view, which bind needs to cast to
    // CoordinatorLayout.
    View root = inflater.inflate(R.layout.fragment_homepage, parent, false);
    // Attaching is done by hand after inflation; parent must be non-null whenever attachToParent
    // is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if a lookup fails the exception is thrown with the view
    // already added to parent.
    return bind(root);
  }

  /**
   * Expects a tree whose top view is a CoordinatorLayout; any other root type throws
   * ClassCastException at the cast into coordinatorLayout, unless one of the five earlier lookups
   * has already failed.
   */
  @NonNull
  public static FragmentHomepageBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // Each step stores its id before searching, so when a break leaves this labeled block, id
    // holds exactly the id that failed. The success path returns from inside the block and never
    // reaches the throw below.
    missingId: {
      id = R.id.activityButton;
      // The generic result is cast on assignment, so a view that has this id but is not a Button
      // throws ClassCastException instead of the missing-view error.
      Button activityButton = ViewBindings.findChildViewById(rootView, id);
      if (activityButton == null) {
        break missingId;
      }

      id = R.id.activityButtonDivider;
      DividerView activityButtonDivider = ViewBindings.findChildViewById(rootView, id);
      if (activityButtonDivider == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      // No lookup here: the root fills the coordinatorLayout slot in field order, between
      // constraintLayout and customizeComposeView, and the constructor call below casts the same
      // object again as rootView.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      // The underscore id maps to the camel-case local customizeComposeView; the same renaming
      // applies to the later ids with underscores.
      id = R.id.customize_compose_view;
      ComposeView customizeComposeView = ViewBindings.findChildViewById(rootView, id);
      if (customizeComposeView == null) {
        break missingId;
      }

      id = R.id.errantStateView;
      ErrantStateView errantStateView = ViewBindings.findChildViewById(rootView, id);
      if (errantStateView == null) {
        break missingId;
      }

      id = R.id.excludeMppOpensSwitch;
      SwitchCompat excludeMppOpensSwitch = ViewBindings.findChildViewById(rootView, id);
      if (excludeMppOpensSwitch == null) {
        break missingId;
      }

      id = R.id.excludeMppOpensText;
      TextView excludeMppOpensText = ViewBindings.findChildViewById(rootView, id);
      if (excludeMppOpensText == null) {
        break missingId;
      }

      id = R.id.excludeMppOpensUnderline;
      ImageView excludeMppOpensUnderline = ViewBindings.findChildViewById(rootView, id);
      if (excludeMppOpensUnderline == null) {
        break missingId;
      }

      id = R.id.home_carousel;
      ComposeView homeCarousel = ViewBindings.findChildViewById(rootView, id);
      if (homeCarousel == null) {
        break missingId;
      }

      id = R.id.largeHeaderCompletedCampaigns;
      BasicHeader largeHeaderCompletedCampaigns = ViewBindings.findChildViewById(rootView, id);
      if (largeHeaderCompletedCampaigns == null) {
        break missingId;
      }

      id = R.id.largeHeaderOngoingCampaigns;
      BasicHeader largeHeaderOngoingCampaigns = ViewBindings.findChildViewById(rootView, id);
      if (largeHeaderOngoingCampaigns == null) {
        break missingId;
      }

      // Sections 0 to 3 are checked in numeric order, so if several are absent the error names the
      // lowest-numbered one.
      id = R.id.layoutSection_0;
      LinearLayout layoutSection0 = ViewBindings.findChildViewById(rootView, id);
      if (layoutSection0 == null) {
        break missingId;
      }

      id = R.id.layoutSection_1;
      LinearLayout layoutSection1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutSection1 == null) {
        break missingId;
      }

      id = R.id.layoutSection_2;
      LinearLayout layoutSection2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutSection2 == null) {
        break missingId;
      }

      id = R.id.layoutSection_3;
      LinearLayout layoutSection3 = ViewBindings.findChildViewById(rootView, id);
      if (layoutSection3 == null) {
        break missingId;
      }

      id = R.id.newTotalStatContactsUnderline;
      ImageView newTotalStatContactsUnderline = ViewBindings.findChildViewById(rootView, id);
      if (newTotalStatContactsUnderline == null) {
        break missingId;
      }

      id = R.id.newTotalStatsContacts;
      TextView newTotalStatsContacts = ViewBindings.findChildViewById(rootView, id);
      if (newTotalStatsContacts == null) {
        break missingId;
      }

      id = R.id.newTotalStatsContactsContainer;
      ConstraintLayout newTotalStatsContactsContainer = ViewBindings.findChildViewById(rootView, id);
      if (newTotalStatsContactsContainer == null) {
        break missingId;
      }

      // A separate id from R.id.ongoingView, looked up just below; both must be present even
      // though both are LinearLayouts.
      id = R.id.ongoing_linear_layout;
      LinearLayout ongoingLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (ongoingLinearLayout == null) {
        break missingId;
      }

      id = R.id.ongoingView;
      LinearLayout ongoingView = ViewBindings.findChildViewById(rootView, id);
      if (ongoingView == null) {
        break missingId;
      }

      id = R.id.quickActionsView;
      ComposeView quickActionsView = ViewBindings.findChildViewById(rootView, id);
      if (quickActionsView == null) {
        break missingId;
      }

      id = R.id.recentView;
      LinearLayout recentView = ViewBindings.findChildViewById(rootView, id);
      if (recentView == null) {
        break missingId;
      }

      // This view and its divider are two distinct required ids; the error names whichever is
      // absent first.
      id = R.id.recently_completed_errant_state_view;
      ErrantStateView recentlyCompletedErrantStateView = ViewBindings.findChildViewById(rootView, id);
      if (recentlyCompletedErrantStateView == null) {
        break missingId;
      }

      id = R.id.recently_completed_errant_state_view_divider;
      DividerView recentlyCompletedErrantStateViewDivider = ViewBindings.findChildViewById(rootView, id);
      if (recentlyCompletedErrantStateViewDivider == null) {
        break missingId;
      }

      id = R.id.recently_completed_linear_layout;
      LinearLayout recentlyCompletedLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (recentlyCompletedLinearLayout == null) {
        break missingId;
      }

      // Lookups follow alphabetical field order, so only the earliest missing id is reported. For
      // example, a tree lacking both scrollview and toolbar fails naming scrollview, because
      // scrollview is checked first.
      id = R.id.scrollview;
      NestedScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.statsView;
      LinearLayout statsView = ViewBindings.findChildViewById(rootView, id);
      if (statsView == null) {
        break missingId;
      }

      id = R.id.summaryDivider;
      DividerView summaryDivider = ViewBindings.findChildViewById(rootView, id);
      if (summaryDivider == null) {
        break missingId;
      }

      id = R.id.summaryTitle;
      TextView summaryTitle = ViewBindings.findChildViewById(rootView, id);
      if (summaryTitle == null) {
        break missingId;
      }

      id = R.id.summaryTitleCell;
      ConstraintLayout summaryTitleCell = ViewBindings.findChildViewById(rootView, id);
      if (summaryTitleCell == null) {
        break missingId;
      }

      id = R.id.surveyCell;
      ConstraintLayout surveyCell = ViewBindings.findChildViewById(rootView, id);
      if (surveyCell == null) {
        break missingId;
      }

      id = R.id.surveyCellComposeView;
      ComposeView surveyCellComposeView = ViewBindings.findChildViewById(rootView, id);
      if (surveyCellComposeView == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      InsensitiveSwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.timeToggleView;
      TimeToggleView timeToggleView = ViewBindings.findChildViewById(rootView, id);
      if (timeToggleView == null) {
        break missingId;
      }

      // The same R.id.toolbar constant serves FragmentOngoingCampaignsBinding, which types it as a
      // plain Toolbar. In this layout the view must be a ScrollElevationToolbar, or the assignment
      // cast fails.
      id = R.id.toolbar;
      ScrollElevationToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.totalStat2Underline;
      ImageView totalStat2Underline = ViewBindings.findChildViewById(rootView, id);
      if (totalStat2Underline == null) {
        break missingId;
      }

      id = R.id.totalStatEcomm;
      ConstraintLayout totalStatEcomm = ViewBindings.findChildViewById(rootView, id);
      if (totalStatEcomm == null) {
        break missingId;
      }

      id = R.id.totalStatEcommData;
      TextView totalStatEcommData = ViewBindings.findChildViewById(rootView, id);
      if (totalStatEcommData == null) {
        break missingId;
      }

      id = R.id.totalStatEcommLabel;
      TextView totalStatEcommLabel = ViewBindings.findChildViewById(rootView, id);
      if (totalStatEcommLabel == null) {
        break missingId;
      }

      id = R.id.variableStatsGrid;
      GridLayout variableStatsGrid = ViewBindings.findChildViewById(rootView, id);
      if (variableStatsGrid == null) {
        break missingId;
      }

      // Last two lookups; reaching the return below means all 44 ids resolved to views of the
      // declared types.
      id = R.id.view_all_completed_button;
      ButtonAccessory viewAllCompletedButton = ViewBindings.findChildViewById(rootView, id);
      if (viewAllCompletedButton == null) {
        break missingId;
      }

      id = R.id.view_all_ongoing_button;
      ButtonAccessory viewAllOngoingButton = ViewBindings.findChildViewById(rootView, id);
      if (viewAllOngoingButton == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded. The arguments follow the constructor's order,
      // and the root object goes in twice: once cast here as rootView and once as the
      // coordinatorLayout local.
      return new FragmentHomepageBinding((CoordinatorLayout) rootView, activityButton,
          activityButtonDivider, appBarLayout, collapsingToolbar, constraintLayout,
          coordinatorLayout, customizeComposeView, errantStateView, excludeMppOpensSwitch,
          excludeMppOpensText, excludeMppOpensUnderline, homeCarousel,
          largeHeaderCompletedCampaigns, largeHeaderOngoingCampaigns, layoutSection0, layoutSection1,
          layoutSection2, layoutSection3, newTotalStatContactsUnderline, newTotalStatsContacts,
          newTotalStatsContactsContainer, ongoingLinearLayout, ongoingView, quickActionsView,
          recentView, recentlyCompletedErrantStateView, recentlyCompletedErrantStateViewDivider,
          recentlyCompletedLinearLayout, scrollview, statsView, summaryDivider, summaryTitle,
          summaryTitleCell, surveyCell, surveyCellComposeView, swipeRefresh, timeToggleView, toolbar,
          totalStat2Underline, totalStatEcomm, totalStatEcommData, totalStatEcommLabel,
          variableStatsGrid, viewAllCompletedButton, viewAllOngoingButton);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name, so the message names the missing view instead of showing a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
