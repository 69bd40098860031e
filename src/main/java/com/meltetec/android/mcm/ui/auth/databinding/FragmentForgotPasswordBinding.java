/*
 * Holds direct references to the views of the forgot-password layout: the confirm control, scroll
 * view, toolbar, and the username field with its validating wrapper. inflate creates the layout
 * and passes its root to bind. bind resolves each required child by id and either returns a
 * binding with every field set or throws naming the first absent view. Fields are final and set
 * once, so a binding stays tied to the one view tree it was built from.
 */
package com.meltetec.android.mcm.ui.auth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.meltetec.android.mcm.ui.auth.R;
import com.meltetec.android.mcm.ui.customview.ScrollElevationToolbar;
import com.meltetec.android.uicomponents.validator.ValidatorNavigationView;
import com.meltetec.android.uicomponents.validator.ValidatorTextLayout;

public final class FragmentForgotPasswordBinding implements ViewBinding {
    public final ValidatorNavigationView confirmValidatorNav;
    /**
     * Same object as rootView; bind passes the cast root for both.
     */
    public final CoordinatorLayout forgotPasswordCoordinatorLayout;
    public final CoordinatorLayout rootView;
    public final NestedScrollView scrollview;
    public final ScrollElevationToolbar toolbar;
    public final TextInputEditText usernameEditText;
    public final ValidatorTextLayout usernameValidatorText;

    public FragmentForgotPasswordBinding(CoordinatorLayout rootView2, ValidatorNavigationView confirmValidatorNav2, CoordinatorLayout forgotPasswordCoordinatorLayout2, NestedScrollView scrollview2, ScrollElevationToolbar toolbar2, TextInputEditText usernameEditText2, ValidatorTextLayout usernameValidatorText2) {
        this.rootView = rootView2;
        this.confirmValidatorNav = confirmValidatorNav2;
        this.forgotPasswordCoordinatorLayout = forgotPasswordCoordinatorLayout2;
        this.scrollview = scrollview2;
        this.toolbar = toolbar2;
        this.usernameEditText = usernameEditText2;
        this.usernameValidatorText = usernameValidatorText2;
    }

    public CoordinatorLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates detached so the parent's layout params apply, then adds the root itself only when
     * attachToParent is true. In that case parent must not be null.
     */
    public static FragmentForgotPasswordBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_forgot_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Order of checks is confirmValidatorNav, scrollview, toolbar, usernameEditText,
     * usernameValidatorText, and id tracks the one last tried. If the first four are found but
     * usernameValidatorText is not, id becomes id5 and the exception names
     * id/usernameValidatorText.
     */
    public static FragmentForgotPasswordBinding bind(View rootView2) {
        int id = R.id.confirmValidatorNav;
        ValidatorNavigationView confirmValidatorNav2 = (ValidatorNavigationView) ViewBindings.findChildViewById(rootView2, id);
        if (confirmValidatorNav2 != null) {
            // Cast after confirmValidatorNav is found. A root that is not a CoordinatorLayout
            // fails here with ClassCastException, unless confirmValidatorNav is already missing.
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView2;
            int id2 = R.id.scrollview;
            NestedScrollView scrollview2 = (NestedScrollView) ViewBindings.findChildViewById(rootView2, id2);
            if (scrollview2 != null) {
                int id3 = R.id.toolbar;
                ScrollElevationToolbar toolbar2 = (ScrollElevationToolbar) ViewBindings.findChildViewById(rootView2, id3);
                if (toolbar2 != null) {
                    int id4 = R.id.usernameEditText;
                    // Looked up from the root rather than from usernameValidatorText, so the
                    // binding does not check how these two views are nested.
                    TextInputEditText usernameEditText2 = (TextInputEditText) ViewBindings.findChildViewById(rootView2, id4);
                    if (usernameEditText2 != null) {
                        int id5 = R.id.usernameValidatorText;
                        ValidatorTextLayout usernameValidatorText2 = (ValidatorTextLayout) ViewBindings.findChildViewById(rootView2, id5);
                        if (usernameValidatorText2 != null) {
                            return new FragmentForgotPasswordBinding(coordinatorLayout, confirmValidatorNav2, coordinatorLayout, scrollview2, toolbar2, usernameEditText2, usernameValidatorText2);
                        }
                        id = id5;
                    } else {
                        id = id4;
                    }
                } else {
                    id = id3;
                }
            } else {
                id = id2;
            }
        }
        // Reached straight from a missing confirmValidatorNav too, with id still at its first
        // value.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(id)));
    }
}
