/*
 * Binds the fragment_confirm_campaign_groups layout: a ConstraintLayout root holding a bottom
 * container and its shadow, a divider, a paging list, an item view and a toolbar. inflate creates
 * the tree and hands its root to bind, which resolves six descendant ids in order and takes the
 * container straight from the root itself. Either all references are present and the constructor
 * runs, or bind throws naming the first id it could not find.
 */
package com.meltetec.android.mcm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetec.android.mcm.R;
import com.meltetec.android.mcm.paging.PagingRecyclerLayout;
import com.meltetec.android.mcm.ui.customview.component.ImageListItemView;
import com.meltetec.android.uicomponents.cells.sectionheadersandfooters.DividerView;
import com.meltetec.android.uicomponents.helperviews.VerticalShadowView;

/**
 * A view binding class for the fragment_confirm_campaign_groups layout.
 */
public final class FragmentConfirmCampaignGroupsBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout bottomContainerFCSL;

    @NonNull
    public final VerticalShadowView bottomContainerShadowFCSL;

    /**
     * Refers to the same object as rootView, since bind fills both from its argument, so code may
     * use either name for the root.
     */
    @NonNull
    public final ConstraintLayout containerFCSL;

    @NonNull
    public final DividerView dividerViewFCSL;

    @NonNull
    public final PagingRecyclerLayout pagingRecyclerLayoutFCSL;

    @NonNull
    public final ImageListItemView subscribersDisplayFCSL;

    @NonNull
    public final Toolbar toolbarFCSL;

    /**
     * Stores its arguments unchecked; only bind ensures that containerFCSL is the root and that no
     * view is null.
     */
    public FragmentConfirmCampaignGroupsBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout bottomContainerFCSL,
            @NonNull VerticalShadowView bottomContainerShadowFCSL,
            @NonNull ConstraintLayout containerFCSL, @NonNull DividerView dividerViewFCSL,
            @NonNull PagingRecyclerLayout pagingRecyclerLayoutFCSL,
            @NonNull ImageListItemView subscribersDisplayFCSL, @NonNull Toolbar toolbarFCSL) {
        this.rootView = rootView;
        this.bottomContainerFCSL = bottomContainerFCSL;
        this.bottomContainerShadowFCSL = bottomContainerShadowFCSL;
        this.containerFCSL = containerFCSL;
        this.dividerViewFCSL = dividerViewFCSL;
        this.pagingRecyclerLayoutFCSL = pagingRecyclerLayoutFCSL;
        this.subscribersDisplayFCSL = subscribersDisplayFCSL;
        this.toolbarFCSL = toolbarFCSL;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentConfirmCampaignGroupsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflated root as the return value; a non-null parent still gives it
        // layout params, and attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.fragment_confirm_campaign_groups, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentConfirmCampaignGroupsBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks to the throw below with id left at the failed id; for example, a
        // missing dividerViewFCSL leaves id equal to R.id.dividerViewFCSL.
        missingId:
        {
            id = R.id.bottomContainerFCSL;
            FrameLayout bottomContainerFCSL = ViewBindings.findChildViewById(rootView, id);
            if (bottomContainerFCSL == null) {
                break missingId;
            }

            id = R.id.bottomContainerShadowFCSL;
            VerticalShadowView bottomContainerShadowFCSL = ViewBindings.findChildViewById(rootView, id);
            if (bottomContainerShadowFCSL == null) {
                break missingId;
            }

            // The container is the root view itself.
            ConstraintLayout containerFCSL = (ConstraintLayout) rootView;

            // id is not set for the container because it is never searched by id, so it can never
            // be the view named in the exception; the descendant search would not return the root
            // anyway.
            id = R.id.dividerViewFCSL;
            DividerView dividerViewFCSL = ViewBindings.findChildViewById(rootView, id);
            if (dividerViewFCSL == null) {
                break missingId;
            }

            id = R.id.pagingRecyclerLayoutFCSL;
            PagingRecyclerLayout pagingRecyclerLayoutFCSL = ViewBindings.findChildViewById(rootView, id);
            if (pagingRecyclerLayoutFCSL == null) {
                break missingId;
            }

            id = R.id.subscribersDisplayFCSL;
            ImageListItemView subscribersDisplayFCSL = ViewBindings.findChildViewById(rootView, id);
            if (subscribersDisplayFCSL == null) {
                break missingId;
            }

            id = R.id.toolbarFCSL;
            Toolbar toolbarFCSL = ViewBindings.findChildViewById(rootView, id);
            if (toolbarFCSL == null) {
                break missingId;
            }

            // By now the earlier container cast has succeeded, so this cast of the same root
            // cannot fail; a root of another class throws at that earlier cast, after the two
            // bottom-container lookups.
            return new FragmentConfirmCampaignGroupsBinding((ConstraintLayout) rootView,
                    bottomContainerFCSL, bottomContainerShadowFCSL, containerFCSL, dividerViewFCSL,
                    pagingRecyclerLayoutFCSL, subscribersDisplayFCSL, toolbarFCSL);
        }
        // getResourceName gives the package:type/entry name of the failed id for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
