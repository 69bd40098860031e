/*
 * Holds typed references to the views of the layout for continuing sign-in from the web: top and
 * bottom areas, a logo, title and subtitle text, a different-account text view, a continue button
 * and a legal-privacy section. A binding is produced by inflate, which inflates the layout and
 * passes the root to bind, or by bind on an existing root. bind resolves each required child in a
 * fixed order and throws on the first one it cannot find, naming its resource ID. The
 * legal-privacy child is wrapped in its own LicenseAndPrivacyBinding.
 */
package com.intuit.spc.authorization.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.intuit.spc.authorization.R;

/**
 * Fields are final and set once by the constructor, so each instance belongs to one inflated view
 * tree.
 */
public final class FragmentSignInFromWebBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final LinearLayout bottomArea;
    @NonNull
    public final MaterialButton continueToSignInFromWebButton;
    @NonNull
    public final AppCompatImageView intuitLogo;
    /**
     * Built by LicenseAndPrivacyBinding.bind from the child with ID
     * signInFromWebLegalPrivacyLayout, giving access to that section's own views.
     */
    @NonNull
    public final LicenseAndPrivacyBinding signInFromWebLegalPrivacyLayout;
    @NonNull
    public final AppCompatImageView signInFromWebLogoImage;
    @NonNull
    public final AppCompatTextView signInFromWebSignInWithDifferentAccountTextView;
    @NonNull
    public final AppCompatTextView signInFromWebSubTitleTextView;
    @NonNull
    public final AppCompatTextView signInFromWebTitleTextView;
    @NonNull
    public final LinearLayout topArea;

    public FragmentSignInFromWebBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout bottomArea, @NonNull MaterialButton continueToSignInFromWebButton, @NonNull AppCompatImageView intuitLogo, @NonNull LicenseAndPrivacyBinding signInFromWebLegalPrivacyLayout, @NonNull AppCompatImageView signInFromWebLogoImage, @NonNull AppCompatTextView signInFromWebSignInWithDifferentAccountTextView, @NonNull AppCompatTextView signInFromWebSubTitleTextView, @NonNull AppCompatTextView signInFromWebTitleTextView, @NonNull LinearLayout topArea) {
        this.rootView = rootView;
        this.bottomArea = bottomArea;
        this.continueToSignInFromWebButton = continueToSignInFromWebButton;
        this.intuitLogo = intuitLogo;
        this.signInFromWebLegalPrivacyLayout = signInFromWebLegalPrivacyLayout;
        this.signInFromWebLogoImage = signInFromWebLogoImage;
        this.signInFromWebSignInWithDifferentAccountTextView = signInFromWebSignInWithDifferentAccountTextView;
        this.signInFromWebSubTitleTextView = signInFromWebSubTitleTextView;
        this.signInFromWebTitleTextView = signInFromWebTitleTextView;
        this.topArea = topArea;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * A true attachToParent needs a non-null parent, since addView is called on it without a
     * check.
     */
    @NonNull
    public static FragmentSignInFromWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets layout params come from the parent while
        // attachment stays under the explicit addView.
        View view = inflater.inflate(R.layout.fragment_sign_in_from_web, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return FragmentSignInFromWebBinding.bind(view);
    }

    /**
     * Lookup order is bottomArea, continueToSignInFromWebButton, intuitLogo,
     * signInFromWebLegalPrivacyLayout, signInFromWebLogoImage, the different-account, subtitle and
     * title text views, then topArea. n always holds the ID being looked up, so the first view
     * that is absent decides the exception message.
     */
    @NonNull
    public static FragmentSignInFromWebBinding bind(@NonNull View view) {
        View view2;
        int n = R.id.bottomArea;
        LinearLayout linearLayout = (LinearLayout)ViewBindings.findChildViewById(view, n);
        if (linearLayout != null) {
            n = R.id.continueToSignInFromWebButton;
            MaterialButton materialButton = (MaterialButton)ViewBindings.findChildViewById(view, n);
            if (materialButton != null) {
                n = R.id.intuitLogo;
                AppCompatImageView appCompatImageView = (AppCompatImageView)ViewBindings.findChildViewById(view, n);
                // The assignment to n sits inside the condition, so a missing
                // signInFromWebLegalPrivacyLayout is reported by its own ID, not as intuitLogo.
                if (appCompatImageView != null && (view2 = ViewBindings.findChildViewById(view, (n = R.id.signInFromWebLegalPrivacyLayout))) != null) {
                    LicenseAndPrivacyBinding licenseAndPrivacyBinding = LicenseAndPrivacyBinding.bind(view2);
                    n = R.id.signInFromWebLogoImage;
                    AppCompatImageView appCompatImageView2 = (AppCompatImageView)ViewBindings.findChildViewById(view, n);
                    if (appCompatImageView2 != null) {
                        n = R.id.signInFromWebSignInWithDifferentAccountTextView;
                        AppCompatTextView appCompatTextView = (AppCompatTextView)ViewBindings.findChildViewById(view, n);
                        if (appCompatTextView != null) {
                            n = R.id.signInFromWebSubTitleTextView;
                            AppCompatTextView appCompatTextView2 = (AppCompatTextView)ViewBindings.findChildViewById(view, n);
                            if (appCompatTextView2 != null) {
                                n = R.id.signInFromWebTitleTextView;
                                AppCompatTextView appCompatTextView3 = (AppCompatTextView)ViewBindings.findChildViewById(view, n);
                                if (appCompatTextView3 != null) {
                                    n = R.id.topArea;
                                    LinearLayout linearLayout2 = (LinearLayout)ViewBindings.findChildViewById(view, n);
                                    if (linearLayout2 != null) {
                                        // The root is cast to ConstraintLayout rather than looked
                                        // up, so bind throws ClassCastException if given a root of
                                        // any other type.
                                        return new FragmentSignInFromWebBinding((ConstraintLayout)view, linearLayout, materialButton, appCompatImageView, licenseAndPrivacyBinding, appCompatImageView2, appCompatTextView, appCompatTextView2, appCompatTextView3, linearLayout2);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if only topArea is missing, every earlier check passes, n is R.id.topArea,
        // and the message ends with that resource's full name.
        String id = view.getResources().getResourceName(n);
        throw new NullPointerException("Missing required view with ID: ".concat(id));
    }
}
