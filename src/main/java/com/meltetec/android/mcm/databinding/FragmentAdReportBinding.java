/*
 * Holds typed references to the fragment_ad_report layout: a CoordinatorLayout root plus thirty
 * descendant views, fifteen of them HorizontalStatsView rows, alongside image and text views, a
 * tab strip, a pager, a toolbar and a refresh container. inflate builds the view tree and passes
 * its root to bind, which looks up each descendant by id in alphabetical order of field name and
 * then hands them all to the constructor. A binding is returned only when every lookup succeeds;
 * otherwise bind throws naming the first absent id, so code holding a binding can use any field
 * without a null check.
 */
package com.meltetec.android.mcm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.meltetec.android.mcm.R;
import com.meltetec.android.mcm.ui.NoSwipeViewPager;
import com.meltetec.android.mcm.ui.customview.DoubleNavView;
import com.meltetec.android.mcm.ui.customview.HorizontalPercentageView;
import com.meltetec.android.mcm.ui.customview.HorizontalStatsView;
import com.meltetec.android.mcm.ui.customview.InsensitiveSwipeRefreshLayout;
import com.meltetec.android.mcm.ui.customview.ScrollElevationToolbar;
import com.meltetec.android.uicomponents.cells.sectionheadersandfooters.DividerView;
import com.meltetec.android.uicomponents.messaging.MCMessagingBadge;

public final class FragmentAdReportBinding implements ViewBinding {

    /**
     * Top of the layout and the value getRoot returns; bind gets it by casting its argument, so it
     * is never looked up by id.
     */
    @NonNull
    public final CoordinatorLayout rootView;

    /**
     * The declared type of each field must match the view class the layout places at that id,
     * because bind assigns each lookup result straight to a variable of this type.
     */
    @NonNull
    public final HorizontalStatsView adCommentsView;

    @NonNull
    public final HorizontalStatsView adSharesView;

    @NonNull
    public final HorizontalStatsView averageDailyBudgetView;

    @NonNull
    public final HorizontalStatsView averageOrderAmountView;

    @NonNull
    public final HorizontalStatsView budgetView;

    /**
     * Typed as HorizontalPercentageView, unlike the HorizontalStatsView rows declared around it,
     * so the view at R.id.clickRateView must be of that class.
     */
    @NonNull
    public final HorizontalPercentageView clickRateView;

    @NonNull
    public final HorizontalStatsView clicksView;

    @NonNull
    public final DividerView commentsDivider;

    @NonNull
    public final HorizontalStatsView costPerClickView;

    @NonNull
    public final ImageView facebookIcon;

    @NonNull
    public final HorizontalStatsView firstTimeBuyersView;

    @NonNull
    public final TextView googleDisclaimerTextView;

    @NonNull
    public final ImageView googleIcon;

    @NonNull
    public final HorizontalStatsView impressionsView;

    @NonNull
    public final ImageView instagramIcon;

    /**
     * likesVIew keeps the same spelling as its R.id entry; bind looks it up as R.id.likesVIew, so
     * renaming this field alone leaves the looked-up id unchanged.
     */
    @NonNull
    public final HorizontalStatsView likesVIew;

    @NonNull
    public final NestedScrollView nestedScrollView;

    @NonNull
    public final HorizontalStatsView productsSoldView;

    @NonNull
    public final TextView publishTimeTextView;

    @NonNull
    public final DoubleNavView revenueReachNavView;

    @NonNull
    public final HorizontalStatsView roiView;

    @NonNull
    public final MCMessagingBadge statusBadge;

    /**
     * swipeRefreshLayout, nestedScrollView, toolbar, tabLayout and viewPager hold other views, yet
     * bind finds them by the same descendant search as the leaf views, so how deeply each sits in
     * the layout does not matter.
     */
    @NonNull
    public final InsensitiveSwipeRefreshLayout swipeRefreshLayout;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final TextView titleTextView;

    @NonNull
    public final ScrollElevationToolbar toolbar;

    @NonNull
    public final HorizontalStatsView totalCostView;

    @NonNull
    public final HorizontalStatsView totalOrdersView;

    @NonNull
    public final HorizontalStatsView uniqueClicksView;

    @NonNull
    public final NoSwipeViewPager viewPager;

    public FragmentAdReportBinding(@NonNull CoordinatorLayout rootView,
            @NonNull HorizontalStatsView adCommentsView, @NonNull HorizontalStatsView adSharesView,
            @NonNull HorizontalStatsView averageDailyBudgetView,
            @NonNull HorizontalStatsView averageOrderAmountView, @NonNull HorizontalStatsView budgetView,
            @NonNull HorizontalPercentageView clickRateView, @NonNull HorizontalStatsView clicksView,
            @NonNull DividerView commentsDivider, @NonNull HorizontalStatsView costPerClickView,
            @NonNull ImageView facebookIcon, @NonNull HorizontalStatsView firstTimeBuyersView,
            @NonNull TextView googleDisclaimerTextView, @NonNull ImageView googleIcon,
            @NonNull HorizontalStatsView impressionsView, @NonNull ImageView instagramIcon,
            @NonNull HorizontalStatsView likesVIew, @NonNull NestedScrollView nestedScrollView,
            @NonNull HorizontalStatsView productsSoldView, @NonNull TextView publishTimeTextView,
            @NonNull DoubleNavView revenueReachNavView, @NonNull HorizontalStatsView roiView,
            @NonNull MCMessagingBadge statusBadge, @NonNull InsensitiveSwipeRefreshLayout swipeRefreshLayout,
            @NonNull TabLayout tabLayout, @NonNull TextView titleTextView,
            @NonNull ScrollElevationToolbar toolbar, @NonNull HorizontalStatsView totalCostView,
            @NonNull HorizontalStatsView totalOrdersView,
            @NonNull HorizontalStatsView uniqueClicksView, @NonNull NoSwipeViewPager viewPager) {
        this.rootView = rootView;
        this.adCommentsView = adCommentsView;
        this.adSharesView = adSharesView;
        this.averageDailyBudgetView = averageDailyBudgetView;
        this.averageOrderAmountView = averageOrderAmountView;
        this.budgetView = budgetView;
        this.clickRateView = clickRateView;
        this.clicksView = clicksView;
        this.commentsDivider = commentsDivider;
        this.costPerClickView = costPerClickView;
        this.facebookIcon = facebookIcon;
        this.firstTimeBuyersView = firstTimeBuyersView;
        this.googleDisclaimerTextView = googleDisclaimerTextView;
        this.googleIcon = googleIcon;
        this.impressionsView = impressionsView;
        this.instagramIcon = instagramIcon;
        this.likesVIew = likesVIew;
        this.nestedScrollView = nestedScrollView;
        this.productsSoldView = productsSoldView;
        this.publishTimeTextView = publishTimeTextView;
        this.revenueReachNavView = revenueReachNavView;
        this.roiView = roiView;
        this.statusBadge = statusBadge;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.tabLayout = tabLayout;
        this.titleTextView = titleTextView;
        this.toolbar = toolbar;
        this.totalCostView = totalCostView;
        this.totalOrdersView = totalOrdersView;
        this.uniqueClicksView = uniqueClicksView;
        this.viewPager = viewPager;
    }

    /**
     * Narrows the View return type declared by ViewBinding to CoordinatorLayout, so callers get
     * the concrete root type without a cast.
     */
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates fragment_ad_report and binds it; attachToParent true requires a non-null parent,
     * since parent.addView is called on it directly.
     */
    @NonNull
    public static FragmentAdReportBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps inflate returning the new root instead of parent, which is what bind
        // needs; a non-null parent still shapes the root's layout params.
        View root = inflater.inflate(R.layout.fragment_ad_report, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so when a view is missing the exception is thrown with the
        // root already added to parent.
        return bind(root);
    }

    /**
     * Every lookup searches below rootView, so rootView itself never matches these ids; the thirty
     * checks run in the listed order and stop at the first null.
     */
    @NonNull
    public static FragmentAdReportBinding bind(@NonNull View rootView) {
        int id;
        // A break from this labeled block skips the return and lands on the throw with id still
        // set to the id that failed; the local variable missingId declared after the block is a
        // separate name from the label.
        missingId:
        {
            // First lookup: if adCommentsView is absent, id is R.id.adCommentsView and none of the
            // other twenty-nine ids is searched.
            id = R.id.adCommentsView;
            HorizontalStatsView adCommentsView = ViewBindings.findChildViewById(rootView, id);
            if (adCommentsView == null) {
                break missingId;
            }

            id = R.id.adSharesView;
            HorizontalStatsView adSharesView = ViewBindings.findChildViewById(rootView, id);
            if (adSharesView == null) {
                break missingId;
            }

            id = R.id.averageDailyBudgetView;
            HorizontalStatsView averageDailyBudgetView = ViewBindings.findChildViewById(rootView, id);
            if (averageDailyBudgetView == null) {
                break missingId;
            }

            id = R.id.averageOrderAmountView;
            HorizontalStatsView averageOrderAmountView = ViewBindings.findChildViewById(rootView, id);
            if (averageOrderAmountView == null) {
                break missingId;
            }

            id = R.id.budgetView;
            HorizontalStatsView budgetView = ViewBindings.findChildViewById(rootView, id);
            if (budgetView == null) {
                break missingId;
            }

            id = R.id.clickRateView;
            // findChildViewById is generic, so its result is cast to whatever type this variable
            // declares; a view of an unrelated class at this id throws ClassCastException here
            // instead of taking the break.
            HorizontalPercentageView clickRateView = ViewBindings.findChildViewById(rootView, id);
            if (clickRateView == null) {
                break missingId;
            }

            id = R.id.clicksView;
            HorizontalStatsView clicksView = ViewBindings.findChildViewById(rootView, id);
            if (clicksView == null) {
                break missingId;
            }

            id = R.id.commentsDivider;
            DividerView commentsDivider = ViewBindings.findChildViewById(rootView, id);
            if (commentsDivider == null) {
                break missingId;
            }

            id = R.id.costPerClickView;
            HorizontalStatsView costPerClickView = ViewBindings.findChildViewById(rootView, id);
            if (costPerClickView == null) {
                break missingId;
            }

            id = R.id.facebookIcon;
            ImageView facebookIcon = ViewBindings.findChildViewById(rootView, id);
            if (facebookIcon == null) {
                break missingId;
            }

            id = R.id.firstTimeBuyersView;
            HorizontalStatsView firstTimeBuyersView = ViewBindings.findChildViewById(rootView, id);
            if (firstTimeBuyersView == null) {
                break missingId;
            }

            id = R.id.googleDisclaimerTextView;
            TextView googleDisclaimerTextView = ViewBindings.findChildViewById(rootView, id);
            if (googleDisclaimerTextView == null) {
                break missingId;
            }

            id = R.id.googleIcon;
            ImageView googleIcon = ViewBindings.findChildViewById(rootView, id);
            if (googleIcon == null) {
                break missingId;
            }

            id = R.id.impressionsView;
            HorizontalStatsView impressionsView = ViewBindings.findChildViewById(rootView, id);
            if (impressionsView == null) {
                break missingId;
            }

            id = R.id.instagramIcon;
            ImageView instagramIcon = ViewBindings.findChildViewById(rootView, id);
            if (instagramIcon == null) {
                break missingId;
            }

            id = R.id.likesVIew;
            HorizontalStatsView likesVIew = ViewBindings.findChildViewById(rootView, id);
            if (likesVIew == null) {
                break missingId;
            }

            id = R.id.nestedScrollView;
            NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
            if (nestedScrollView == null) {
                break missingId;
            }

            id = R.id.productsSoldView;
            HorizontalStatsView productsSoldView = ViewBindings.findChildViewById(rootView, id);
            if (productsSoldView == null) {
                break missingId;
            }

            id = R.id.publishTimeTextView;
            TextView publishTimeTextView = ViewBindings.findChildViewById(rootView, id);
            if (publishTimeTextView == null) {
                break missingId;
            }

            id = R.id.revenueReachNavView;
            DoubleNavView revenueReachNavView = ViewBindings.findChildViewById(rootView, id);
            if (revenueReachNavView == null) {
                break missingId;
            }

            id = R.id.roiView;
            HorizontalStatsView roiView = ViewBindings.findChildViewById(rootView, id);
            if (roiView == null) {
                break missingId;
            }

            id = R.id.statusBadge;
            MCMessagingBadge statusBadge = ViewBindings.findChildViewById(rootView, id);
            if (statusBadge == null) {
                break missingId;
            }

            // Order matters only for the report: if both swipeRefreshLayout and viewPager were
            // absent, the message would name swipeRefreshLayout because it is checked first.
            id = R.id.swipeRefreshLayout;
            InsensitiveSwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefreshLayout == null) {
                break missingId;
            }

            id = R.id.tabLayout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.titleTextView;
            TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
            if (titleTextView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            ScrollElevationToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.totalCostView;
            HorizontalStatsView totalCostView = ViewBindings.findChildViewById(rootView, id);
            if (totalCostView == null) {
                break missingId;
            }

            id = R.id.totalOrdersView;
            HorizontalStatsView totalOrdersView = ViewBindings.findChildViewById(rootView, id);
            if (totalOrdersView == null) {
                break missingId;
            }

            id = R.id.uniqueClicksView;
            HorizontalStatsView uniqueClicksView = ViewBindings.findChildViewById(rootView, id);
            if (uniqueClicksView == null) {
                break missingId;
            }

            // Last lookup; getting past this check means all thirty views were found.
            id = R.id.viewPager;
            NoSwipeViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The cast requires rootView to be a CoordinatorLayout; any other root class throws
            // ClassCastException even though every descendant was found.
            return new FragmentAdReportBinding((CoordinatorLayout) rootView, adCommentsView, adSharesView,
                    averageDailyBudgetView, averageOrderAmountView, budgetView, clickRateView, clicksView,
                    commentsDivider, costPerClickView, facebookIcon, firstTimeBuyersView,
                    googleDisclaimerTextView, googleIcon, impressionsView, instagramIcon, likesVIew,
                    nestedScrollView, productsSoldView, publishTimeTextView, revenueReachNavView,
                    roiView, statusBadge, swipeRefreshLayout, tabLayout, titleTextView, toolbar,
                    totalCostView, totalOrdersView, uniqueClicksView, viewPager);
        }
        // Reached only through a break; getResourceName turns the failed id into its
        // package:type/entry name, for example one ending in id/viewPager when the pager was the
        // only view missing.
        String missingId = rootView.getResources().getResourceName(id);
        // The message carries the resource name, so the failure points at the absent view rather
        // than showing up later as a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
