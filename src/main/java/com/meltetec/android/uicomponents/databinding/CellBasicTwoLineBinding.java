/*
 * Binds the basic two-line cell: a primary and a secondary text under a LinearLayout root, which
 * is also exposed as rootBTL. inflate creates the layout and passes it to bind. bind finds the two
 * texts in order and throws an error naming the first id that is missing.
 */
package com.meltetec.android.uicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetec.android.uicomponents.R;

/**
 * Cell.  Basic, Two Line: a primary text and a secondary text.
 */
public final class CellBasicTwoLineBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView primaryTextBTL;

    @NonNull
    public final LinearLayout rootBTL;

    @NonNull
    public final TextView secondaryTextBTL;

    /**
     * Stores the references exactly as given and checks nothing; bind is the path that confirms
     * the layout actually holds these views.
     */
    public CellBasicTwoLineBinding(@NonNull LinearLayout rootView, @NonNull TextView primaryTextBTL, @NonNull LinearLayout rootBTL, @NonNull TextView secondaryTextBTL) {
        this.rootView = rootView;
        this.primaryTextBTL = primaryTextBTL;
        this.rootBTL = rootBTL;
        this.secondaryTextBTL = secondaryTextBTL;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CellBasicTwoLineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached so the root is returned, with layout params taken from parent. When
        // attachToParent is true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.cell_basic_two_line, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CellBasicTwoLineBinding bind(@NonNull View rootView) {
        // Stops at the first missing child view and reports its id.
        int id;
        missingId: {
            id = R.id.primaryTextBTL;
            TextView primaryTextBTL = ViewBindings.findChildViewById(rootView, id);
            if (primaryTextBTL == null) {
                break missingId;
            }

            // rootBTL is the root itself, so rootView and rootBTL are one LinearLayout. A root of
            // another type throws ClassCastException here, before the secondary text is looked up.
            LinearLayout rootBTL = (LinearLayout) rootView;

            id = R.id.secondaryTextBTL;
            TextView secondaryTextBTL = ViewBindings.findChildViewById(rootView, id);
            if (secondaryTextBTL == null) {
                break missingId;
            }

            return new CellBasicTwoLineBinding((LinearLayout) rootView, primaryTextBTL, rootBTL, secondaryTextBTL);
        }
        // If primaryTextBTL is missing, secondaryTextBTL is never looked up and the message names
        // R.id.primaryTextBTL. If only the secondary text is missing, it names
        // R.id.secondaryTextBTL.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
