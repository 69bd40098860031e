package com.meltetec.android.mcm.ui.auth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.meltetec.android.mcm.ui.auth.R$id;
import com.meltetec.android.mcm.ui.auth.R$layout;
import com.meltetec.android.mcm.ui.customview.ScrollElevationToolbar;
import com.meltetec.android.mcm.ui.customview.DoneEditorActionTextInput;
import com.meltetec.android.uicomponents.validator.ValidatorNavigationView;
import com.meltetec.android.uicomponents.validator.ValidatorTextLayout;

/**
 * Typed references to the views of the fragment_login layout. The constructor is reached only
 * after all nine lookups succeed, so no field is null.
 */
public final class FragmentLoginBinding implements ViewBinding {
    public final Button loginCantLoginButton;
    public final ImageView loginFreddieImage;
    public final ValidatorNavigationView loginLoginButton;
    public final ValidatorTextLayout loginPassword;
    public final DoneEditorActionTextInput loginPasswordEditText;
    public final NestedScrollView loginScroll;
    public final ScrollElevationToolbar loginToolbar;
    public final ValidatorTextLayout loginUsername;
    public final TextInputEditText loginUsernameEditText;
    /**
     * The layout root, cast to CoordinatorLayout only after every child has been found.
     */
    public final CoordinatorLayout rootView;

    public FragmentLoginBinding(CoordinatorLayout rootView2, Button loginCantLoginButton2, ImageView loginFreddieImage2, ValidatorNavigationView loginLoginButton2, ValidatorTextLayout loginPassword2, DoneEditorActionTextInput loginPasswordEditText2, NestedScrollView loginScroll2, ScrollElevationToolbar loginToolbar2, ValidatorTextLayout loginUsername2, TextInputEditText loginUsernameEditText2) {
        this.rootView = rootView2;
        this.loginCantLoginButton = loginCantLoginButton2;
        this.loginFreddieImage = loginFreddieImage2;
        this.loginLoginButton = loginLoginButton2;
        this.loginPassword = loginPassword2;
        this.loginPasswordEditText = loginPasswordEditText2;
        this.loginScroll = loginScroll2;
        this.loginToolbar = loginToolbar2;
        this.loginUsername = loginUsername2;
        this.loginUsernameEditText = loginUsernameEditText2;
    }

    public CoordinatorLayout getRoot() {
        return this.rootView;
    }

    public static FragmentLoginBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated without attaching so that bind sees the layout's own root. parent
        // is added to only on request and must then be non-null.
        View root = inflater.inflate(R$layout.fragment_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentLoginBinding bind(View rootView2) {
        // Nine views are looked up in declaration order, and any null ends the chain. Each else
        // branch copies that step's ID into id so the final throw names the first missing view.
        // Adding a required view means adding one more nested level with its own id assignment.
        int id = R$id.login_cant_login_button;
        Button loginCantLoginButton2 = (Button) ViewBindings.findChildViewById(rootView2, id);
        if (loginCantLoginButton2 != null) {
            int id2 = R$id.login_freddie_image;
            ImageView loginFreddieImage2 = (ImageView) ViewBindings.findChildViewById(rootView2, id2);
            if (loginFreddieImage2 != null) {
                int id3 = R$id.login_login_button;
                ValidatorNavigationView loginLoginButton2 = (ValidatorNavigationView) ViewBindings.findChildViewById(rootView2, id3);
                if (loginLoginButton2 != null) {
                    int id4 = R$id.login_password;
                    ValidatorTextLayout loginPassword2 = (ValidatorTextLayout) ViewBindings.findChildViewById(rootView2, id4);
                    if (loginPassword2 != null) {
                        int id5 = R$id.login_password_edit_text;
                        DoneEditorActionTextInput loginPasswordEditText2 = (DoneEditorActionTextInput) ViewBindings.findChildViewById(rootView2, id5);
                        if (loginPasswordEditText2 != null) {
                            int id6 = R$id.login_scroll;
                            NestedScrollView loginScroll2 = (NestedScrollView) ViewBindings.findChildViewById(rootView2, id6);
                            if (loginScroll2 != null) {
                                int id7 = R$id.login_toolbar;
                                ScrollElevationToolbar loginToolbar2 = (ScrollElevationToolbar) ViewBindings.findChildViewById(rootView2, id7);
                                if (loginToolbar2 != null) {
                                    int id8 = R$id.login_username;
                                    ValidatorTextLayout loginUsername2 = (ValidatorTextLayout) ViewBindings.findChildViewById(rootView2, id8);
                                    if (loginUsername2 != null) {
                                        int id9 = R$id.login_username_edit_text;
                                        TextInputEditText loginUsernameEditText2 = (TextInputEditText) ViewBindings.findChildViewById(rootView2, id9);
                                        if (loginUsernameEditText2 != null) {
                                            // The root is cast here, after all lookups. A root
                                            // that is not a CoordinatorLayout surfaces as
                                            // ClassCastException only when every child view was
                                            // present. If any child is missing, the missing-view
                                            // error wins.
                                            return new FragmentLoginBinding((CoordinatorLayout) rootView2, loginCantLoginButton2, loginFreddieImage2, loginLoginButton2, loginPassword2, loginPasswordEditText2, loginScroll2, loginToolbar2, loginUsername2, loginUsernameEditText2);
                                        }
                                        id = id9;
                                    } else {
                                        id = id8;
                                    }
                                } else {
                                    id = id7;
                                }
                            } else {
                                id = id6;
                            }
                        } else {
                            id = id5;
                        }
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
        // getResourceName turns the stored ID into its resource name for the message. The
        // exception is a NullPointerException, so callers see a missing view as that type.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(id)));
    }
}
