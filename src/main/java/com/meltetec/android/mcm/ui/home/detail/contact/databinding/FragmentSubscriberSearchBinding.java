/*
 * Gives typed references to the views of the fragment_subscriber_search layout, whose root is a
 * LinearLayout. inflate builds the layout and passes its root to bind. bind finds the empty view,
 * error view, recycler and swipe-refresh layout by ID in that order. It returns a binding only
 * when all four exist, and otherwise throws with the name of the first missing ID.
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

import com.meltetec.android.mcm.ui.ObservableRecyclerView;
import com.meltetec.android.mcm.ui.customview.ErrantStateView;
import com.meltetec.android.mcm.ui.customview.InsensitiveSwipeRefreshLayout;
import com.meltetec.android.mcm.ui.home.detail.contact.R;

public final class FragmentSubscriberSearchBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * emptyView and errorView share the ErrantStateView type but are separate views with separate
     * IDs, R.id.empty_view and R.id.error_view.
     */
    @NonNull
    public final ErrantStateView emptyView;

    @NonNull
    public final ErrantStateView errorView;

    @NonNull
    public final ObservableRecyclerView recycler;

    @NonNull
    public final InsensitiveSwipeRefreshLayout swipeRefreshLayout;

    public FragmentSubscriberSearchBinding(@NonNull LinearLayout rootView,
            @NonNull ErrantStateView emptyView, @NonNull ErrantStateView errorView,
            @NonNull ObservableRecyclerView recycler,
            @NonNull InsensitiveSwipeRefreshLayout swipeRefreshLayout) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.errorView = errorView;
        this.recycler = recycler;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * When attachToParent is true, parent must be non-null, since the method calls addView on it.
     */
    @NonNull
    public static FragmentSubscriberSearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the LinearLayout root itself, which bind needs,
        // rather than parent.
        View root = inflater.inflate(R.layout.fragment_subscriber_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSubscriberSearchBinding bind(@NonNull View rootView) {
        // Always holds the ID just searched for, so the throw below can name it.
        int id;
        // Breaking out of this block skips the return and leads straight to the exception.
        missingId: {
            id = R.id.empty_view;
            ErrantStateView emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.error_view;
            ErrantStateView errorView = ViewBindings.findChildViewById(rootView, id);
            if (errorView == null) {
                break missingId;
            }

            id = R.id.recycler;
            ObservableRecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
            if (recycler == null) {
                break missingId;
            }

            id = R.id.swipe_refresh_layout;
            InsensitiveSwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefreshLayout == null) {
                break missingId;
            }

            // Reached only when all four lookups succeed; the cast to LinearLayout happens here,
            // so a root of another type throws ClassCastException only at this point.
            return new FragmentSubscriberSearchBinding((LinearLayout) rootView, emptyView, errorView,
                    recycler, swipeRefreshLayout);
        }
        // For example, if the recycler is missing, both state views were found, id is
        // R.id.recycler, and its resource name is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
