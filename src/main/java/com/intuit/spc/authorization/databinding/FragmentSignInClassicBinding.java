/*
 * Holds typed references to the views of the classic sign-in layout, so callers can reach the
 * email or username and password fields, their input layouts, the sign-in button, the progress bar
 * and the surrounding sections without repeated ID lookups. A binding comes either from inflate,
 * which inflates the layout and then hands the new root to bind, or from bind called on an already
 * inflated root. bind looks up every required child in a fixed order and throws on the first one
 * it cannot find, so a binding returned by bind holds no null view. The legal-text section is
 * exposed through its own LicenseAndPrivacyBinding, not as a raw view.
 */
package com.intuit.spc.authorization.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.intuit.identity.custom.widget.TypeFacedEditText;
import com.intuit.spc.authorization.R;
import com.shobhitpuri.custombuttons.GoogleSignInButton;

/**
 * Every field is final and is assigned once in the constructor, so a binding is a fixed snapshot
 * of one inflated view tree and must be rebuilt if that tree is replaced.
 */
public final class FragmentSignInClassicBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to LinearLayout; getRoot returns it, and it is the view a
     * fragment or activity would display.
     */
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final AppCompatTextView cardTitleHeaderTV;
    @NonNull
    public final TypeFacedEditText emailOrUsernameEditText;
    @NonNull
    public final TextInputLayout emailOrUsernameTextInputLayout;
    @NonNull
    public final GoogleSignInButton googleSignInButton;
    @NonNull
    public final AppCompatTextView hiddenDebugButtonTV;
    @NonNull
    public final AppCompatImageView intuitLogo;
    /**
     * A nested binding built by LicenseAndPrivacyBinding.bind from the child with ID legalText, so
     * the legal section's own views are reached through this object.
     */
    @NonNull
    public final LicenseAndPrivacyBinding legalText;
    @NonNull
    public final TypeFacedEditText passwordEditText;
    @NonNull
    public final TextInputLayout passwordTextInputLayout;
    @NonNull
    public final MaterialButton signInButton;
    @NonNull
    public final ProgressBar signInProgressBar;
    @NonNull
    public final LinearLayout signUpLayout;
    @NonNull
    public final LinearLayout supportLayout;
    @NonNull
    public final LinearLayout thirdPartySignInLayout;

    /**
     * Only stores its arguments and checks nothing, so a binding built here directly, rather than
     * through bind, carries only the guarantees its caller provides.
     */
    public FragmentSignInClassicBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView cardTitleHeaderTV, @NonNull TypeFacedEditText emailOrUsernameEditText, @NonNull TextInputLayout emailOrUsernameTextInputLayout, @NonNull GoogleSignInButton googleSignInButton, @NonNull AppCompatTextView hiddenDebugButtonTV, @NonNull AppCompatImageView intuitLogo, @NonNull LicenseAndPrivacyBinding legalText, @NonNull TypeFacedEditText passwordEditText, @NonNull TextInputLayout passwordTextInputLayout, @NonNull MaterialButton signInButton, @NonNull ProgressBar signInProgressBar, @NonNull LinearLayout signUpLayout, @NonNull LinearLayout supportLayout, @NonNull LinearLayout thirdPartySignInLayout) {
        this.rootView = rootView;
        this.cardTitleHeaderTV = cardTitleHeaderTV;
        this.emailOrUsernameEditText = emailOrUsernameEditText;
        this.emailOrUsernameTextInputLayout = emailOrUsernameTextInputLayout;
        this.googleSignInButton = googleSignInButton;
        this.hiddenDebugButtonTV = hiddenDebugButtonTV;
        this.intuitLogo = intuitLogo;
        this.legalText = legalText;
        this.passwordEditText = passwordEditText;
        this.passwordTextInputLayout = passwordTextInputLayout;
        this.signInButton = signInButton;
        this.signInProgressBar = signInProgressBar;
        this.signUpLayout = signUpLayout;
        this.supportLayout = supportLayout;
        this.thirdPartySignInLayout = thirdPartySignInLayout;
    }

    /**
     * Narrows the ViewBinding return type to LinearLayout, so callers can use layout-specific
     * methods on the root without a cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * When attachToParent is true, parent must be non-null, because addView is called on it
     * directly; with false, parent may be null and the caller attaches the returned root later.
     */
    @NonNull
    public static FragmentSignInClassicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but never attaching here lets the inflater build layout params
        // from the parent's type, and leaves attachment to the explicit addView below.
        View view = inflater.inflate(R.layout.fragment_sign_in_classic, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return FragmentSignInClassicBinding.bind(view);
    }

    /**
     * Resolves each child in a fixed order: cardTitleHeader_TV, emailOrUsernameEditText,
     * emailOrUsernameTextInputLayout, googleSignInButton, hiddenDebugButton_TV, intuitLogo,
     * legalText, passwordEditText, passwordTextInputLayout, signInButton, signInProgressBar,
     * signUpLayout, supportLayout, thirdPartySignInLayout. Each cast throws ClassCastException if
     * the found view has a different type, and the root itself must be a LinearLayout.
     */
    @NonNull
    public static FragmentSignInClassicBinding bind(@NonNull View view) {
        View view2;
        // n always holds the ID being looked up, so when a lookup returns null the exception
        // reports that ID. For example, if the first three views exist but googleSignInButton does
        // not, n is still R.id.googleSignInButton when control reaches the throw.
        int n = R.id.cardTitleHeader_TV;
        AppCompatTextView appCompatTextView = (AppCompatTextView)ViewBindings.findChildViewById(view, n);
        if (appCompatTextView != null) {
            n = R.id.emailOrUsernameEditText;
            TypeFacedEditText typeFacedEditText = (TypeFacedEditText)ViewBindings.findChildViewById(view, n);
            if (typeFacedEditText != null) {
                n = R.id.emailOrUsernameTextInputLayout;
                TextInputLayout textInputLayout = (TextInputLayout)ViewBindings.findChildViewById(view, n);
                if (textInputLayout != null) {
                    n = R.id.googleSignInButton;
                    GoogleSignInButton googleSignInButton = (GoogleSignInButton)ViewBindings.findChildViewById(view, n);
                    if (googleSignInButton != null) {
                        n = R.id.hiddenDebugButton_TV;
                        AppCompatTextView appCompatTextView2 = (AppCompatTextView)ViewBindings.findChildViewById(view, n);
                        if (appCompatTextView2 != null) {
                            n = R.id.intuitLogo;
                            AppCompatImageView appCompatImageView = (AppCompatImageView)ViewBindings.findChildViewById(view, n);
                            // n is assigned inside the condition so that, if intuitLogo is found
                            // but legalText is not, the error names legalText rather than
                            // intuitLogo.
                            if (appCompatImageView != null && (view2 = ViewBindings.findChildViewById(view, (n = R.id.legalText))) != null) {
                                LicenseAndPrivacyBinding licenseAndPrivacyBinding = LicenseAndPrivacyBinding.bind(view2);
                                n = R.id.passwordEditText;
                                TypeFacedEditText typeFacedEditText2 = (TypeFacedEditText)ViewBindings.findChildViewById(view, n);
                                if (typeFacedEditText2 != null) {
                                    n = R.id.passwordTextInputLayout;
                                    TextInputLayout textInputLayout2 = (TextInputLayout)ViewBindings.findChildViewById(view, n);
                                    if (textInputLayout2 != null) {
                                        n = R.id.signInButton;
                                        MaterialButton materialButton = (MaterialButton)ViewBindings.findChildViewById(view, n);
                                        if (materialButton != null) {
                                            n = R.id.signInProgressBar;
                                            ProgressBar progressBar = (ProgressBar)ViewBindings.findChildViewById(view, n);
                                            if (progressBar != null) {
                                                n = R.id.signUpLayout;
                                                LinearLayout linearLayout = (LinearLayout)ViewBindings.findChildViewById(view, n);
                                                if (linearLayout != null) {
                                                    n = R.id.supportLayout;
                                                    LinearLayout linearLayout2 = (LinearLayout)ViewBindings.findChildViewById(view, n);
                                                    if (linearLayout2 != null) {
                                                        n = R.id.thirdPartySignInLayout;
                                                        LinearLayout linearLayout3 = (LinearLayout)ViewBindings.findChildViewById(view, n);
                                                        if (linearLayout3 != null) {
                                                            // Reached only when all fourteen lookups succeeded;
                                                            // the root view is cast here, not looked up by ID.
                                                            return new FragmentSignInClassicBinding((LinearLayout)view, appCompatTextView, typeFacedEditText, textInputLayout, googleSignInButton, appCompatTextView2, appCompatImageView, licenseAndPrivacyBinding, typeFacedEditText2, textInputLayout2, materialButton, progressBar, linearLayout, linearLayout2, linearLayout3);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric ID into its fully qualified resource name, so the
        // message names the view missing from the layout XML instead of showing a bare integer.
        String id = view.getResources().getResourceName(n);
        throw new NullPointerException("Missing required view with ID: ".concat(id));
    }
}
