/*
 * Exposes the views of the list_item_contact_activity_state layout: a LinearLayout root with an
 * empty-state TextView, an error TextView, a retry Button and a ProgressBar. inflate builds the
 * tree from the layout and passes it to bind. bind finds each of the four children by id, in a
 * fixed order, and fails on the first that is absent. Callers reach the views through the final
 * fields and the root through getRoot.
 */
package com.meltetec.android.mcm.ui.home.detail.contact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetec.android.mcm.ui.home.detail.contact.R;

public final class ListItemContactActivityStateBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView contactActivityEmpty;

    @NonNull
    public final TextView contactActivityError;

    @NonNull
    public final Button contactActivityErrorRetry;

    @NonNull
    public final ProgressBar contactActivityLoading;

    public ListItemContactActivityStateBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextView contactActivityEmpty,
            @NonNull TextView contactActivityError,
            @NonNull Button contactActivityErrorRetry,
            @NonNull ProgressBar contactActivityLoading
    ) {
        this.rootView = rootView;
        this.contactActivityEmpty = contactActivityEmpty;
        this.contactActivityError = contactActivityError;
        this.contactActivityErrorRetry = contactActivityErrorRetry;
        this.contactActivityLoading = contactActivityLoading;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemContactActivityStateBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // The parent supplies layout params only, and attaching is done explicitly afterwards.
        // Passing attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.list_item_contact_activity_state, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemContactActivityStateBinding bind(@NonNull View rootView) {
        // Lives outside the labeled block so the throw can read the id of the lookup that failed.
        int id;
        // Breaking out of this block is the only path to the exception; a full pass returns from
        // within it.
        missingId:
        {
            // The order is contactActivityEmpty, contactActivityError, contactActivityErrorRetry,
            // contactActivityLoading. If only the retry Button and the ProgressBar were absent,
            // the message would name contactActivityErrorRetry, the first one reached.
            id = R.id.contactActivityEmpty;
            TextView contactActivityEmpty = ViewBindings.findChildViewById(rootView, id);
            if (contactActivityEmpty == null) {
                break missingId;
            }

            id = R.id.contactActivityError;
            TextView contactActivityError = ViewBindings.findChildViewById(rootView, id);
            if (contactActivityError == null) {
                break missingId;
            }

            id = R.id.contactActivityErrorRetry;
            Button contactActivityErrorRetry = ViewBindings.findChildViewById(rootView, id);
            if (contactActivityErrorRetry == null) {
                break missingId;
            }

            id = R.id.contactActivityLoading;
            ProgressBar contactActivityLoading = ViewBindings.findChildViewById(rootView, id);
            if (contactActivityLoading == null) {
                break missingId;
            }

            // The root is cast instead of checked by id, so a root that is not a LinearLayout
            // throws ClassCastException rather than the missing-view error.
            return new ListItemContactActivityStateBinding((LinearLayout) rootView,
                    contactActivityEmpty, contactActivityError, contactActivityErrorRetry,
                    contactActivityLoading);
        }
        // getResourceName turns the stored int id into a readable name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
