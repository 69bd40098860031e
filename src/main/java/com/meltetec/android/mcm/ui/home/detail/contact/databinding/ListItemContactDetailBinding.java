/*
 * Wraps the list_item_contact_detail layout, whose root is a LabeledCell and which binds no child
 * views. inflate creates it from the layout and may add it to a parent. bind casts the view and
 * stores it, so rootView and getRoot return the same cell.
 */
package com.meltetec.android.mcm.ui.home.detail.contact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.meltetec.android.mcm.ui.home.detail.contact.R;
import com.meltetec.android.uicomponents.cells.basiccells.LabeledCell;

public final class ListItemContactDetailBinding implements ViewBinding {
    @NonNull
    public final LabeledCell rootView;

    public ListItemContactDetailBinding(@NonNull LabeledCell rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LabeledCell getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemContactDetailBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflated detached; when attachToParent is true, parent must be non-null because addView
        // is called on it.
        View root = inflater.inflate(R.layout.list_item_contact_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemContactDetailBinding bind(@NonNull View rootView) {
        // Null input gets a NullPointerException naming rootView. A non-null view that is not a
        // LabeledCell fails instead on the cast below with ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ListItemContactDetailBinding((LabeledCell) rootView);
    }
}
