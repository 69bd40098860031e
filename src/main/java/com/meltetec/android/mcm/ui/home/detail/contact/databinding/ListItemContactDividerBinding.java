/*
 * Wraps the list_item_contact_divider layout, whose root is a DividerView with no child views
 * bound. inflate builds it and may add it to a parent, and bind casts the view into the only
 * field. getRoot then returns that DividerView.
 */
package com.meltetec.android.mcm.ui.home.detail.contact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.meltetec.android.mcm.ui.home.detail.contact.R;
import com.meltetec.android.uicomponents.cells.sectionheadersandfooters.DividerView;

public final class ListItemContactDividerBinding implements ViewBinding {
    @NonNull
    public final DividerView rootView;

    public ListItemContactDividerBinding(@NonNull DividerView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public DividerView getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemContactDividerBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // The parent supplies layout params only. addView is called on it when attachToParent is
        // true, so it must be non-null then.
        View root = inflater.inflate(R.layout.list_item_contact_divider, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemContactDividerBinding bind(@NonNull View rootView) {
        // A null argument yields a NullPointerException with the message rootView. Any other
        // non-DividerView fails on the cast with ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ListItemContactDividerBinding((DividerView) rootView);
    }
}
