/*
 * Binds the views of a screen offering biometric use, rooted in a ConstraintLayout: an icon,
 * explanatory texts, a use-biometric button, and a maybe-later text inside a bottom area. bind
 * walks the inflated root, finds each required child by ID in order, and then builds the instance.
 * getRoot returns the root typed as ConstraintLayout. The container field is the root itself, so
 * rootView and container share one object. The IDs mostly use snake_case while the fields use
 * camelCase, so a failure message shows the snake_case name, such as use_biometric_button, not the
 * field name.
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

import com.google.android.material.button.MaterialButton;
import com.intuit.spc.authorization.R;

public final class FragmentChallengeSuggestFidoBinding implements ViewBinding {

    /**
     * Typed ConstraintLayout, so bind needs a ConstraintLayout root, or its casts throw
     * ClassCastException.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView biometricIcon;

    @NonNull
    public final LinearLayout bottomArea;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final AppCompatTextView inactivityTextView;

    @NonNull
    public final AppCompatTextView maybeLaterTextView;

    @NonNull
    public final AppCompatTextView protectTheAppTextView;

    @NonNull
    public final MaterialButton useBiometricButton;

    public FragmentChallengeSuggestFidoBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView biometricIcon, @NonNull LinearLayout bottomArea,
            @NonNull ConstraintLayout container, @NonNull AppCompatTextView inactivityTextView,
            @NonNull AppCompatTextView maybeLaterTextView,
            @NonNull AppCompatTextView protectTheAppTextView,
            @NonNull MaterialButton useBiometricButton) {
        this.rootView = rootView;
        this.biometricIcon = biometricIcon;
        this.bottomArea = bottomArea;
        this.container = container;
        this.inactivityTextView = inactivityTextView;
        this.maybeLaterTextView = maybeLaterTextView;
        this.protectTheAppTextView = protectTheAppTextView;
        this.useBiometricButton = useBiometricButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentChallengeSuggestFidoBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is set before every lookup so the failure path below can name the missing view.
            id = R.id.biometric_icon;
            AppCompatImageView biometricIcon = ViewBindings.findChildViewById(rootView, id);
            if (biometricIcon == null) {
                break missingId;
            }

            id = R.id.bottomArea;
            LinearLayout bottomArea = ViewBindings.findChildViewById(rootView, id);
            if (bottomArea == null) {
                break missingId;
            }

            // Cast only after biometric_icon and bottomArea are found, so their absence is
            // reported before a wrong root type is.
            ConstraintLayout container = (ConstraintLayout) rootView;
            id = R.id.inactivity_text_view;
            AppCompatTextView inactivityTextView = ViewBindings.findChildViewById(rootView, id);
            if (inactivityTextView == null) {
                break missingId;
            }

            id = R.id.maybe_later_text_view;
            AppCompatTextView maybeLaterTextView = ViewBindings.findChildViewById(rootView, id);
            if (maybeLaterTextView == null) {
                break missingId;
            }

            id = R.id.protect_the_app_text_view;
            AppCompatTextView protectTheAppTextView = ViewBindings.findChildViewById(rootView, id);
            if (protectTheAppTextView == null) {
                break missingId;
            }

            id = R.id.use_biometric_button;
            MaterialButton useBiometricButton = ViewBindings.findChildViewById(rootView, id);
            if (useBiometricButton == null) {
                break missingId;
            }

            // The root goes into two constructor slots, rootView and container; this cast cannot
            // fail once the one above succeeded.
            return new FragmentChallengeSuggestFidoBinding((ConstraintLayout) rootView,
                    biometricIcon, bottomArea, container, inactivityTextView, maybeLaterTextView,
                    protectTheAppTextView, useBiometricButton);
        }
        // Only reached by a break. For example, if maybe_later_text_view is absent, id still
        // equals R.id.maybe_later_text_view and the message names that entry. The last two lookups
        // are then skipped.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
