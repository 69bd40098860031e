/*
 * Binds the list_item_contact_engagement layout: a LinearLayout root holding a plain View plus two
 * TextViews for the e-commerce engagement text and a description. inflate builds the tree from the
 * layout and delegates to bind. bind finds all three children by id, in a fixed order, and throws
 * naming the first one absent. The instance just holds the references, with getRoot returning the
 * root.
 */
package com.meltetec.android.mcm.ui.home.detail.contact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetec.android.mcm.ui.home.detail.contact.R;

public final class ListItemContactEngagementBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Typed only as View, so bind accepts any view class with this id.
     */
    @NonNull
    public final View contactEngagementEmptyView;

    @NonNull
    public final TextView ecommerceEngagement;

    @NonNull
    public final TextView engagementDescription;

    public ListItemContactEngagementBinding(
            @NonNull LinearLayout rootView,
            @NonNull View contactEngagementEmptyView,
            @NonNull TextView ecommerceEngagement,
            @NonNull TextView engagementDescription
    ) {
        this.rootView = rootView;
        this.contactEngagementEmptyView = contactEngagementEmptyView;
        this.ecommerceEngagement = ecommerceEngagement;
        this.engagementDescription = engagementDescription;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemContactEngagementBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflated detached so the parent only provides layout params. When attachToParent is
        // true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.list_item_contact_engagement, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemContactEngagementBinding bind(@NonNull View rootView) {
        // Kept outside the labeled block so the throw can report the id of the failed lookup.
        int id;
        missingId:
        {
            // The order is contactEngagementEmptyView, ecommerceEngagement, engagementDescription.
            // If the last two are both missing, the block breaks at ecommerceEngagement and the
            // message names it.
            id = R.id.contactEngagementEmptyView;
            View contactEngagementEmptyView = ViewBindings.findChildViewById(rootView, id);
            if (contactEngagementEmptyView == null) {
                break missingId;
            }

            id = R.id.ecommerceEngagement;
            TextView ecommerceEngagement = ViewBindings.findChildViewById(rootView, id);
            if (ecommerceEngagement == null) {
                break missingId;
            }

            id = R.id.engagementDescription;
            TextView engagementDescription = ViewBindings.findChildViewById(rootView, id);
            if (engagementDescription == null) {
                break missingId;
            }

            // Reached only when all three lookups succeeded. A root that is not a LinearLayout
            // throws ClassCastException here.
            return new ListItemContactEngagementBinding((LinearLayout) rootView,
                    contactEngagementEmptyView, ecommerceEngagement, engagementDescription);
        }
        // Runs only after a break, turning the last assigned id into its resource name for the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
