/*
 * Binds the views of an account-selection challenge screen whose root is a LinearLayout: a
 * container for account rows, a logo, a show-more link, and title and description texts. bind
 * receives the inflated root, looks up each required child by ID, and builds an instance whose
 * final fields keep those references. getRoot returns the root. challengeRootLayout is not looked
 * up but set to the root itself, so it and rootView are one object. The first child that is not
 * found ends binding with an exception naming its ID.
 */
package com.intuit.spc.authorization.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.intuit.spc.authorization.R;

public final class FragmentChallengeSelectAccountBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout accountsLayout;

    @NonNull
    public final LinearLayout challengeRootLayout;

    @NonNull
    public final AppCompatTextView descriptionTextView;

    @NonNull
    public final AppCompatImageView intuitLogo;

    @NonNull
    public final AppCompatTextView showMoreLink;

    @NonNull
    public final AppCompatTextView titleTextView;

    public FragmentChallengeSelectAccountBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout accountsLayout, @NonNull LinearLayout challengeRootLayout,
            @NonNull AppCompatTextView descriptionTextView,
            @NonNull AppCompatImageView intuitLogo, @NonNull AppCompatTextView showMoreLink,
            @NonNull AppCompatTextView titleTextView) {
        this.rootView = rootView;
        this.accountsLayout = accountsLayout;
        this.challengeRootLayout = challengeRootLayout;
        this.descriptionTextView = descriptionTextView;
        this.intuitLogo = intuitLogo;
        this.showMoreLink = showMoreLink;
        this.titleTextView = titleTextView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentChallengeSelectAccountBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // accountsLayout is searched before the root cast below. A missing accountsLayout is
            // therefore reported even when the root has the wrong type.
            id = R.id.accountsLayout;
            LinearLayout accountsLayout = ViewBindings.findChildViewById(rootView, id);
            if (accountsLayout == null) {
                break missingId;
            }

            // Taken from the root instead of a lookup; a root that is not a LinearLayout throws
            // ClassCastException at this point.
            LinearLayout challengeRootLayout = (LinearLayout) rootView;
            id = R.id.descriptionTextView;
            AppCompatTextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
            if (descriptionTextView == null) {
                break missingId;
            }

            id = R.id.intuitLogo;
            AppCompatImageView intuitLogo = ViewBindings.findChildViewById(rootView, id);
            if (intuitLogo == null) {
                break missingId;
            }

            id = R.id.showMoreLink;
            AppCompatTextView showMoreLink = ViewBindings.findChildViewById(rootView, id);
            if (showMoreLink == null) {
                break missingId;
            }

            id = R.id.titleTextView;
            AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
            if (titleTextView == null) {
                break missingId;
            }

            return new FragmentChallengeSelectAccountBinding((LinearLayout) rootView, accountsLayout,
                    challengeRootLayout, descriptionTextView, intuitLogo, showMoreLink,
                    titleTextView);
        }
        // Only reached by a break, with id still holding the last ID tried. For example, a missing
        // showMoreLink yields a message with the showMoreLink resource name, and titleTextView is
        // never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
