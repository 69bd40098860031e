/*
 * Binds the views of a password-update challenge screen whose root is a LinearLayout: a logo,
 * title and message texts, a CreatePasswordView, and a continue button. bind resolves the children
 * by ID from the inflated root and passes them to the constructor; getRoot returns the root.
 * updatePasswordLayout is the root itself, set only after every child has been found, so it and
 * rootView name one object. A child that is not found halts binding with an exception naming its
 * ID.
 */
package com.intuit.spc.authorization.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.intuit.spc.authorization.R;
import com.intuit.spc.authorization.ui.common.view.createpassword.CreatePasswordView;

public final class FragmentChallengeUpdatePasswordBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final MaterialButton continueButton;

    /**
     * A custom view looked up like any other child; bind checks only that it exists and has this
     * type.
     */
    @NonNull
    public final CreatePasswordView createPasswordView;

    @NonNull
    public final AppCompatImageView intuitLogo;

    @NonNull
    public final AppCompatTextView messageTextView;

    @NonNull
    public final AppCompatTextView titleTextView;

    @NonNull
    public final LinearLayout updatePasswordLayout;

    public FragmentChallengeUpdatePasswordBinding(@NonNull LinearLayout rootView,
            @NonNull MaterialButton continueButton,
            @NonNull CreatePasswordView createPasswordView,
            @NonNull AppCompatImageView intuitLogo, @NonNull AppCompatTextView messageTextView,
            @NonNull AppCompatTextView titleTextView,
            @NonNull LinearLayout updatePasswordLayout) {
        this.rootView = rootView;
        this.continueButton = continueButton;
        this.createPasswordView = createPasswordView;
        this.intuitLogo = intuitLogo;
        this.messageTextView = messageTextView;
        this.titleTextView = titleTextView;
        this.updatePasswordLayout = updatePasswordLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentChallengeUpdatePasswordBinding bind(@NonNull View rootView) {
        // Tracks the ID being searched so that the failure path can name it.
        int id;
        missingId: {
            id = R.id.continueButton;
            MaterialButton continueButton = ViewBindings.findChildViewById(rootView, id);
            if (continueButton == null) {
                break missingId;
            }

            id = R.id.createPasswordView;
            CreatePasswordView createPasswordView = ViewBindings.findChildViewById(rootView, id);
            if (createPasswordView == null) {
                break missingId;
            }

            id = R.id.intuitLogo;
            AppCompatImageView intuitLogo = ViewBindings.findChildViewById(rootView, id);
            if (intuitLogo == null) {
                break missingId;
            }

            id = R.id.messageTextView;
            AppCompatTextView messageTextView = ViewBindings.findChildViewById(rootView, id);
            if (messageTextView == null) {
                break missingId;
            }

            id = R.id.titleTextView;
            AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
            if (titleTextView == null) {
                break missingId;
            }

            // The cast comes last here, so a root of the wrong type shows up only when all five
            // children were found; until then a missing child's exception wins.
            LinearLayout updatePasswordLayout = (LinearLayout) rootView;

            // The same root is passed twice, as rootView and as updatePasswordLayout; this cast
            // cannot fail once the one just above succeeded.
            return new FragmentChallengeUpdatePasswordBinding((LinearLayout) rootView,
                    continueButton, createPasswordView, intuitLogo, messageTextView, titleTextView,
                    updatePasswordLayout);
        }
        // Example: a root lacking messageTextView breaks right after intuitLogo is found, leaving
        // id at R.id.messageTextView. getResourceName then turns that ID into the entry's
        // package:id/name string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
