/*
 * Gives typed references to the four views of the fragment_report_audience layout under its
 * ConstraintLayout root. inflate creates the layout and passes the root to bind. bind looks up
 * each child by ID, in declaration order. It either returns a complete binding or throws a
 * NullPointerException carrying the resource name of the first ID it could not find.
 */
package com.meltetec.android.mcm.ui.home.detail.contact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetec.android.mcm.paging.PagingRecyclerLayout;
import com.meltetec.android.mcm.ui.customview.ScrollElevationToolbar;
import com.meltetec.android.mcm.ui.home.detail.contact.R;
import com.meltetec.android.uicomponents.helperviews.ToggleTextView;
import com.meltetec.android.uicomponents.helperviews.VerticalShadowView;

/**
 * All four child fields are filled only through bind's lookups; rootView is the root cast to
 * ConstraintLayout.
 */
public final class FragmentReportAudienceBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final PagingRecyclerLayout pagingRecyclerLayout;

    @NonNull
    public final VerticalShadowView shadowView;

    @NonNull
    public final ToggleTextView sortView;

    @NonNull
    public final ScrollElevationToolbar toolbar;

    /**
     * Does no checking; the non-null guarantee on the fields comes from bind.
     */
    public FragmentReportAudienceBinding(@NonNull ConstraintLayout rootView,
            @NonNull PagingRecyclerLayout pagingRecyclerLayout,
            @NonNull VerticalShadowView shadowView, @NonNull ToggleTextView sortView,
            @NonNull ScrollElevationToolbar toolbar) {
        this.rootView = rootView;
        this.pagingRecyclerLayout = pagingRecyclerLayout;
        this.shadowView = shadowView;
        this.sortView = sortView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * parent may be null only when attachToParent is false, because the attach step calls addView
     * on it.
     */
    @NonNull
    public static FragmentReportAudienceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the returned view is the layout's own root and can be
        // passed straight to bind.
        View root = inflater.inflate(R.layout.fragment_report_audience, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentReportAudienceBinding bind(@NonNull View rootView) {
        // Tracks the ID currently being searched for, so the error path knows which lookup failed.
        int id;
        // A break from any lookup skips the return and ends in the throw below.
        missingId: {
            id = R.id.paging_recycler_layout;
            PagingRecyclerLayout pagingRecyclerLayout = ViewBindings.findChildViewById(rootView, id);
            if (pagingRecyclerLayout == null) {
                break missingId;
            }

            id = R.id.shadowView;
            VerticalShadowView shadowView = ViewBindings.findChildViewById(rootView, id);
            if (shadowView == null) {
                break missingId;
            }

            id = R.id.sortView;
            ToggleTextView sortView = ViewBindings.findChildViewById(rootView, id);
            if (sortView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            ScrollElevationToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Reached only when all four views are found; the root is cast here, so a root of
            // another type throws ClassCastException only after the lookups pass.
            return new FragmentReportAudienceBinding((ConstraintLayout) rootView,
                    pagingRecyclerLayout, shadowView, sortView, toolbar);
        }
        // For example, if sortView is missing, paging_recycler_layout and shadowView were found,
        // id equals R.id.sortView, and that name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
