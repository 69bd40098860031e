/*
 * Binds the partner sign-in activity layout: a FrameLayout root holding a fragment container frame
 * and a progress bar. inflate builds the view hierarchy and delegates to bind, which finds the
 * container first, then the progress bar, and constructs the binding only when both exist.
 */
package com.intuit.spc.authorization.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.intuit.spc.authorization.R;

public final class ActivityPartnerSignInBinding implements ViewBinding {

    public final @NonNull FrameLayout rootView;

    public final @NonNull FrameLayout authorizationClientActivityFragmentContainer;
    public final @NonNull ProgressBar progressBar;

    public ActivityPartnerSignInBinding(
        final @NonNull FrameLayout rootView,
        final @NonNull FrameLayout authorizationClientActivityFragmentContainer,
        final @NonNull ProgressBar progressBar
    ) {
        this.rootView = rootView;
        this.authorizationClientActivityFragmentContainer = authorizationClientActivityFragmentContainer;
        this.progressBar = progressBar;
    }

    @Override
    public @NonNull FrameLayout getRoot(
    ) {
        return this.rootView;
    }

    public static @NonNull ActivityPartnerSignInBinding inflate(
        final @NonNull LayoutInflater inflater
    ) {
        // Shortcut for inflating with no parent and no attachment.
        return ActivityPartnerSignInBinding.inflate(inflater, null, false);
    }

    public static @NonNull ActivityPartnerSignInBinding inflate(
        final @NonNull LayoutInflater inflater,
        final @Nullable ViewGroup parent,
        final boolean attachToParent
    ) {
        final View root;

        // attach is false so the inflater returns the layout root; the manual addView below needs
        // parent to be non-null when attachToParent is true.
        root = inflater.inflate(R.layout.activity_partner_sign_in, parent, false);

        if(attachToParent) {
            parent.addView(root);
        }

        return ActivityPartnerSignInBinding.bind(root);
    }

    public static @NonNull ActivityPartnerSignInBinding bind(
        final View rootView
    ) {
        // Tracks the id of the latest lookup so the error names the missing view; for example, if
        // the container is found but the progress bar is not, id is R.id.progressBar when the
        // throw is reached.
        int id;

        id = R.id.authorization_client_activity_fragment_container;
        final FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
        if(frameLayout != null) {
            id = R.id.progressBar;
            final ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if(progressBar != null) {
                // The root is cast to FrameLayout only after both children are found; a different
                // root type fails here with a ClassCastException.
                return new ActivityPartnerSignInBinding((FrameLayout) rootView, frameLayout, progressBar);
            }
        }

        throw(new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id))));
    }

}
