/*
 * Holds typed references to the identifier-first sign-in form: the email or username field and its
 * input layout, a phone input view, a tab layout, the sign-in button and its progress bar, inside
 * a FrameLayout root. Only bind builds it, checking the required children in a fixed order and
 * throwing on the first one it cannot find. The root is exposed as both rootView and rootLayout.
 */
package com.intuit.spc.authorization.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.intuit.identity.custom.widget.TypeFacedEditText;
import com.intuit.spc.authorization.R;
import com.intuit.spc.authorization.ui.common.view.phoneinput.PhoneInputView;

/**
 * Fields are final and set once, so a binding stays tied to the view tree it was built from.
 */
public final class FragmentSignInIdentifierFirstFormBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final TypeFacedEditText emailOrUsernameEditText;
    @NonNull
    public final TextInputLayout emailOrUsernameTextInputLayout;
    @NonNull
    public final LinearLayout formContainer;
    @NonNull
    public final PhoneInputView identifierPhoneInputView;
    @NonNull
    public final TabLayout identifierTabLayout;
    /**
     * Same object as rootView; bind passes the root for both parameters instead of looking up a
     * child.
     */
    @NonNull
    public final FrameLayout rootLayout;
    @NonNull
    public final MaterialButton signInButton;
    @NonNull
    public final ProgressBar signInProgressBar;

    public FragmentSignInIdentifierFirstFormBinding(@NonNull FrameLayout rootView, @NonNull TypeFacedEditText emailOrUsernameEditText, @NonNull TextInputLayout emailOrUsernameTextInputLayout, @NonNull LinearLayout formContainer, @NonNull PhoneInputView identifierPhoneInputView, @NonNull TabLayout identifierTabLayout, @NonNull FrameLayout rootLayout, @NonNull MaterialButton signInButton, @NonNull ProgressBar signInProgressBar) {
        this.rootView = rootView;
        this.emailOrUsernameEditText = emailOrUsernameEditText;
        this.emailOrUsernameTextInputLayout = emailOrUsernameTextInputLayout;
        this.formContainer = formContainer;
        this.identifierPhoneInputView = identifierPhoneInputView;
        this.identifierTabLayout = identifierTabLayout;
        this.rootLayout = rootLayout;
        this.signInButton = signInButton;
        this.signInProgressBar = signInProgressBar;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    /**
     * Lookup order is emailOrUsernameEditText, emailOrUsernameTextInputLayout, formContainer,
     * identifierPhoneInputView, identifierTabLayout, signInButton, signInProgressBar. n keeps the
     * ID under lookup, so the exception names the first absent view.
     */
    @NonNull
    public static FragmentSignInIdentifierFirstFormBinding bind(@NonNull View view) {
        View view2;
        int n = R.id.emailOrUsernameEditText;
        TypeFacedEditText typeFacedEditText = (TypeFacedEditText)ViewBindings.findChildViewById(view, n);
        if (typeFacedEditText != null) {
            n = R.id.emailOrUsernameTextInputLayout;
            TextInputLayout textInputLayout = (TextInputLayout)ViewBindings.findChildViewById(view, n);
            if (textInputLayout != null) {
                n = R.id.formContainer;
                LinearLayout linearLayout = (LinearLayout)ViewBindings.findChildViewById(view, n);
                // n is assigned inside the condition, so a missing identifierPhoneInputView is
                // reported by its own ID; the cast to PhoneInputView happens only after the null
                // check passes.
                if (linearLayout != null && (view2 = ViewBindings.findChildViewById(view, (n = R.id.identifierPhoneInputView))) != null) {
                    PhoneInputView phoneInputView = (PhoneInputView)view2;
                    n = R.id.identifierTabLayout;
                    TabLayout tabLayout = (TabLayout)ViewBindings.findChildViewById(view, n);
                    if (tabLayout != null) {
                        // The root cast happens before signInButton is looked up, so a root that
                        // is not a FrameLayout fails with ClassCastException before the last two
                        // checks.
                        FrameLayout frameLayout = (FrameLayout)view;
                        n = R.id.signInButton;
                        MaterialButton materialButton = (MaterialButton)ViewBindings.findChildViewById(view, n);
                        if (materialButton != null) {
                            n = R.id.signInProgressBar;
                            ProgressBar progressBar = (ProgressBar)ViewBindings.findChildViewById(view, n);
                            if (progressBar != null) {
                                // frameLayout fills both the rootView and rootLayout parameters.
                                return new FragmentSignInIdentifierFirstFormBinding(frameLayout, typeFacedEditText, textInputLayout, linearLayout, phoneInputView, tabLayout, frameLayout, materialButton, progressBar);
                            }
                        }
                    }
                }
            }
        }
        // For example, if only signInProgressBar is absent, n is R.id.signInProgressBar and the
        // message ends with that resource's full name.
        String id = view.getResources().getResourceName(n);
        throw new NullPointerException("Missing required view with ID: ".concat(id));
    }
}
