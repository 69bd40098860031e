/*
 * Gives typed references to the views of the fragment_group_selection layout, whose root is a
 * CoordinatorLayout. inflate builds the layout and calls bind on its root. bind looks up seven
 * required children by ID in the order the fields are declared. It returns a binding only when all
 * seven are found; otherwise it throws a NullPointerException naming the first missing ID. The
 * Java field names are camel-case forms of the snake_case resource IDs, for example matchSpinner
 * for R.id.match_spinner.
 */
package com.meltetec.android.mcm.ui.home.detail.contact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetec.android.mcm.paging.PagingRecyclerLayout;
import com.meltetec.android.mcm.ui.customview.ScrollElevationToolbar;
import com.meltetec.android.mcm.ui.home.detail.contact.R;
import com.meltetec.android.uicomponents.cells.sectionheadersandfooters.DividerView;
import com.meltetec.android.uicomponents.helperviews.VerticalShadowView;

/**
 * Unlike some bindings, none of the fields here is the root itself; all seven are descendants
 * found by ID.
 */
public final class FragmentGroupSelectionBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final AppCompatSpinner matchSpinner;

    @NonNull
    public final ImageView navigationDisclosure;

    @NonNull
    public final ScrollElevationToolbar pagerFragmentToolbar;

    @NonNull
    public final VerticalShadowView preFlightSendShadow;

    @NonNull
    public final PagingRecyclerLayout recyclerLayout;

    @NonNull
    public final FrameLayout spinnerContainer;

    @NonNull
    public final DividerView topDividerView;

    /**
     * Keeps the given references as they are; it does not verify that they are non-null or belong
     * to one tree.
     */
    public FragmentGroupSelectionBinding(@NonNull CoordinatorLayout rootView,
            @NonNull AppCompatSpinner matchSpinner, @NonNull ImageView navigationDisclosure,
            @NonNull ScrollElevationToolbar pagerFragmentToolbar,
            @NonNull VerticalShadowView preFlightSendShadow,
            @NonNull PagingRecyclerLayout recyclerLayout,
            @NonNull FrameLayout spinnerContainer, @NonNull DividerView topDividerView) {
        this.rootView = rootView;
        this.matchSpinner = matchSpinner;
        this.navigationDisclosure = navigationDisclosure;
        this.pagerFragmentToolbar = pagerFragmentToolbar;
        this.preFlightSendShadow = preFlightSendShadow;
        this.recyclerLayout = recyclerLayout;
        this.spinnerContainer = spinnerContainer;
        this.topDividerView = topDividerView;
    }

    /**
     * Returns the CoordinatorLayout that bind received, which is the view to attach to a parent or
     * host.
     */
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentGroupSelectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the inflated CoordinatorLayout rather than
        // parent, while parent, when given, still shapes its layout parameters.
        View root = inflater.inflate(R.layout.fragment_group_selection, parent, false);
        // parent must not be null on this path, since addView is invoked on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentGroupSelectionBinding bind(@NonNull View rootView) {
        // Always set just before a lookup, so after a break it names the failed view.
        int id;
        // Breaking out of this block bypasses the return and leads to the exception below.
        missingId: {
            id = R.id.match_spinner;
            AppCompatSpinner matchSpinner = ViewBindings.findChildViewById(rootView, id);
            if (matchSpinner == null) {
                break missingId;
            }

            id = R.id.navigation_disclosure;
            ImageView navigationDisclosure = ViewBindings.findChildViewById(rootView, id);
            if (navigationDisclosure == null) {
                break missingId;
            }

            id = R.id.pager_fragment_toolbar;
            ScrollElevationToolbar pagerFragmentToolbar = ViewBindings.findChildViewById(rootView, id);
            if (pagerFragmentToolbar == null) {
                break missingId;
            }

            id = R.id.pre_flight_send_shadow;
            VerticalShadowView preFlightSendShadow = ViewBindings.findChildViewById(rootView, id);
            if (preFlightSendShadow == null) {
                break missingId;
            }

            id = R.id.recycler_layout;
            PagingRecyclerLayout recyclerLayout = ViewBindings.findChildViewById(rootView, id);
            if (recyclerLayout == null) {
                break missingId;
            }

            id = R.id.spinner_container;
            FrameLayout spinnerContainer = ViewBindings.findChildViewById(rootView, id);
            if (spinnerContainer == null) {
                break missingId;
            }

            id = R.id.top_divider_view;
            DividerView topDividerView = ViewBindings.findChildViewById(rootView, id);
            if (topDividerView == null) {
                break missingId;
            }

            // The root is cast only here, after every lookup has passed, so a
            // non-CoordinatorLayout root with all children present throws ClassCastException at
            // this point.
            return new FragmentGroupSelectionBinding((CoordinatorLayout) rootView, matchSpinner,
                    navigationDisclosure, pagerFragmentToolbar, preFlightSendShadow, recyclerLayout,
                    spinnerContainer, topDividerView);
        }
        // Looks up the ID's name for the message; e.g. when spinner_container is absent, the first
        // five lookups succeed and R.id.spinner_container is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
