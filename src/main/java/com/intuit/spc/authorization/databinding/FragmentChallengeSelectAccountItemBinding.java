/*
 * Binds one row of the account-selection list: a LinearLayout root containing a ConstraintLayout
 * with a user icon, a display name, last-accessed text and a right arrow. bind resolves each child
 * by ID from the inflated row root and hands them, with the root, to the constructor. getRoot
 * returns that root. rootLayout is the root itself, so it and rootView refer to the same object. A
 * child that cannot be found stops binding with an exception naming its ID; a view of the wrong
 * type fails on its cast instead.
 */
package com.intuit.spc.authorization.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.intuit.spc.authorization.R;

public final class FragmentChallengeSelectAccountItemBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatTextView displayNameTextView;

    @NonNull
    public final AppCompatTextView lastAccessedTextView;

    @NonNull
    public final AppCompatImageView rightArrow;

    /**
     * Same reference as rootView; bind sets it from the root rather than from a child lookup.
     */
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final ConstraintLayout selectAccountItemLayout;

    @NonNull
    public final AppCompatImageView userIconImageView;

    public FragmentChallengeSelectAccountItemBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatTextView displayNameTextView,
            @NonNull AppCompatTextView lastAccessedTextView,
            @NonNull AppCompatImageView rightArrow, @NonNull LinearLayout rootLayout,
            @NonNull ConstraintLayout selectAccountItemLayout,
            @NonNull AppCompatImageView userIconImageView) {
        this.rootView = rootView;
        this.displayNameTextView = displayNameTextView;
        this.lastAccessedTextView = lastAccessedTextView;
        this.rightArrow = rightArrow;
        this.rootLayout = rootLayout;
        this.selectAccountItemLayout = selectAccountItemLayout;
        this.userIconImageView = userIconImageView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentChallengeSelectAccountItemBinding bind(@NonNull View rootView) {
        // Assigned just before each lookup, so on a break it still identifies the view that was
        // not found.
        int id;
        missingId: {
            id = R.id.displayNameTextView;
            AppCompatTextView displayNameTextView = ViewBindings.findChildViewById(rootView, id);
            if (displayNameTextView == null) {
                break missingId;
            }

            id = R.id.lastAccessedTextView;
            AppCompatTextView lastAccessedTextView = ViewBindings.findChildViewById(rootView, id);
            if (lastAccessedTextView == null) {
                break missingId;
            }

            id = R.id.rightArrow;
            AppCompatImageView rightArrow = ViewBindings.findChildViewById(rootView, id);
            if (rightArrow == null) {
                break missingId;
            }

            // The root cast sits between lookups. If displayNameTextView, lastAccessedTextView or
            // rightArrow is absent, the missing-view exception comes first. Otherwise a
            // non-LinearLayout root throws ClassCastException here, before selectAccountItemLayout
            // is searched.
            LinearLayout rootLayout = (LinearLayout) rootView;
            id = R.id.selectAccountItemLayout;
            ConstraintLayout selectAccountItemLayout = ViewBindings.findChildViewById(rootView, id);
            if (selectAccountItemLayout == null) {
                break missingId;
            }

            id = R.id.userIconImageView;
            AppCompatImageView userIconImageView = ViewBindings.findChildViewById(rootView, id);
            if (userIconImageView == null) {
                break missingId;
            }

            return new FragmentChallengeSelectAccountItemBinding((LinearLayout) rootView,
                    displayNameTextView, lastAccessedTextView, rightArrow, rootLayout,
                    selectAccountItemLayout, userIconImageView);
        }
        // Example: a row without userIconImageView passes the first four lookups and breaks with
        // id equal to R.id.userIconImageView. The thrown message then carries that entry's full
        // resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
