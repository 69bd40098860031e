/*
 * Wraps the inflated account info layout and holds typed references to its avatar text, full name,
 * user id, trailing image and the two barriers that position them. Callers either call inflate,
 * which inflates the layout and passes its root to bind, or call bind on an already inflated view.
 * bind looks up each required child in a fixed order and builds the object only when all six are
 * found, so every field is set once construction succeeds. The first missing child stops the
 * lookup and raises an exception that names it.
 */
package com.intuit.spc.authorization.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.intuit.spc.authorization.R;

public final class AccountInfoViewBinding implements ViewBinding {

    /**
     * Root of the bound hierarchy; bind passes the same ConstraintLayout here and to
     * accountInfoConstraintLayout, so the two fields refer to one view.
     */
    public final ConstraintLayout rootView;

    public final Barrier accountInfoAvatarInitialsBarrier;
    public final AppCompatTextView accountInfoAvatarTextView;
    public final ConstraintLayout accountInfoConstraintLayout;
    public final AppCompatTextView accountInfoFullNameTextView;
    public final Barrier accountInfoTrailingImageBarrier;
    public final ImageView accountInfoTrailingImageView;
    public final AppCompatTextView accountInfoUserIdTextView;

    public AccountInfoViewBinding(
        final ConstraintLayout rootView,
        final Barrier accountInfoAvatarInitialsBarrier,
        final AppCompatTextView accountInfoAvatarTextView,
        final ConstraintLayout accountInfoConstraintLayout,
        final AppCompatTextView accountInfoFullNameTextView,
        final Barrier accountInfoTrailingImageBarrier,
        final ImageView accountInfoTrailingImageView,
        final AppCompatTextView accountInfoUserIdTextView
    ) {
        this.rootView = rootView;
        this.accountInfoAvatarInitialsBarrier = accountInfoAvatarInitialsBarrier;
        this.accountInfoAvatarTextView = accountInfoAvatarTextView;
        this.accountInfoConstraintLayout = accountInfoConstraintLayout;
        this.accountInfoFullNameTextView = accountInfoFullNameTextView;
        this.accountInfoTrailingImageBarrier = accountInfoTrailingImageBarrier;
        this.accountInfoTrailingImageView = accountInfoTrailingImageView;
        this.accountInfoUserIdTextView = accountInfoUserIdTextView;
    }

    @Override
    public @NonNull ConstraintLayout getRoot(
    ) {
        return this.rootView;
    }

    /**
     * The parent must be non-null when attachToParent is true, since addView is then called on it.
     */
    public static @NonNull AccountInfoViewBinding inflate(
        final @NonNull LayoutInflater inflater,
        final @Nullable ViewGroup parent,
        final boolean attachToParent
    ) {
        final View root;

        // Inflating with attach set to false makes the inflater return the layout root instead of
        // the parent, so bind receives the view it expects; the parent still supplies layout
        // parameters, and attaching is done by hand below.
        root = inflater.inflate(R.layout.account_info_view, parent, false);

        if(attachToParent) {
            parent.addView(root);
        }

        return AccountInfoViewBinding.bind(root);
    }

    public static @NonNull AccountInfoViewBinding bind(
        final View rootView
    ) {
        // id always holds the most recently looked-up resource id, so when a lookup returns null
        // the exception below names exactly that view.
        int id;

        id = R.id.accountInfoAvatarInitialsBarrier;
        final Barrier accountInfoAvatarInitialsBarrier = ViewBindings.findChildViewById(rootView, id);

        if(accountInfoAvatarInitialsBarrier != null) {
            id = R.id.accountInfoAvatarTextView;
            final AppCompatTextView accountInfoAvatarTextView = ViewBindings.findChildViewById(rootView, id);
            if(accountInfoAvatarTextView != null) {
                // The root view is itself the account info constraint layout
                final ConstraintLayout accountInfoConstraintLayout = (ConstraintLayout) rootView;

                id = R.id.accountInfoFullNameTextView;
                final AppCompatTextView accountInfoFullNameTextView = ViewBindings.findChildViewById(rootView, id);
                if(accountInfoFullNameTextView != null) {
                    id = R.id.accountInfoTrailingImageBarrier;
                    final Barrier accountInfoTrailingImageBarrier = ViewBindings.findChildViewById(rootView, id);
                    if(accountInfoTrailingImageBarrier != null) {
                        id = R.id.accountInfoTrailingImageView;
                        final ImageView accountInfoTrailingImageView = ViewBindings.findChildViewById(rootView, id);
                        if(accountInfoTrailingImageView != null) {
                            id = R.id.accountInfoUserIdTextView;
                            final AppCompatTextView accountInfoUserIdTextView = ViewBindings.findChildViewById(rootView, id);
                            if(accountInfoUserIdTextView != null) {
                                return new AccountInfoViewBinding(
                                    accountInfoConstraintLayout,
                                    accountInfoAvatarInitialsBarrier,
                                    accountInfoAvatarTextView,
                                    accountInfoConstraintLayout,
                                    accountInfoFullNameTextView,
                                    accountInfoTrailingImageBarrier,
                                    accountInfoTrailingImageView,
                                    accountInfoUserIdTextView
                                );
                            }
                        }
                    }
                }
            }
        }

        // Reached only when some lookup returned null; for example, if the full name text view is
        // absent, id still equals R.id.accountInfoFullNameTextView and the message carries that
        // resource name.
        throw(new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id))));
    }

}
