/*
 * Gives typed access to the views of the list_item_assign_file_column layout: a ConstraintLayout
 * root holding a checkmark ImageView and two TextViews. inflate builds the tree from that layout
 * and passes it to bind. bind resolves each child by id in a fixed order and stops at the first
 * one that is missing. The resulting object only holds the references, and getRoot returns the
 * ConstraintLayout.
 */
package com.meltetec.android.mcm.ui.home.detail.contact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetec.android.mcm.ui.home.detail.contact.R;

public final class ListItemAssignFileColumnBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView checkmarkMF;

    /**
     * Same object as rootView; bind casts the root itself rather than looking up a child.
     */
    @NonNull
    public final ConstraintLayout containerMF;

    @NonNull
    public final TextView mergeFieldNameMF;

    @NonNull
    public final TextView mergeFieldTakenMF;

    public ListItemAssignFileColumnBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView checkmarkMF,
            @NonNull ConstraintLayout containerMF,
            @NonNull TextView mergeFieldNameMF,
            @NonNull TextView mergeFieldTakenMF
    ) {
        this.rootView = rootView;
        this.checkmarkMF = checkmarkMF;
        this.containerMF = containerMF;
        this.mergeFieldNameMF = mergeFieldNameMF;
        this.mergeFieldTakenMF = mergeFieldTakenMF;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemAssignFileColumnBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Not attached during inflation so parent only shapes layout params. With attachToParent
        // true, parent must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.list_item_assign_file_column, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemAssignFileColumnBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: any failed lookup breaks out to the throw and skips the constructor. A
        // full pass returns from inside the block, so the code after it runs only on failure.
        missingId:
        {
            // id is updated before every lookup so the error names the view actually missing. The
            // order is checkmarkMF, mergeFieldNameMF, mergeFieldTakenMF, so if the last two are
            // both missing, mergeFieldNameMF is reported.
            id = R.id.checkmarkMF;
            ImageView checkmarkMF = ViewBindings.findChildViewById(rootView, id);
            if (checkmarkMF == null) {
                break missingId;
            }

            // No id check here. A root that is not a ConstraintLayout fails with
            // ClassCastException instead of the missing-view exception.
            ConstraintLayout containerMF = (ConstraintLayout) rootView;

            id = R.id.mergeFieldNameMF;
            TextView mergeFieldNameMF = ViewBindings.findChildViewById(rootView, id);
            if (mergeFieldNameMF == null) {
                break missingId;
            }

            id = R.id.mergeFieldTakenMF;
            TextView mergeFieldTakenMF = ViewBindings.findChildViewById(rootView, id);
            if (mergeFieldTakenMF == null) {
                break missingId;
            }

            return new ListItemAssignFileColumnBinding((ConstraintLayout) rootView, checkmarkMF,
                    containerMF, mergeFieldNameMF, mergeFieldTakenMF);
        }
        // getResourceName maps the last assigned id to its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
