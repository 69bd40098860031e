/*
 * Holds typed references to the identifier-first sign-in screen, whose root LinearLayout contains
 * three nested sections, each wrapped in its own binding: app single sign-on, the identifier form
 * and known device. It also holds the header and subtitle text, the logo, the googleSignInButton
 * and the sign-up, support and third-party layouts. bind walks the children in a fixed order and
 * throws on the first missing one, delegating each nested section to that section's own bind as
 * soon as its view is found. The root view is exposed twice, as rootView and rootLayout.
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
import com.shobhitpuri.custombuttons.GoogleSignInButton;

/**
 * Fields are final and assigned once by the constructor; a binding from bind has every field set
 * to a found view.
 */
public final class FragmentSignInIdentifierFirstBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    /**
     * Built from the child with ID appAppSsoLayout, so app single sign-on views are reached
     * through this nested binding.
     */
    @NonNull
    public final FragmentSignInAppSsoBinding appAppSsoLayout;
    @NonNull
    public final AppCompatTextView cardTitleHeaderTV;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final GoogleSignInButton googleSignInButton;
    @NonNull
    public final AppCompatTextView hiddenDebugButtonTV;
    /**
     * Built from the child with ID identifierFirstLayout; the form's input fields, tabs and
     * sign-in button live inside this nested binding.
     */
    @NonNull
    public final FragmentSignInIdentifierFirstFormBinding identifierFirstLayout;
    @NonNull
    public final AppCompatImageView intuitLogo;
    /**
     * Built from the child with ID knownDeviceLayout by that section's own bind.
     */
    @NonNull
    public final FragmentSignInKnownDeviceBinding knownDeviceLayout;
    @NonNull
    public final LicenseAndPrivacyBinding legalText;
    /**
     * Refers to the same object as rootView, because bind passes the root to both parameters
     * instead of looking up a child for it.
     */
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final LinearLayout signUpLayout;
    @NonNull
    public final AppCompatTextView subTitleHeaderTV;
    @NonNull
    public final LinearLayout supportLayout;
    @NonNull
    public final LinearLayout thirdPartySignInLayout;

    public FragmentSignInIdentifierFirstBinding(@NonNull LinearLayout rootView, @NonNull FragmentSignInAppSsoBinding appAppSsoLayout, @NonNull AppCompatTextView cardTitleHeaderTV, @NonNull LinearLayout contentLayout, @NonNull GoogleSignInButton googleSignInButton, @NonNull AppCompatTextView hiddenDebugButtonTV, @NonNull FragmentSignInIdentifierFirstFormBinding identifierFirstLayout, @NonNull AppCompatImageView intuitLogo, @NonNull FragmentSignInKnownDeviceBinding knownDeviceLayout, @NonNull LicenseAndPrivacyBinding legalText, @NonNull LinearLayout rootLayout, @NonNull LinearLayout signUpLayout, @NonNull AppCompatTextView subTitleHeaderTV, @NonNull LinearLayout supportLayout, @NonNull LinearLayout thirdPartySignInLayout) {
        this.rootView = rootView;
        this.appAppSsoLayout = appAppSsoLayout;
        this.cardTitleHeaderTV = cardTitleHeaderTV;
        this.contentLayout = contentLayout;
        this.googleSignInButton = googleSignInButton;
        this.hiddenDebugButtonTV = hiddenDebugButtonTV;
        this.identifierFirstLayout = identifierFirstLayout;
        this.intuitLogo = intuitLogo;
        this.knownDeviceLayout = knownDeviceLayout;
        this.legalText = legalText;
        this.rootLayout = rootLayout;
        this.signUpLayout = signUpLayout;
        this.subTitleHeaderTV = subTitleHeaderTV;
        this.supportLayout = supportLayout;
        this.thirdPartySignInLayout = thirdPartySignInLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * The order is appAppSsoLayout, cardTitleHeader_TV, contentLayout, googleSignInButton,
     * hiddenDebugButton_TV, identifierFirstLayout, intuitLogo, knownDeviceLayout, legalText,
     * signUpLayout, subTitleHeader_TV, supportLayout, thirdPartySignInLayout. n tracks the ID
     * under lookup, so the first view that is absent is the one named in the exception.
     */
    @NonNull
    public static FragmentSignInIdentifierFirstBinding bind(@NonNull View view) {
        View view2;
        int n = R.id.appAppSsoLayout;
        View view3 = ViewBindings.findChildViewById(view, n);
        if (view3 != null) {
            // The nested bind runs before any later lookup, so an exception it raises surfaces
            // before this method checks the remaining views.
            FragmentSignInAppSsoBinding fragmentSignInAppSsoBinding = FragmentSignInAppSsoBinding.bind(view3);
            n = R.id.cardTitleHeader_TV;
            AppCompatTextView appCompatTextView = (AppCompatTextView)ViewBindings.findChildViewById(view, n);
            if (appCompatTextView != null) {
                n = R.id.contentLayout;
                LinearLayout linearLayout = (LinearLayout)ViewBindings.findChildViewById(view, n);
                if (linearLayout != null) {
                    n = R.id.googleSignInButton;
                    GoogleSignInButton googleSignInButton = (GoogleSignInButton)ViewBindings.findChildViewById(view, n);
                    if (googleSignInButton != null) {
                        n = R.id.hiddenDebugButton_TV;
                        AppCompatTextView appCompatTextView2 = (AppCompatTextView)ViewBindings.findChildViewById(view, n);
                        // n is set inside the condition, so if hiddenDebugButton_TV exists but
                        // identifierFirstLayout does not, the error names identifierFirstLayout.
                        if (appCompatTextView2 != null && (view2 = ViewBindings.findChildViewById(view, (n = R.id.identifierFirstLayout))) != null) {
                            FragmentSignInIdentifierFirstFormBinding fragmentSignInIdentifierFirstFormBinding = FragmentSignInIdentifierFirstFormBinding.bind(view2);
                            n = R.id.intuitLogo;
                            AppCompatImageView appCompatImageView = (AppCompatImageView)ViewBindings.findChildViewById(view, n);
                            // view2 is reused for each included section; it is rebound here to the
                            // knownDeviceLayout child once the form section has consumed its
                            // previous value.
                            if (appCompatImageView != null && (view2 = ViewBindings.findChildViewById(view, (n = R.id.knownDeviceLayout))) != null) {
                                FragmentSignInKnownDeviceBinding fragmentSignInKnownDeviceBinding = FragmentSignInKnownDeviceBinding.bind(view2);
                                n = R.id.legalText;
                                view2 = ViewBindings.findChildViewById(view, n);
                                if (view2 != null) {
                                    LicenseAndPrivacyBinding licenseAndPrivacyBinding = LicenseAndPrivacyBinding.bind(view2);
                                    // Casting the root here means a root that is not a
                                    // LinearLayout throws ClassCastException before signUpLayout
                                    // and the later views are checked.
                                    LinearLayout linearLayout2 = (LinearLayout)view;
                                    n = R.id.signUpLayout;
                                    LinearLayout signUpLayout = (LinearLayout)ViewBindings.findChildViewById(view, n);
                                    if (signUpLayout != null) {
                                        n = R.id.subTitleHeader_TV;
                                        AppCompatTextView appCompatTextView3 = (AppCompatTextView)ViewBindings.findChildViewById(view, n);
                                        if (appCompatTextView3 != null) {
                                            n = R.id.supportLayout;
                                            LinearLayout linearLayout3 = (LinearLayout)ViewBindings.findChildViewById(view, n);
                                            if (linearLayout3 != null) {
                                                n = R.id.thirdPartySignInLayout;
                                                LinearLayout linearLayout4 = (LinearLayout)ViewBindings.findChildViewById(view, n);
                                                if (linearLayout4 != null) {
                                                    // linearLayout2 appears twice, filling both rootView
                                                    // and rootLayout with the same root.
                                                    return new FragmentSignInIdentifierFirstBinding(linearLayout2, fragmentSignInAppSsoBinding, appCompatTextView, linearLayout, googleSignInButton, appCompatTextView2, fragmentSignInIdentifierFirstFormBinding, appCompatImageView, fragmentSignInKnownDeviceBinding, licenseAndPrivacyBinding, linearLayout2, signUpLayout, appCompatTextView3, linearLayout3, linearLayout4);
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
        // For example, if every view but supportLayout is present, n equals R.id.supportLayout and
        // the message carries its full resource name.
        String id = view.getResources().getResourceName(n);
        throw new NullPointerException("Missing required view with ID: ".concat(id));
    }
}
