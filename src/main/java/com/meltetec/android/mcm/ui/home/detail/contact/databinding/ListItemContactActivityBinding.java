/*
 * Binds the list_item_contact_activity layout: a ConstraintLayout root with a title, hint and
 * timestamp TextView plus a primary and a secondary ImageView. inflate creates the tree and may
 * add it to a parent before delegating to bind. bind looks up all five children by id and aborts
 * with an exception naming the first one absent. A successful bind returns an instance whose final
 * fields expose those views, with getRoot returning the root.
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

public final class ListItemContactActivityBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView activityHint;

    @NonNull
    public final ImageView activityIcon;

    @NonNull
    public final ImageView activitySecondaryIcon;

    @NonNull
    public final TextView activityTimestamp;

    @NonNull
    public final TextView activityTitle;

    public ListItemContactActivityBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView activityHint,
            @NonNull ImageView activityIcon,
            @NonNull ImageView activitySecondaryIcon,
            @NonNull TextView activityTimestamp,
            @NonNull TextView activityTitle
    ) {
        this.rootView = rootView;
        this.activityHint = activityHint;
        this.activityIcon = activityIcon;
        this.activitySecondaryIcon = activitySecondaryIcon;
        this.activityTimestamp = activityTimestamp;
        this.activityTitle = activityTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemContactActivityBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflated detached, with parent used only for layout params. If attachToParent is true,
        // parent must be non-null because addView is called on it directly.
        View root = inflater.inflate(R.layout.list_item_contact_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemContactActivityBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so the throw after the block can still read which id
        // was last tried.
        int id;
        // Each failed lookup breaks here and skips the constructor. Only the return inside the
        // block avoids the exception.
        missingId:
        {
            // Lookups run in the order activityHint, activityIcon, activitySecondaryIcon,
            // activityTimestamp, activityTitle. With both icons missing, for example, the block
            // breaks at activityIcon and the message names that id.
            id = R.id.activityHint;
            TextView activityHint = ViewBindings.findChildViewById(rootView, id);
            if (activityHint == null) {
                break missingId;
            }

            id = R.id.activityIcon;
            ImageView activityIcon = ViewBindings.findChildViewById(rootView, id);
            if (activityIcon == null) {
                break missingId;
            }

            id = R.id.activitySecondaryIcon;
            ImageView activitySecondaryIcon = ViewBindings.findChildViewById(rootView, id);
            if (activitySecondaryIcon == null) {
                break missingId;
            }

            id = R.id.activityTimestamp;
            TextView activityTimestamp = ViewBindings.findChildViewById(rootView, id);
            if (activityTimestamp == null) {
                break missingId;
            }

            id = R.id.activityTitle;
            TextView activityTitle = ViewBindings.findChildViewById(rootView, id);
            if (activityTitle == null) {
                break missingId;
            }

            // Reached only after all five lookups succeed. The root is cast rather than looked up,
            // so a root of another type throws ClassCastException here.
            return new ListItemContactActivityBinding((ConstraintLayout) rootView, activityHint,
                    activityIcon, activitySecondaryIcon, activityTimestamp, activityTitle);
        }
        // Runs only after a break. It converts the stored int id into its resource name so the
        // message identifies the missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
