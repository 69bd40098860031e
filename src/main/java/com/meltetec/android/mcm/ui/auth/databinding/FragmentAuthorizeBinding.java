/*
 * Holds direct references to the views of the authorize layout, so callers reach the two-factor
 * code view, resend button, scroll view and toolbar without repeated lookups. inflate builds the
 * layout and hands its root to bind. bind either returns a binding with every field filled or
 * throws, naming the first view it could not find.
 */
package com.meltetec.android.mcm.ui.auth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetec.android.mcm.ui.auth.R;
import com.meltetec.android.mcm.ui.customview.ScrollElevationToolbar;
import com.meltetec.android.mcm.ui.customview.auth.TwoFactorCodeView;

public final class FragmentAuthorizeBinding implements ViewBinding {
    public final TwoFactorCodeView codeview;
    public final LinearLayout container;
    /**
     * Always the same object as rootView, because bind passes the cast root for both arguments.
     */
    public final CoordinatorLayout coordinatorLayout;
    public final CoordinatorLayout rootView;
    public final Button resendCodeButton;
    public final NestedScrollView scrollview;
    public final ScrollElevationToolbar toolbar;

    public FragmentAuthorizeBinding(CoordinatorLayout rootView2, TwoFactorCodeView codeview2, LinearLayout container2, CoordinatorLayout coordinatorLayout2, Button resendCodeButton2, NestedScrollView scrollview2, ScrollElevationToolbar toolbar2) {
        this.rootView = rootView2;
        this.codeview = codeview2;
        this.container = container2;
        this.coordinatorLayout = coordinatorLayout2;
        this.resendCodeButton = resendCodeButton2;
        this.scrollview = scrollview2;
        this.toolbar = toolbar2;
    }

    public CoordinatorLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates without attaching so the parent's layout params still apply, then attaches by hand
     * only when asked. parent must be non-null when attachToParent is true, since addView is
     * called on it.
     */
    public static FragmentAuthorizeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_authorize, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up codeview, container, resendCodeButton, scrollview and toolbar in that order, and id
     * always holds the id last tried. For example, with codeview and container found but no
     * resendCodeButton, id becomes id3 and the message ends in id/resendCodeButton.
     */
    public static FragmentAuthorizeBinding bind(View rootView2) {
        int id = R.id.codeview;
        TwoFactorCodeView codeview2 = (TwoFactorCodeView) ViewBindings.findChildViewById(rootView2, id);
        if (codeview2 != null) {
            int id2 = R.id.container;
            LinearLayout container2 = (LinearLayout) ViewBindings.findChildViewById(rootView2, id2);
            if (container2 != null) {
                // The cast comes only after codeview and container are found, so a missing
                // codeview is reported before a root of the wrong type fails here with
                // ClassCastException.
                CoordinatorLayout coordinatorLayout2 = (CoordinatorLayout) rootView2;
                int id3 = R.id.resendCodeButton;
                Button resendCodeButton2 = (Button) ViewBindings.findChildViewById(rootView2, id3);
                if (resendCodeButton2 != null) {
                    int id4 = R.id.scrollview;
                    NestedScrollView scrollview2 = (NestedScrollView) ViewBindings.findChildViewById(rootView2, id4);
                    if (scrollview2 != null) {
                        int id5 = R.id.toolbar;
                        ScrollElevationToolbar toolbar2 = (ScrollElevationToolbar) ViewBindings.findChildViewById(rootView2, id5);
                        if (toolbar2 != null) {
                            return new FragmentAuthorizeBinding(coordinatorLayout2, codeview2, container2, coordinatorLayout2, resendCodeButton2, scrollview2, toolbar2);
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
        // Also reached straight from a missing codeview, with id still at its first value.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(id)));
    }
}
