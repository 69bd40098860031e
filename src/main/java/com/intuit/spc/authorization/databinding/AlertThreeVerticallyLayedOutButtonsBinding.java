/*
 * Binds an alert layout made of a LinearLayout root with three stacked buttons. inflate builds the
 * hierarchy and passes its root to bind, which looks the buttons up in the order 0, 1, 2 and
 * creates the binding only when all three are present. A missing button stops the lookup at that
 * point and raises an exception naming its id.
 */
package com.intuit.spc.authorization.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.intuit.spc.authorization.R;

public final class AlertThreeVerticallyLayedOutButtonsBinding implements ViewBinding {

    public final @NonNull LinearLayout rootView;

    public final @NonNull Button stackedButton0;
    public final @NonNull Button stackedButton1;
    public final @NonNull Button stackedButton2;

    public AlertThreeVerticallyLayedOutButtonsBinding(
        final @NonNull LinearLayout rootView,
        final @NonNull Button stackedButton0,
        final @NonNull Button stackedButton1,
        final @NonNull Button stackedButton2
    ) {
        this.rootView = rootView;
        this.stackedButton0 = stackedButton0;
        this.stackedButton1 = stackedButton1;
        this.stackedButton2 = stackedButton2;
    }

    @Override
    public @NonNull LinearLayout getRoot(
    ) {
        return this.rootView;
    }

    public static @NonNull AlertThreeVerticallyLayedOutButtonsBinding inflate(
        final @NonNull LayoutInflater inflater
    ) {
        // No-parent overload: the view comes back detached and addView is skipped.
        return AlertThreeVerticallyLayedOutButtonsBinding.inflate(inflater, null, false);
    }

    public static @NonNull AlertThreeVerticallyLayedOutButtonsBinding inflate(
        final @NonNull LayoutInflater inflater,
        final @Nullable ViewGroup parent,
        final boolean attachToParent
    ) {
        final View root;

        // The layout is inflated unattached so bind gets the LinearLayout root, not the parent;
        // parent must be non-null when attachToParent is true.
        root = inflater.inflate(R.layout.alert_three_vertically_layed_out_buttons, parent, false);

        if(attachToParent) {
            parent.addView(root);
        }

        return AlertThreeVerticallyLayedOutButtonsBinding.bind(root);
    }

    public static @NonNull AlertThreeVerticallyLayedOutButtonsBinding bind(
        final @NonNull View rootView
    ) {
        // Holds the last id tried; if buttons 0 and 1 exist but button 2 does not, id equals
        // R.id.stacked_button_2 at the throw, so the message names that resource.
        int id;

        id = R.id.stacked_button_0;
        final Button stackedButton0 = ViewBindings.findChildViewById(rootView, id);
        if(stackedButton0 != null) {
            id = R.id.stacked_button_1;
            final Button stackedButton1 = ViewBindings.findChildViewById(rootView, id);
            if(stackedButton1 != null) {
                id = R.id.stacked_button_2;
                final Button stackedButton2 = ViewBindings.findChildViewById(rootView, id);
                if(stackedButton2 != null) {
                    // The root is cast to LinearLayout only once all three buttons are found; a
                    // different root type throws ClassCastException here.
                    return new AlertThreeVerticallyLayedOutButtonsBinding((LinearLayout) rootView, stackedButton0, stackedButton1, stackedButton2);
                }
            }
        }

        throw(new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id))));
    }

}
