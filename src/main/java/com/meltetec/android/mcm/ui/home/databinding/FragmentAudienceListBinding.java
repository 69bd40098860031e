/*
 * Binds the audience list layout to typed fields. inflate builds the view tree and passes it to
 * bind, which looks up the paging list by id and wraps it together with the root. A missing child
 * stops binding with an exception that names the absent id.
 */
package com.meltetec.android.mcm.ui.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetec.android.mcm.paging.PagingRecyclerLayout;
import com.meltetec.android.mcm.ui.home.R;

public final class FragmentAudienceListBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final PagingRecyclerLayout pagingRecyclerLayout;

    public FragmentAudienceListBinding(@NonNull CoordinatorLayout rootView,
            @NonNull PagingRecyclerLayout pagingRecyclerLayout) {
        this.rootView = rootView;
        this.pagingRecyclerLayout = pagingRecyclerLayout;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAudienceListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false and then adding the root by hand still lets bind run
        // on the root. Parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_audience_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAudienceListBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets a failed lookup jump to one shared error path. id keeps the last
        // id tried so that the message can name it.
        missingId: {
            id = R.id.pagingRecyclerLayout;
            PagingRecyclerLayout pagingRecyclerLayout = ViewBindings.findChildViewById(rootView, id);
            if (pagingRecyclerLayout == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a CoordinatorLayout; any other root type
            // raises ClassCastException.
            return new FragmentAudienceListBinding((CoordinatorLayout) rootView, pagingRecyclerLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
