/*
 * Holds direct references to the views of the forgot-username layout: the tab layout, the view
 * pager, the validation control, the toolbar and the scroll view. inflate builds the layout and
 * passes the root to bind. bind casts the root, then resolves each child by id and either returns
 * a binding with every field set or throws naming the first absent one.
 */
package com.meltetec.android.mcm.ui.auth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.meltetec.android.mcm.ui.NoSwipeViewPager;
import com.meltetec.android.mcm.ui.auth.R;
import com.meltetec.android.mcm.ui.customview.ScrollElevationToolbar;
import com.meltetec.android.uicomponents.validator.ValidatorNavigationView;

public final class FragmentForgotUsernameBinding implements ViewBinding {
    /**
     * Same object as rootView, since bind passes coordinatorLayout2 for both arguments.
     */
    public final CoordinatorLayout coordinatorLayout;
    public final CoordinatorLayout rootView;
    public final NestedScrollView scrollview;
    public final TabLayout tablayout;
    public final ScrollElevationToolbar toolbar;
    public final ValidatorNavigationView validationFab;
    public final NoSwipeViewPager viewPager;

    public FragmentForgotUsernameBinding(CoordinatorLayout rootView2, CoordinatorLayout coordinatorLayout2, NestedScrollView scrollview2, TabLayout tablayout2, ScrollElevationToolbar toolbar2, ValidatorNavigationView validationFab2, NoSwipeViewPager viewPager2) {
        this.rootView = rootView2;
        this.coordinatorLayout = coordinatorLayout2;
        this.scrollview = scrollview2;
        this.tablayout = tablayout2;
        this.toolbar = toolbar2;
        this.validationFab = validationFab2;
        this.viewPager = viewPager2;
    }

    public CoordinatorLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates detached so the parent's layout params are used, then attaches by hand only when
     * attachToParent is true. That path calls addView on parent, so parent must not be null there.
     */
    public static FragmentForgotUsernameBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_forgot_username, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Unlike the other lookups, the root cast comes first. A root that is not a CoordinatorLayout
     * throws ClassCastException before any child is checked.
     */
    public static FragmentForgotUsernameBinding bind(View rootView2) {
        CoordinatorLayout coordinatorLayout2 = (CoordinatorLayout) rootView2;
        // Checks scrollview, tablayout, toolbar, validationFab and viewPager in that order, and id
        // keeps the one last tried. For example, with scrollview and tablayout found but toolbar
        // absent, id becomes id3 and the message ends in id/toolbar.
        int id = R.id.scrollview;
        NestedScrollView scrollview2 = (NestedScrollView) ViewBindings.findChildViewById(rootView2, id);
        if (scrollview2 != null) {
            int id2 = R.id.tablayout;
            TabLayout tablayout2 = (TabLayout) ViewBindings.findChildViewById(rootView2, id2);
            if (tablayout2 != null) {
                int id3 = R.id.toolbar;
                ScrollElevationToolbar toolbar2 = (ScrollElevationToolbar) ViewBindings.findChildViewById(rootView2, id3);
                if (toolbar2 != null) {
                    int id4 = R.id.validationFab;
                    ValidatorNavigationView validationFab2 = (ValidatorNavigationView) ViewBindings.findChildViewById(rootView2, id4);
                    if (validationFab2 != null) {
                        int id5 = R.id.viewPager;
                        NoSwipeViewPager viewPager2 = (NoSwipeViewPager) ViewBindings.findChildViewById(rootView2, id5);
                        if (viewPager2 != null) {
                            return new FragmentForgotUsernameBinding(coordinatorLayout2, coordinatorLayout2, scrollview2, tablayout2, toolbar2, validationFab2, viewPager2);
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
        // Also reached straight from a missing scrollview, where id still holds its first value.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(id)));
    }
}
