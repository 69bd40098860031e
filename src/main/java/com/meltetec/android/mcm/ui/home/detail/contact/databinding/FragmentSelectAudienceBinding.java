/*
 * Gives typed references to the three children of the fragment_select_audience layout under its
 * ConstraintLayout root. inflate builds the view tree and passes its root to bind. bind finds
 * pagingRecyclerLayout, toolbar and toolbarDivider in that order. It builds the binding only when
 * all three exist, and otherwise throws naming the first missing ID.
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
import com.meltetec.android.uicomponents.cells.sectionheadersandfooters.DividerView;

public final class FragmentSelectAudienceBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final PagingRecyclerLayout pagingRecyclerLayout;

    @NonNull
    public final ScrollElevationToolbar toolbar;

    @NonNull
    public final DividerView toolbarDivider;

    /**
     * Stores whatever it is given; bind is what ensures each argument is non-null.
     */
    public FragmentSelectAudienceBinding(@NonNull ConstraintLayout rootView,
            @NonNull PagingRecyclerLayout pagingRecyclerLayout,
            @NonNull ScrollElevationToolbar toolbar, @NonNull DividerView toolbarDivider) {
        this.rootView = rootView;
        this.pagingRecyclerLayout = pagingRecyclerLayout;
        this.toolbar = toolbar;
        this.toolbarDivider = toolbarDivider;
    }

    /**
     * Returns the root that the caller attaches or installs as the screen content.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSelectAudienceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the result is this layout's root rather than parent;
        // parent still supplies layout parameters if non-null.
        View root = inflater.inflate(R.layout.fragment_select_audience, parent, false);
        // Calls addView on parent directly, so attachToParent true with a null parent fails here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSelectAudienceBinding bind(@NonNull View rootView) {
        // Set before every lookup so a failed search leaves the offending ID behind.
        int id;
        // Each missing view breaks out here and reaches the exception after the block.
        missingId: {
            id = R.id.pagingRecyclerLayout;
            PagingRecyclerLayout pagingRecyclerLayout = ViewBindings.findChildViewById(rootView, id);
            if (pagingRecyclerLayout == null) {
                break missingId;
            }

            id = R.id.toolbar;
            ScrollElevationToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.toolbarDivider;
            DividerView toolbarDivider = ViewBindings.findChildViewById(rootView, id);
            if (toolbarDivider == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only after all three lookups succeed.
            return new FragmentSelectAudienceBinding((ConstraintLayout) rootView,
                    pagingRecyclerLayout, toolbar, toolbarDivider);
        }
        // Example: if toolbar is absent, pagingRecyclerLayout was found, id is R.id.toolbar, and
        // its resource name is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
