/*
 * Gives typed access to the views of a phone-proofing challenge screen whose root is a
 * LinearLayout: a continue button, a phone input, and title, description and fine-print texts. The
 * static bind method takes an already inflated root and looks up each required child by ID in a
 * fixed order. It then passes the root and every child to the constructor, and getRoot hands the
 * root back. The root also fills challengeRootLayout, so that field and rootView are the same
 * object. The first child that cannot be found stops binding with an exception that names its ID.
 */
package com.intuit.spc.authorization.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.intuit.spc.authorization.R;
import com.intuit.spc.authorization.ui.common.view.phoneinput.PhoneInputView;

public final class FragmentChallengePhoneProofingBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout challengeRootLayout;

    @NonNull
    public final MaterialButton continueButton;

    @NonNull
    public final AppCompatTextView descriptionTextView;

    @NonNull
    public final PhoneInputView phoneInputView;

    @NonNull
    public final AppCompatTextView phoneProofingFineprintTV;

    @NonNull
    public final AppCompatTextView titleTextView;

    public FragmentChallengePhoneProofingBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout challengeRootLayout, @NonNull MaterialButton continueButton,
            @NonNull AppCompatTextView descriptionTextView, @NonNull PhoneInputView phoneInputView,
            @NonNull AppCompatTextView phoneProofingFineprintTV,
            @NonNull AppCompatTextView titleTextView) {
        this.rootView = rootView;
        this.challengeRootLayout = challengeRootLayout;
        this.continueButton = continueButton;
        this.descriptionTextView = descriptionTextView;
        this.phoneInputView = phoneInputView;
        this.phoneProofingFineprintTV = phoneProofingFineprintTV;
        this.titleTextView = titleTextView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentChallengePhoneProofingBinding bind(@NonNull View rootView) {
        // id is set just before each lookup, so after a break it still holds the ID of the view
        // that was not found.
        int id;
        missingId: {
            // The root is cast before any lookup, so a root that is not a LinearLayout throws
            // ClassCastException rather than the missing-view exception.
            LinearLayout challengeRootLayout = (LinearLayout) rootView;
            id = R.id.continueButton;
            // The generic return is cast to MaterialButton, so a view with this ID but of another
            // type throws ClassCastException here instead of breaking.
            MaterialButton continueButton = ViewBindings.findChildViewById(rootView, id);
            if (continueButton == null) {
                break missingId;
            }

            id = R.id.descriptionTextView;
            AppCompatTextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
            if (descriptionTextView == null) {
                break missingId;
            }

            id = R.id.phoneInputView;
            PhoneInputView phoneInputView = ViewBindings.findChildViewById(rootView, id);
            if (phoneInputView == null) {
                break missingId;
            }

            id = R.id.phone_proofing_fineprint_TV;
            AppCompatTextView phoneProofingFineprintTV = ViewBindings.findChildViewById(rootView, id);
            if (phoneProofingFineprintTV == null) {
                break missingId;
            }

            id = R.id.titleTextView;
            AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
            if (titleTextView == null) {
                break missingId;
            }

            return new FragmentChallengePhoneProofingBinding((LinearLayout) rootView,
                    challengeRootLayout, continueButton, descriptionTextView, phoneInputView,
                    phoneProofingFineprintTV, titleTextView);
        }
        // Reached only through a break. For example, if descriptionTextView is absent, id stays
        // R.id.descriptionTextView and getResourceName turns it into that entry's full
        // package:id/name string for the message. The lookups after it never run.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
