/*
 * Binds the views of a password-verification challenge screen whose root is a LinearLayout: an
 * identifier text, a password field with its TextInputLayout, and a continue button with a
 * progress bar. It also binds a forgot-password text, a secondary challenge button with its own
 * layout, and a legal-text block. bind looks up each child by ID in a fixed order and returns one
 * instance holding them all; getRoot returns the root. The legal-text block is kept as a nested
 * LicenseAndPrivacyBinding built from that child, so its inner views are reached through
 * legalText. challengeRootLayout is the root itself. A required child that is not found stops
 * binding with an exception naming its ID.
 */
package com.intuit.spc.authorization.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.intuit.identity.custom.widget.TypeFacedEditText;
import com.intuit.spc.authorization.R;

public final class FragmentChallengeVerifyPasswordBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    /**
     * Same object as rootView, assigned from the root in bind.
     */
    @NonNull
    public final LinearLayout challengeRootLayout;

    @NonNull
    public final MaterialButton continueButton;

    @NonNull
    public final ProgressBar continueProgressBar;

    @NonNull
    public final AppCompatTextView forgotPasswordTextView;

    @NonNull
    public final AppCompatTextView identifierTextView;

    /**
     * A nested binding rather than a view; its root is the child found under R.id.legalText, so
     * callers reach the inner views through legalText's own fields.
     */
    @NonNull
    public final LicenseAndPrivacyBinding legalText;

    @NonNull
    public final TypeFacedEditText passwordEditText;

    @NonNull
    public final TextInputLayout passwordTextInputLayout;

    @NonNull
    public final MaterialButton secondaryChallengeButton;

    @NonNull
    public final LinearLayout secondaryChallengeLayout;

    @NonNull
    public final AppCompatTextView titleTextView;

    public FragmentChallengeVerifyPasswordBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout challengeRootLayout, @NonNull MaterialButton continueButton,
            @NonNull ProgressBar continueProgressBar,
            @NonNull AppCompatTextView forgotPasswordTextView,
            @NonNull AppCompatTextView identifierTextView, @NonNull LicenseAndPrivacyBinding legalText,
            @NonNull TypeFacedEditText passwordEditText,
            @NonNull TextInputLayout passwordTextInputLayout,
            @NonNull MaterialButton secondaryChallengeButton,
            @NonNull LinearLayout secondaryChallengeLayout,
            @NonNull AppCompatTextView titleTextView) {
        this.rootView = rootView;
        this.challengeRootLayout = challengeRootLayout;
        this.continueButton = continueButton;
        this.continueProgressBar = continueProgressBar;
        this.forgotPasswordTextView = forgotPasswordTextView;
        this.identifierTextView = identifierTextView;
        this.legalText = legalText;
        this.passwordEditText = passwordEditText;
        this.passwordTextInputLayout = passwordTextInputLayout;
        this.secondaryChallengeButton = secondaryChallengeButton;
        this.secondaryChallengeLayout = secondaryChallengeLayout;
        this.titleTextView = titleTextView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentChallengeVerifyPasswordBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress, so after a break it names the view that was not
        // found.
        int id;
        missingId: {
            // The root is cast first, so a non-LinearLayout root throws ClassCastException before
            // any child is searched.
            LinearLayout challengeRootLayout = (LinearLayout) rootView;
            id = R.id.continueButton;
            MaterialButton continueButton = ViewBindings.findChildViewById(rootView, id);
            if (continueButton == null) {
                break missingId;
            }

            id = R.id.continueProgressBar;
            ProgressBar continueProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (continueProgressBar == null) {
                break missingId;
            }

            id = R.id.forgotPasswordTextView;
            AppCompatTextView forgotPasswordTextView = ViewBindings.findChildViewById(rootView, id);
            if (forgotPasswordTextView == null) {
                break missingId;
            }

            id = R.id.identifierTextView;
            AppCompatTextView identifierTextView = ViewBindings.findChildViewById(rootView, id);
            if (identifierTextView == null) {
                break missingId;
            }

            id = R.id.legalText;
            // Typed as a plain View because it is only handed on to the nested bind call below.
            View legalText = ViewBindings.findChildViewById(rootView, id);
            if (legalText == null) {
                break missingId;
            }
            // Delegates to LicenseAndPrivacyBinding.bind on the subtree just found. Any exception
            // it throws is not caught here, so it leaves this method directly rather than through
            // the missing-view path below, and passwordEditText and the later children are not
            // searched.
            LicenseAndPrivacyBinding binding_legalText = LicenseAndPrivacyBinding.bind(legalText);

            id = R.id.passwordEditText;
            TypeFacedEditText passwordEditText = ViewBindings.findChildViewById(rootView, id);
            if (passwordEditText == null) {
                break missingId;
            }

            id = R.id.passwordTextInputLayout;
            TextInputLayout passwordTextInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (passwordTextInputLayout == null) {
                break missingId;
            }

            id = R.id.secondaryChallengeButton;
            MaterialButton secondaryChallengeButton = ViewBindings.findChildViewById(rootView, id);
            if (secondaryChallengeButton == null) {
                break missingId;
            }

            id = R.id.secondaryChallengeLayout;
            LinearLayout secondaryChallengeLayout = ViewBindings.findChildViewById(rootView, id);
            if (secondaryChallengeLayout == null) {
                break missingId;
            }

            id = R.id.titleTextView;
            AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
            if (titleTextView == null) {
                break missingId;
            }

            // challengeRootLayout and the root are the same LinearLayout, filling two constructor
            // slots; the nested binding, not the raw legalText view, goes into the legalText slot.
            return new FragmentChallengeVerifyPasswordBinding((LinearLayout) rootView,
                    challengeRootLayout, continueButton, continueProgressBar,
                    forgotPasswordTextView, identifierTextView, binding_legalText, passwordEditText,
                    passwordTextInputLayout, secondaryChallengeButton, secondaryChallengeLayout,
                    titleTextView);
        }
        // Reached only by a break. Example: with every view present except
        // secondaryChallengeLayout, the first eight lookups succeed and id stays at
        // R.id.secondaryChallengeLayout. titleTextView is never searched, and the message ends
        // with that entry's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
