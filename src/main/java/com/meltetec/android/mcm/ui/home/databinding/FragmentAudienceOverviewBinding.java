/*
 * Holds typed references to the views of the fragment_audience_overview layout, so callers can
 * reach them without repeated lookups. inflate builds the view tree from that layout and passes
 * its root to bind. bind looks up each required child by id under that root, in a fixed order, and
 * hands all of them to the constructor. An instance is built only when every lookup succeeds; the
 * first id that finds nothing stops bind with a NullPointerException naming that id. getRoot
 * returns the CoordinatorLayout at the top of the tree, the same object that rootLayout holds.
 */
package com.meltetec.android.mcm.ui.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.meltetec.android.mcm.ui.NoSwipeViewPager;
import com.meltetec.android.mcm.ui.customview.ErrantStateView;
import com.meltetec.android.mcm.ui.customview.InsensitiveSwipeRefreshLayout;
import com.meltetec.android.mcm.ui.customview.charts.stackedbar.StackedBarChart;
import com.meltetec.android.mcm.ui.customview.component.NewOpensClicksBarView;
import com.meltetec.android.mcm.ui.customview.component.OldPlainStatsView;
import com.meltetec.android.mcm.ui.customview.component.StatsNavView;
import com.meltetec.android.mcm.ui.home.R;
import com.meltetec.android.uicomponents.cells.basiccells.LabeledIconCell;
import com.meltetec.android.uicomponents.cells.featurecells.ShortcutCell;
import com.meltetec.android.uicomponents.cells.sectionheadersandfooters.DividerView;

/**
 * Implements ViewBinding, so getRoot serves anywhere a binding's top view is needed; every field
 * is final and set once in the constructor.
 */
public final class FragmentAudienceOverviewBinding implements ViewBinding {
  /**
   * Top of the inflated tree. bind passes its own argument here after casting it, so this field
   * and rootLayout refer to one object.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * Found by bind under R.id.addContactButton; every field below except rootLayout and
   * shortcutScrollview has an id spelled exactly like its name.
   */
  @NonNull
  public final LabeledIconCell addContactButton;

  @NonNull
  public final Button audienceButton;

  @NonNull
  public final StackedBarChart audienceGrowthChart;

  @NonNull
  public final ImageButton audienceSettingsIcon;

  @NonNull
  public final StatsNavView cleaned;

  /**
   * clicksBar and opensBar share the NewOpensClicksBarView type but come from different ids, so
   * they are two separate views.
   */
  @NonNull
  public final NewOpensClicksBarView clicksBar;

  @NonNull
  public final LinearLayout contactsHeader;

  @NonNull
  public final ImageView contactsInfo;

  @NonNull
  public final TextView contactsTitle;

  @NonNull
  public final LinearLayout container;

  /**
   * emptyStateView and errantStateView are both ErrantStateView instances found under different
   * ids, so each is its own view in the layout.
   */
  @NonNull
  public final ErrantStateView emptyStateView;

  @NonNull
  public final LinearLayout engagementHeader;

  @NonNull
  public final ImageView engagementInfo;

  @NonNull
  public final ErrantStateView errantStateView;

  @NonNull
  public final LinearLayout growthChartHeader;

  @NonNull
  public final ImageView growthInfo;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final StatsNavView importHistory;

  @NonNull
  public final DividerView importHistoryDivider;

  @NonNull
  public final ComposeView inboxButtonComposeView;

  /**
   * The six nav fields, plus cleaned, importHistory and unsubscribes, share the StatsNavView type;
   * each is resolved from its own id, so a mix-up between them cannot be caught by type.
   */
  @NonNull
  public final StatsNavView navAllSubscribers;

  @NonNull
  public final StatsNavView navAudienceTags;

  @NonNull
  public final StatsNavView navGroupSubscribers;

  @NonNull
  public final StatsNavView navSubscriberEmailClients;

  @NonNull
  public final StatsNavView navSubscriberLocations;

  @NonNull
  public final StatsNavView navVips;

  @NonNull
  public final NewOpensClicksBarView opensBar;

  @NonNull
  public final LabeledIconCell qrCodeButton;

  /**
   * Not looked up by id: bind casts the root itself to CoordinatorLayout and stores it here, so it
   * is identical to rootView.
   */
  @NonNull
  public final CoordinatorLayout rootLayout;

  @NonNull
  public final ShortcutCell rstnoShortcut;

  @NonNull
  public final ShortcutCell rstnsShortcut;

  @NonNull
  public final ShortcutCell rtnpShortcut;

  @NonNull
  public final NestedScrollView scrollview;

  @NonNull
  public final ImageButton searchIcon;

  @NonNull
  public final LinearLayout shortcutCellsContainer;

  /**
   * The name is camel case, but bind reads this view from R.id.shortcut_scrollview, the one id
   * here spelled with an underscore.
   */
  @NonNull
  public final HorizontalScrollView shortcutScrollview;

  @NonNull
  public final LinearLayout shortcutsContainer;

  @NonNull
  public final LabeledIconCell signUpFormButton;

  /**
   * subscribeRate and unsubscribeRate are both OldPlainStatsView, told apart only by the id each
   * was found under.
   */
  @NonNull
  public final OldPlainStatsView subscribeRate;

  @NonNull
  public final LinearLayout subscribersHeader;

  @NonNull
  public final ImageView subscribersInfo;

  @NonNull
  public final InsensitiveSwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final LinearLayout toolbarContainer;

  @NonNull
  public final OldPlainStatsView unsubscribeRate;

  @NonNull
  public final StatsNavView unsubscribes;

  @NonNull
  public final NoSwipeViewPager viewPager;

  /**
   * Stores the references as given and does no null check of its own; only an instance that comes
   * from bind is sure to hold no null, because bind calls this only after every lookup has found a
   * view.
   */
  public FragmentAudienceOverviewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LabeledIconCell addContactButton, @NonNull Button audienceButton,
      @NonNull StackedBarChart audienceGrowthChart, @NonNull ImageButton audienceSettingsIcon,
      @NonNull StatsNavView cleaned, @NonNull NewOpensClicksBarView clicksBar,
      @NonNull LinearLayout contactsHeader, @NonNull ImageView contactsInfo,
      @NonNull TextView contactsTitle, @NonNull LinearLayout container,
      @NonNull ErrantStateView emptyStateView, @NonNull LinearLayout engagementHeader,
      @NonNull ImageView engagementInfo, @NonNull ErrantStateView errantStateView,
      @NonNull LinearLayout growthChartHeader, @NonNull ImageView growthInfo,
      @NonNull TextView headerTitle, @NonNull StatsNavView importHistory,
      @NonNull DividerView importHistoryDivider, @NonNull ComposeView inboxButtonComposeView,
      @NonNull StatsNavView navAllSubscribers, @NonNull StatsNavView navAudienceTags,
      @NonNull StatsNavView navGroupSubscribers, @NonNull StatsNavView navSubscriberEmailClients,
      @NonNull StatsNavView navSubscriberLocations, @NonNull StatsNavView navVips,
      @NonNull NewOpensClicksBarView opensBar, @NonNull LabeledIconCell qrCodeButton,
      @NonNull CoordinatorLayout rootLayout, @NonNull ShortcutCell rstnoShortcut,
      @NonNull ShortcutCell rstnsShortcut, @NonNull ShortcutCell rtnpShortcut,
      @NonNull NestedScrollView scrollview, @NonNull ImageButton searchIcon,
      @NonNull LinearLayout shortcutCellsContainer, @NonNull HorizontalScrollView shortcutScrollview,
      @NonNull LinearLayout shortcutsContainer, @NonNull LabeledIconCell signUpFormButton,
      @NonNull OldPlainStatsView subscribeRate, @NonNull LinearLayout subscribersHeader,
      @NonNull ImageView subscribersInfo, @NonNull InsensitiveSwipeRefreshLayout swipeRefresh,
      @NonNull TabLayout tabLayout, @NonNull LinearLayout toolbarContainer,
      @NonNull OldPlainStatsView unsubscribeRate, @NonNull StatsNavView unsubscribes,
      @NonNull NoSwipeViewPager viewPager) {
    // The parameters, and so these assignments, list the views by field name in case-sensitive
    // alphabetical order after rootView; bind looks them up and passes them in that same order.
    this.rootView = rootView;
    this.addContactButton = addContactButton;
    this.audienceButton = audienceButton;
    this.audienceGrowthChart = audienceGrowthChart;
    this.audienceSettingsIcon = audienceSettingsIcon;
    this.cleaned = cleaned;
    this.clicksBar = clicksBar;
    this.contactsHeader = contactsHeader;
    this.contactsInfo = contactsInfo;
    this.contactsTitle = contactsTitle;
    this.container = container;
    this.emptyStateView = emptyStateView;
    this.engagementHeader = engagementHeader;
    this.engagementInfo = engagementInfo;
    this.errantStateView = errantStateView;
    this.growthChartHeader = growthChartHeader;
    this.growthInfo = growthInfo;
    this.headerTitle = headerTitle;
    this.importHistory = importHistory;
    this.importHistoryDivider = importHistoryDivider;
    this.inboxButtonComposeView = inboxButtonComposeView;
    this.navAllSubscribers = navAllSubscribers;
    this.navAudienceTags = navAudienceTags;
    this.navGroupSubscribers = navGroupSubscribers;
    this.navSubscriberEmailClients = navSubscriberEmailClients;
    this.navSubscriberLocations = navSubscriberLocations;
    this.navVips = navVips;
    this.opensBar = opensBar;
    this.qrCodeButton = qrCodeButton;
    this.rootLayout = rootLayout;
    this.rstnoShortcut = rstnoShortcut;
    this.rstnsShortcut = rstnsShortcut;
    this.rtnpShortcut = rtnpShortcut;
    this.scrollview = scrollview;
    this.searchIcon = searchIcon;
    this.shortcutCellsContainer = shortcutCellsContainer;
    this.shortcutScrollview = shortcutScrollview;
    this.shortcutsContainer = shortcutsContainer;
    this.signUpFormButton = signUpFormButton;
    this.subscribeRate = subscribeRate;
    this.subscribersHeader = subscribersHeader;
    this.subscribersInfo = subscribersInfo;
    this.swipeRefresh = swipeRefresh;
    this.tabLayout = tabLayout;
    this.toolbarContainer = toolbarContainer;
    this.unsubscribeRate = unsubscribeRate;
    this.unsubscribes = unsubscribes;
    this.viewPager = viewPager;
  }

  /**
   * Returns rootView, which is the root inflated from the layout or the view that was passed to
   * bind.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout, attaches it if asked, then binds it. A true attachToParent requires a
   * non-null parent, because parent.addView is called on it with no check.
   */
  @NonNull
  public static FragmentAudienceOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes LayoutInflater return the layout's own root rather than parent; a
    // non-null parent is still used to build the root's layout params, so the root fits the parent
    // once it is added.
    View root = inflater.inflate(R.layout.fragment_audience_overview, parent, false);
    // Adding the root here, after inflation, gives the same tree as inflating with attachment,
    // while root stays the value handed to bind.
    if (attachToParent) {
      parent.addView(root);
    }
    // When attachToParent is true, the root is already in parent before bind runs, so a throw from
    // bind leaves it attached there.
    return bind(root);
  }

  /**
   * Resolves every required child of rootView by id and builds the binding. rootView must be a
   * CoordinatorLayout, because it is cast with no type check. Since the cast comes after 28
   * lookups, a root that also lacks one of those children fails with the missing-view exception
   * first.
   */
  @NonNull
  public static FragmentAudienceOverviewBinding bind(@NonNull View rootView) {
    // A missing child view leaves the loop with its id, reported after the block.
    int id;
    // Before each lookup, id is set to the id about to be searched. When break leaves this labeled
    // block, id therefore still holds the exact id that returned null.
    missingId: {
      id = R.id.addContactButton;
      // ViewBindings.findChildViewById searches rootView and its descendants for the id and
      // returns null when no view has it; the result is cast to the local's declared type, so a
      // view of another type under this id fails with ClassCastException, not with the
      // missing-view message.
      LabeledIconCell addContactButton = ViewBindings.findChildViewById(rootView, id);
      if (addContactButton == null) {
        break missingId;
      }

      id = R.id.audienceButton;
      Button audienceButton = ViewBindings.findChildViewById(rootView, id);
      if (audienceButton == null) {
        break missingId;
      }

      id = R.id.audienceGrowthChart;
      StackedBarChart audienceGrowthChart = ViewBindings.findChildViewById(rootView, id);
      if (audienceGrowthChart == null) {
        break missingId;
      }

      id = R.id.audienceSettingsIcon;
      ImageButton audienceSettingsIcon = ViewBindings.findChildViewById(rootView, id);
      if (audienceSettingsIcon == null) {
        break missingId;
      }

      id = R.id.cleaned;
      StatsNavView cleaned = ViewBindings.findChildViewById(rootView, id);
      if (cleaned == null) {
        break missingId;
      }

      id = R.id.clicksBar;
      NewOpensClicksBarView clicksBar = ViewBindings.findChildViewById(rootView, id);
      if (clicksBar == null) {
        break missingId;
      }

      id = R.id.contactsHeader;
      LinearLayout contactsHeader = ViewBindings.findChildViewById(rootView, id);
      if (contactsHeader == null) {
        break missingId;
      }

      id = R.id.contactsInfo;
      ImageView contactsInfo = ViewBindings.findChildViewById(rootView, id);
      if (contactsInfo == null) {
        break missingId;
      }

      id = R.id.contactsTitle;
      TextView contactsTitle = ViewBindings.findChildViewById(rootView, id);
      if (contactsTitle == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.emptyStateView;
      ErrantStateView emptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateView == null) {
        break missingId;
      }

      id = R.id.engagementHeader;
      LinearLayout engagementHeader = ViewBindings.findChildViewById(rootView, id);
      if (engagementHeader == null) {
        break missingId;
      }

      id = R.id.engagementInfo;
      ImageView engagementInfo = ViewBindings.findChildViewById(rootView, id);
      if (engagementInfo == null) {
        break missingId;
      }

      // Looked up separately from emptyStateView; if this one is missing, the earlier
      // emptyStateView lookup has already succeeded and the message names errantStateView.
      id = R.id.errantStateView;
      ErrantStateView errantStateView = ViewBindings.findChildViewById(rootView, id);
      if (errantStateView == null) {
        break missingId;
      }

      id = R.id.growthChartHeader;
      LinearLayout growthChartHeader = ViewBindings.findChildViewById(rootView, id);
      if (growthChartHeader == null) {
        break missingId;
      }

      id = R.id.growthInfo;
      ImageView growthInfo = ViewBindings.findChildViewById(rootView, id);
      if (growthInfo == null) {
        break missingId;
      }

      id = R.id.headerTitle;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.importHistory;
      StatsNavView importHistory = ViewBindings.findChildViewById(rootView, id);
      if (importHistory == null) {
        break missingId;
      }

      id = R.id.importHistoryDivider;
      DividerView importHistoryDivider = ViewBindings.findChildViewById(rootView, id);
      if (importHistoryDivider == null) {
        break missingId;
      }

      // Found like any other child; nothing in this lookup treats a ComposeView differently from
      // the plain views around it.
      id = R.id.inboxButtonComposeView;
      ComposeView inboxButtonComposeView = ViewBindings.findChildViewById(rootView, id);
      if (inboxButtonComposeView == null) {
        break missingId;
      }

      id = R.id.navAllSubscribers;
      StatsNavView navAllSubscribers = ViewBindings.findChildViewById(rootView, id);
      if (navAllSubscribers == null) {
        break missingId;
      }

      id = R.id.navAudienceTags;
      StatsNavView navAudienceTags = ViewBindings.findChildViewById(rootView, id);
      if (navAudienceTags == null) {
        break missingId;
      }

      id = R.id.navGroupSubscribers;
      StatsNavView navGroupSubscribers = ViewBindings.findChildViewById(rootView, id);
      if (navGroupSubscribers == null) {
        break missingId;
      }

      id = R.id.navSubscriberEmailClients;
      StatsNavView navSubscriberEmailClients = ViewBindings.findChildViewById(rootView, id);
      if (navSubscriberEmailClients == null) {
        break missingId;
      }

      id = R.id.navSubscriberLocations;
      StatsNavView navSubscriberLocations = ViewBindings.findChildViewById(rootView, id);
      if (navSubscriberLocations == null) {
        break missingId;
      }

      id = R.id.navVips;
      StatsNavView navVips = ViewBindings.findChildViewById(rootView, id);
      if (navVips == null) {
        break missingId;
      }

      id = R.id.opensBar;
      NewOpensClicksBarView opensBar = ViewBindings.findChildViewById(rootView, id);
      if (opensBar == null) {
        break missingId;
      }

      id = R.id.qrCodeButton;
      LabeledIconCell qrCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeButton == null) {
        break missingId;
      }

      // No id is searched here, so id still holds R.id.qrCodeButton. This cast is the only check
      // that rootView is a CoordinatorLayout, and a wrong type fails with ClassCastException
      // rather than the missing-view message.
      CoordinatorLayout rootLayout = (CoordinatorLayout) rootView;

      id = R.id.rstnoShortcut;
      ShortcutCell rstnoShortcut = ViewBindings.findChildViewById(rootView, id);
      if (rstnoShortcut == null) {
        break missingId;
      }

      id = R.id.rstnsShortcut;
      ShortcutCell rstnsShortcut = ViewBindings.findChildViewById(rootView, id);
      if (rstnsShortcut == null) {
        break missingId;
      }

      id = R.id.rtnpShortcut;
      ShortcutCell rtnpShortcut = ViewBindings.findChildViewById(rootView, id);
      if (rtnpShortcut == null) {
        break missingId;
      }

      id = R.id.scrollview;
      NestedScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.searchIcon;
      ImageButton searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.shortcutCellsContainer;
      LinearLayout shortcutCellsContainer = ViewBindings.findChildViewById(rootView, id);
      if (shortcutCellsContainer == null) {
        break missingId;
      }

      // If this view is absent, id is R.id.shortcut_scrollview when break runs, so the message
      // names shortcut_scrollview, not shortcutScrollview.
      id = R.id.shortcut_scrollview;
      HorizontalScrollView shortcutScrollview = ViewBindings.findChildViewById(rootView, id);
      if (shortcutScrollview == null) {
        break missingId;
      }

      id = R.id.shortcutsContainer;
      LinearLayout shortcutsContainer = ViewBindings.findChildViewById(rootView, id);
      if (shortcutsContainer == null) {
        break missingId;
      }

      id = R.id.signUpFormButton;
      LabeledIconCell signUpFormButton = ViewBindings.findChildViewById(rootView, id);
      if (signUpFormButton == null) {
        break missingId;
      }

      id = R.id.subscribeRate;
      OldPlainStatsView subscribeRate = ViewBindings.findChildViewById(rootView, id);
      if (subscribeRate == null) {
        break missingId;
      }

      id = R.id.subscribersHeader;
      LinearLayout subscribersHeader = ViewBindings.findChildViewById(rootView, id);
      if (subscribersHeader == null) {
        break missingId;
      }

      id = R.id.subscribersInfo;
      ImageView subscribersInfo = ViewBindings.findChildViewById(rootView, id);
      if (subscribersInfo == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      InsensitiveSwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbarContainer;
      LinearLayout toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }

      id = R.id.unsubscribeRate;
      OldPlainStatsView unsubscribeRate = ViewBindings.findChildViewById(rootView, id);
      if (unsubscribeRate == null) {
        break missingId;
      }

      id = R.id.unsubscribes;
      StatsNavView unsubscribes = ViewBindings.findChildViewById(rootView, id);
      if (unsubscribes == null) {
        break missingId;
      }

      // Last of the 46 lookups. If viewPager is the only absent view, all earlier lookups have
      // already succeeded, and the thrown message ends with id/viewPager.
      id = R.id.viewPager;
      NoSwipeViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all 46 lookups returned a view. The arguments must stay in the
      // constructor's parameter order: many of them share a type, so a swapped pair would still
      // compile while binding the wrong views.
      return new FragmentAudienceOverviewBinding((CoordinatorLayout) rootView, addContactButton,
          audienceButton, audienceGrowthChart, audienceSettingsIcon, cleaned, clicksBar,
          contactsHeader, contactsInfo, contactsTitle, container, emptyStateView, engagementHeader,
          engagementInfo, errantStateView, growthChartHeader, growthInfo, headerTitle, importHistory,
          importHistoryDivider, inboxButtonComposeView, navAllSubscribers, navAudienceTags,
          navGroupSubscribers, navSubscriberEmailClients, navSubscriberLocations, navVips, opensBar,
          qrCodeButton, rootLayout, rstnoShortcut, rstnsShortcut, rtnpShortcut, scrollview,
          searchIcon, shortcutCellsContainer, shortcutScrollview, shortcutsContainer, signUpFormButton,
          subscribeRate, subscribersHeader, subscribersInfo, swipeRefresh, tabLayout, toolbarContainer,
          unsubscribeRate, unsubscribes, viewPager);
    }
    // getResourceName returns the full resource name in the form package:id/entry; for a missing
    // viewPager, for example, the result ends in id/viewPager. It is called only on this failure
    // path, so a successful bind never touches the resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view of any kind ends here as one NullPointerException whose message is "Missing
    // required view with ID: " followed by that name; no binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
