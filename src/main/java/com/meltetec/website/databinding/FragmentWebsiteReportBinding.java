/*
 * Binds the views of the fragment_website_report layout to typed, final fields, so callers reach
 * each child without their own lookups and casts. A caller gets an instance either from inflate,
 * which builds the layout and hands the new root to bind, or from bind directly on a root it
 * already holds. bind looks up 22 child ids one after another and constructs the object only once
 * every one of them is found. On the first missing id it throws, naming that id. After
 * construction the fields never change, and getRoot returns the CoordinatorLayout at the top of
 * the layout.
 */
package com.meltetec.website.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.tabs.TabLayout;
import com.meltetec.android.mcm.ui.NoSwipeViewPager;
import com.meltetec.android.mcm.ui.customview.HorizontalStatsView;
import com.meltetec.android.mcm.ui.customview.InsensitiveSwipeRefreshLayout;
import com.meltetec.android.mcm.ui.customview.ScrollElevationToolbar;
import com.meltetec.android.uicomponents.cells.accessories.IconAccessory;
import com.meltetec.android.uicomponents.cells.headers.LabeledHeader;
import com.meltetec.android.uicomponents.cells.headers.ReportDetailHeader;
import com.meltetec.android.uicomponents.cells.sectionheadersandfooters.DividerView;
import com.meltetec.website.R;

/**
 * Holds one reference per required child view plus the root. For an instance built by bind, every
 * child field is non-null. The public constructor checks nothing, so other code could still pass
 * nulls.
 */
public final class FragmentWebsiteReportBinding implements ViewBinding {
    /**
     * Each field's type must match the class of the view with the same id in the layout. bind
     * casts every lookup result to this type, and a mismatch throws ClassCastException instead of
     * the missing-view exception.
     */
    public final HorizontalStatsView audienceStatsView;
    public final DividerView bottomDivider;
    public final ConstraintLayout contentContainer;
    public final HorizontalStatsView conversionRateStatsView;
    public final DividerView graphDivider;
    public final ReportDetailHeader header;
    public final DividerView headerDivider;
    public final DividerView orderRevenueDivider;
    public final LabeledHeader ordersHeader;
    public final FlexboxLayout revenueFlow;
    /**
     * bind casts the view it receives to CoordinatorLayout, so the layout's root element must be
     * one.
     */
    public final CoordinatorLayout rootView;
    public final NestedScrollView scrollView;
    public final DividerView subscribersDivider;
    public final LabeledHeader subscribersHeader;
    public final IconAccessory subscribersIcon;
    public final InsensitiveSwipeRefreshLayout swipeRefreshLayout;
    public final TabLayout timeSeriesTabLayout;
    public final NoSwipeViewPager timeSeriesViewpager;
    public final ScrollElevationToolbar toolbar;
    public final LabeledHeader totalRevenueHeader;
    public final HorizontalStatsView uniqueVisitsStatsView;
    public final HorizontalStatsView urlStatsView;
    public final HorizontalStatsView visitsStatsView;

    /**
     * Parameters come as rootView first, then the children in alphabetical order, matching the
     * call in bind. Five parameters are HorizontalStatsView, five are DividerView and three are
     * LabeledHeader. Swapping two of the same type still compiles but binds the wrong view, so a
     * new view must be added in step here and in bind.
     */
    public FragmentWebsiteReportBinding(CoordinatorLayout rootView, HorizontalStatsView audienceStatsView, DividerView bottomDivider, ConstraintLayout contentContainer, HorizontalStatsView conversionRateStatsView, DividerView graphDivider, ReportDetailHeader header, DividerView headerDivider, DividerView orderRevenueDivider, LabeledHeader ordersHeader, FlexboxLayout revenueFlow, NestedScrollView scrollView, DividerView subscribersDivider, LabeledHeader subscribersHeader, IconAccessory subscribersIcon, InsensitiveSwipeRefreshLayout swipeRefreshLayout, TabLayout timeSeriesTabLayout, NoSwipeViewPager timeSeriesViewpager, ScrollElevationToolbar toolbar, LabeledHeader totalRevenueHeader, HorizontalStatsView uniqueVisitsStatsView, HorizontalStatsView urlStatsView, HorizontalStatsView visitsStatsView) {
        this.rootView = rootView;
        this.audienceStatsView = audienceStatsView;
        this.bottomDivider = bottomDivider;
        this.contentContainer = contentContainer;
        this.conversionRateStatsView = conversionRateStatsView;
        this.graphDivider = graphDivider;
        this.header = header;
        this.headerDivider = headerDivider;
        this.orderRevenueDivider = orderRevenueDivider;
        this.ordersHeader = ordersHeader;
        this.revenueFlow = revenueFlow;
        this.scrollView = scrollView;
        this.subscribersDivider = subscribersDivider;
        this.subscribersHeader = subscribersHeader;
        this.subscribersIcon = subscribersIcon;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.timeSeriesTabLayout = timeSeriesTabLayout;
        this.timeSeriesViewpager = timeSeriesViewpager;
        this.toolbar = toolbar;
        this.totalRevenueHeader = totalRevenueHeader;
        this.uniqueVisitsStatsView = uniqueVisitsStatsView;
        this.urlStatsView = urlStatsView;
        this.visitsStatsView = visitsStatsView;
    }

    /**
     * Satisfies ViewBinding by returning the stored root. The return type is narrowed to
     * CoordinatorLayout, so callers need no cast.
     */
    @Override // androidx.viewbinding.ViewBinding
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }

    /**
     * Creates a fresh view tree and binds it. parent may be null only when attachToParent is
     * false, because the true branch calls parent.addView.
     */
    public static FragmentWebsiteReportBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater build layout params from the root element's
        // layout attributes without attaching it. The attach is then done once, explicitly, and
        // only when requested.
        View root = inflater.inflate(R.layout.fragment_website_report, parent, false);
        if (attachToParent) {
            // The root is attached before bind runs. If bind then throws for a missing view, the
            // incomplete tree stays inside parent.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Returns a binding only when all 22 lookups succeed and never returns null.
     * ViewBindings.findChildViewById searches rootView's children and their descendants, not
     * rootView itself, and it yields null when rootView is not a ViewGroup.
     */
    public static FragmentWebsiteReportBinding bind(View rootView) {
        // id always holds the id of the lookup in progress. When a check fails, control drops out
        // of the nesting with id still naming the view that was missing.
        int id = R.id.audienceStatsView;
        // If this view is absent, no other lookup runs and id stays R.id.audienceStatsView. The
        // message then names audienceStatsView even if later views are missing too.
        HorizontalStatsView audienceStatsView = (HorizontalStatsView) ViewBindings.findChildViewById(rootView, id);
        if (audienceStatsView != null) {
            id = R.id.bottomDivider;
            DividerView bottomDivider = (DividerView) ViewBindings.findChildViewById(rootView, id);
            if (bottomDivider != null) {
                id = R.id.contentContainer;
                ConstraintLayout contentContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                if (contentContainer != null) {
                    id = R.id.conversionRateStatsView;
                    HorizontalStatsView conversionRateStatsView = (HorizontalStatsView) ViewBindings.findChildViewById(rootView, id);
                    if (conversionRateStatsView != null) {
                        id = R.id.graphDivider;
                        DividerView graphDivider = (DividerView) ViewBindings.findChildViewById(rootView, id);
                        if (graphDivider != null) {
                            id = R.id.header;
                            ReportDetailHeader header = (ReportDetailHeader) ViewBindings.findChildViewById(rootView, id);
                            if (header != null) {
                                id = R.id.headerDivider;
                                DividerView headerDivider = (DividerView) ViewBindings.findChildViewById(rootView, id);
                                if (headerDivider != null) {
                                    id = R.id.orderRevenueDivider;
                                    DividerView orderRevenueDivider = (DividerView) ViewBindings.findChildViewById(rootView, id);
                                    if (orderRevenueDivider != null) {
                                        id = R.id.ordersHeader;
                                        LabeledHeader ordersHeader = (LabeledHeader) ViewBindings.findChildViewById(rootView, id);
                                        if (ordersHeader != null) {
                                            id = R.id.revenueFlow;
                                            FlexboxLayout revenueFlow = (FlexboxLayout) ViewBindings.findChildViewById(rootView, id);
                                            if (revenueFlow != null) {
                                                // Lookups run in alphabetical order of id name. A
                                                // layout lacking both scrollView and toolbar
                                                // therefore reports only scrollView, and toolbar
                                                // surfaces only after scrollView is present.
                                                id = R.id.scrollView;
                                                NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
                                                if (scrollView != null) {
                                                    id = R.id.subscribersDivider;
                                                    DividerView subscribersDivider = (DividerView) ViewBindings.findChildViewById(rootView, id);
                                                    if (subscribersDivider != null) {
                                                        id = R.id.subscribersHeader;
                                                        LabeledHeader subscribersHeader = (LabeledHeader) ViewBindings.findChildViewById(rootView, id);
                                                        if (subscribersHeader != null) {
                                                            id = R.id.subscribersIcon;
                                                            IconAccessory subscribersIcon = (IconAccessory) ViewBindings.findChildViewById(rootView, id);
                                                            if (subscribersIcon != null) {
                                                                id = R.id.swipeRefreshLayout;
                                                                InsensitiveSwipeRefreshLayout swipeRefreshLayout = (InsensitiveSwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
                                                                if (swipeRefreshLayout != null) {
                                                                    id = R.id.timeSeriesTabLayout;
                                                                    TabLayout timeSeriesTabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
                                                                    if (timeSeriesTabLayout != null) {
                                                                        id = R.id.timeSeriesViewpager;
                                                                        NoSwipeViewPager timeSeriesViewpager = (NoSwipeViewPager) ViewBindings.findChildViewById(rootView, id);
                                                                        if (timeSeriesViewpager != null) {
                                                                            id = R.id.toolbar;
                                                                            ScrollElevationToolbar toolbar = (ScrollElevationToolbar) ViewBindings.findChildViewById(rootView, id);
                                                                            if (toolbar != null) {
                                                                                id = R.id.totalRevenueHeader;
                                                                                LabeledHeader totalRevenueHeader = (LabeledHeader) ViewBindings.findChildViewById(rootView, id);
                                                                                if (totalRevenueHeader != null) {
                                                                                    id = R.id.uniqueVisitsStatsView;
                                                                                    HorizontalStatsView uniqueVisitsStatsView = (HorizontalStatsView) ViewBindings.findChildViewById(rootView, id);
                                                                                    if (uniqueVisitsStatsView != null) {
                                                                                        id = R.id.urlStatsView;
                                                                                        HorizontalStatsView urlStatsView = (HorizontalStatsView) ViewBindings.findChildViewById(rootView, id);
                                                                                        if (urlStatsView != null) {
                                                                                            id = R.id.visitsStatsView;
                                                                                            // This is the last lookup. Once it succeeds, every
                                                                                            // local is non-null and control reaches the
                                                                                            // constructor call.
                                                                                            HorizontalStatsView visitsStatsView = (HorizontalStatsView) ViewBindings.findChildViewById(rootView, id);
                                                                                            if (visitsStatsView != null) {
                                                                                                // rootView is cast only here, after every child has
                                                                                                // been found. A root that is not a CoordinatorLayout
                                                                                                // therefore throws ClassCastException, and only when
                                                                                                // the layout has all its children.
                                                                                                return new FragmentWebsiteReportBinding((CoordinatorLayout) rootView, audienceStatsView, bottomDivider, contentContainer, conversionRateStatsView, graphDivider, header, headerDivider, orderRevenueDivider, ordersHeader, revenueFlow, scrollView, subscribersDivider, subscribersHeader, subscribersIcon, swipeRefreshLayout, timeSeriesTabLayout, timeSeriesViewpager, toolbar, totalRevenueHeader, uniqueVisitsStatsView, urlStatsView, visitsStatsView);
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The name has the form package:id/entry; a missing toolbar, for example, gives a name
        // ending in ":id/toolbar". getResourceName would itself throw Resources.NotFoundException
        // for an id absent from the resource table, but every id checked here comes from R.id.
        String missingId = rootView.getResources().getResourceName(id);
        // Reached only when some check failed, since the success path returns from inside the
        // nesting. The exception carries a single id, the first one missing in lookup order.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
