/*
 * Holds typed references to the views of the import_history_contacts_fragment layout: a
 * LinearLayout root, a PagingRecyclerLayout and a ScrollElevationToolbar. inflate builds the view
 * tree from that layout, may add it to a parent, then hands it to bind. bind casts the root and
 * looks up each child by id, and the constructor only stores what bind found. Callers use getRoot
 * to reach the top-level view.
 */
package com.meltetec.android.mcm.ui.home.detail.contact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetec.android.mcm.paging.PagingRecyclerLayout;
import com.meltetec.android.mcm.ui.customview.ScrollElevationToolbar;
import com.meltetec.android.mcm.ui.home.detail.contact.R;

public final class ImportHistoryContactsFragmentBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Always the same object as rootView, because bind passes the cast root for both arguments.
     */
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final PagingRecyclerLayout pagingRecyclerLayout;

    @NonNull
    public final ScrollElevationToolbar toolbar;

    public ImportHistoryContactsFragmentBinding(
            @NonNull LinearLayout rootView,
            @NonNull LinearLayout container,
            @NonNull PagingRecyclerLayout pagingRecyclerLayout,
            @NonNull ScrollElevationToolbar toolbar
    ) {
        this.rootView = rootView;
        this.container = container;
        this.pagingRecyclerLayout = pagingRecyclerLayout;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImportHistoryContactsFragmentBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflates without attaching so the parent only supplies layout params. The view is then
        // added by hand, so parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.import_history_contacts_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImportHistoryContactsFragmentBinding bind(@NonNull View rootView) {
        LinearLayout container = (LinearLayout) rootView;

        // id is set before each lookup so the exception below names the view that was missing.
        // pagingRecyclerLayout is checked first, so if both views are absent the message names it.
        int id = R.id.pagingRecyclerLayout;
        PagingRecyclerLayout pagingRecyclerLayout = ViewBindings.findChildViewById(rootView, id);
        if (pagingRecyclerLayout != null) {
            id = R.id.toolbar;
            ScrollElevationToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar != null) {
                return new ImportHistoryContactsFragmentBinding(
                        (LinearLayout) rootView, container, pagingRecyclerLayout, toolbar);
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the int id into its full
        // resource name, so a missing toolbar yields a message ending in the toolbar id's name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
