/*
 * Gives typed references to the views of the fragment_create_merge_field layout, so callers do not
 * look each one up by ID. inflate builds the layout and hands its root to bind. bind finds each
 * required child by ID in a fixed order, and then either returns a binding with every field set or
 * throws, naming the first ID it could not find. The root ConstraintLayout is kept twice, as
 * rootView and as containerCMF, so both fields point to one object.
 */
package com.meltetec.android.mcm.ui.home.detail.contact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetec.android.mcm.ui.customview.component.LabeledItemView;
import com.meltetec.android.mcm.ui.home.detail.contact.R;
import com.meltetec.android.uicomponents.cells.sectionheadersandfooters.DividerView;

public final class FragmentCreateMergeFieldBinding implements ViewBinding {
    /**
     * Returned by getRoot; it is the same instance as containerCMF, because bind fills both from
     * the one root view.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final DividerView columnLabelDividerCMF;

    /**
     * bind does not search for this view among the children: it casts the root itself, so layout
     * changes to it also change rootView.
     */
    @NonNull
    public final ConstraintLayout containerCMF;

    @NonNull
    public final LabeledItemView fieldNameCMF;

    @NonNull
    public final LabeledItemView fieldTypeCMF;

    @NonNull
    public final TextView newLabelHeadingCMF;

    @NonNull
    public final Button saveCMF;

    @NonNull
    public final Toolbar toolbarCMF;

    @NonNull
    public final DividerView toolbarDividerCMF;

    /**
     * Stores the references as given and checks nothing; only bind makes sure that none is null.
     */
    public FragmentCreateMergeFieldBinding(@NonNull ConstraintLayout rootView,
            @NonNull DividerView columnLabelDividerCMF, @NonNull ConstraintLayout containerCMF,
            @NonNull LabeledItemView fieldNameCMF, @NonNull LabeledItemView fieldTypeCMF,
            @NonNull TextView newLabelHeadingCMF, @NonNull Button saveCMF,
            @NonNull Toolbar toolbarCMF, @NonNull DividerView toolbarDividerCMF) {
        this.rootView = rootView;
        this.columnLabelDividerCMF = columnLabelDividerCMF;
        this.containerCMF = containerCMF;
        this.fieldNameCMF = fieldNameCMF;
        this.fieldTypeCMF = fieldTypeCMF;
        this.newLabelHeadingCMF = newLabelHeadingCMF;
        this.saveCMF = saveCMF;
        this.toolbarCMF = toolbarCMF;
        this.toolbarDividerCMF = toolbarDividerCMF;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCreateMergeFieldBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the call returns the layout's own root rather than parent,
        // while a non-null parent still supplies layout parameters; attaching, if wanted, is done
        // by hand next.
        View root = inflater.inflate(R.layout.fragment_create_merge_field, parent, false);
        // parent must be non-null whenever attachToParent is true, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCreateMergeFieldBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress, so after a break it still names the view that
        // was not found.
        int id;
        // Any failed lookup breaks out of this labeled block, which skips the return and falls
        // through to the throw below.
        missingId: {
            id = R.id.columnLabelDividerCMF;
            DividerView columnLabelDividerCMF = ViewBindings.findChildViewById(rootView, id);
            if (columnLabelDividerCMF == null) {
                break missingId;
            }

            // If the root is not a ConstraintLayout this cast throws ClassCastException, but only
            // after the columnLabelDividerCMF lookup has succeeded.
            ConstraintLayout containerCMF = (ConstraintLayout) rootView;

            id = R.id.fieldNameCMF;
            LabeledItemView fieldNameCMF = ViewBindings.findChildViewById(rootView, id);
            if (fieldNameCMF == null) {
                break missingId;
            }

            id = R.id.fieldTypeCMF;
            LabeledItemView fieldTypeCMF = ViewBindings.findChildViewById(rootView, id);
            if (fieldTypeCMF == null) {
                break missingId;
            }

            id = R.id.newLabelHeadingCMF;
            TextView newLabelHeadingCMF = ViewBindings.findChildViewById(rootView, id);
            if (newLabelHeadingCMF == null) {
                break missingId;
            }

            id = R.id.saveCMF;
            Button saveCMF = ViewBindings.findChildViewById(rootView, id);
            if (saveCMF == null) {
                break missingId;
            }

            id = R.id.toolbarCMF;
            Toolbar toolbarCMF = ViewBindings.findChildViewById(rootView, id);
            if (toolbarCMF == null) {
                break missingId;
            }

            id = R.id.toolbarDividerCMF;
            DividerView toolbarDividerCMF = ViewBindings.findChildViewById(rootView, id);
            if (toolbarDividerCMF == null) {
                break missingId;
            }

            // Reached only when all seven lookups have returned non-null views.
            return new FragmentCreateMergeFieldBinding((ConstraintLayout) rootView,
                    columnLabelDividerCMF, containerCMF, fieldNameCMF, fieldTypeCMF,
                    newLabelHeadingCMF, saveCMF, toolbarCMF, toolbarDividerCMF);
        }
        // Turns the numeric ID into its resource name for the message. For example, with
        // fieldTypeCMF absent, the first two lookups pass, id is left at R.id.fieldTypeCMF, and
        // that name is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
