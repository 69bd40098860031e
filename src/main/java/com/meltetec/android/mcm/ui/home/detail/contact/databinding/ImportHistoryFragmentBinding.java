/*
 * Binds the import_history_fragment layout to typed fields: the LinearLayout root, a
 * PagingRecyclerLayout and a ScrollElevationToolbar. inflate creates the views, may add them to a
 * parent, then calls bind. bind checks that both children exist by id before building the
 * instance, and the constructor only stores the references. getRoot returns the top-level
 * LinearLayout.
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

public final class ImportHistoryFragmentBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Always the same view as rootView. bind casts the root once and passes it for both fields.
     */
    @NonNull
    public final LinearLayout containerIHF;

    @NonNull
    public final PagingRecyclerLayout pagingRecyclerLayout;

    @NonNull
    public final ScrollElevationToolbar toolbar;

    public ImportHistoryFragmentBinding(
            @NonNull LinearLayout rootView,
            @NonNull LinearLayout containerIHF,
            @NonNull PagingRecyclerLayout pagingRecyclerLayout,
            @NonNull ScrollElevationToolbar toolbar
    ) {
        this.rootView = rootView;
        this.containerIHF = containerIHF;
        this.pagingRecyclerLayout = pagingRecyclerLayout;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImportHistoryFragmentBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // The parent is used for layout params only; adding happens explicitly below. When
        // attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.import_history_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImportHistoryFragmentBinding bind(@NonNull View rootView) {
        LinearLayout containerIHF = (LinearLayout) rootView;

        // The lookup order is pagingRecyclerLayout and then toolbar, and id tracks the current
        // one. The thrown message therefore reports the first child that is absent.
        int id = R.id.pagingRecyclerLayout;
        PagingRecyclerLayout pagingRecyclerLayout = ViewBindings.findChildViewById(rootView, id);
        if (pagingRecyclerLayout != null) {
            id = R.id.toolbar;
            ScrollElevationToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar != null) {
                return new ImportHistoryFragmentBinding(
                        (LinearLayout) rootView, containerIHF, pagingRecyclerLayout, toolbar);
            }
        }
        // Runs only on a failed lookup, converting the stored int id into its resource name for
        // the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
