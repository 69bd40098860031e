/*
 * Binds the fragment_add_content_block layout, whose LinearLayout root holds one required
 * RecyclerView; inflate creates the view tree and bind looks up the recycler, returning a binding
 * only if it is found.
 */
package com.meltetec.android.mcm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetec.android.mcm.R;

/**
 * A view binding class for the fragment_add_content_block layout.
 */
public final class FragmentAddContentBlockBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RecyclerView addContentBlockRecycler;

    public FragmentAddContentBlockBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView addContentBlockRecycler) {
        this.rootView = rootView;
        this.addContentBlockRecycler = addContentBlockRecycler;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAddContentBlockBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach false so the returned view is the new root; it is added to parent
        // afterward only when asked, which requires parent to be non-null.
        View root = inflater.inflate(R.layout.fragment_add_content_block, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAddContentBlockBinding bind(@NonNull View rootView) {
        // With a single lookup there is no labeled block: the missing-id check and its throw sit
        // inline.
        int id = R.id.add_content_block_recycler;
        RecyclerView addContentBlockRecycler = ViewBindings.findChildViewById(rootView, id);
        if (addContentBlockRecycler == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // rootView must be a LinearLayout, or this cast throws ClassCastException.
        return new FragmentAddContentBlockBinding((LinearLayout) rootView, addContentBlockRecycler);
    }
}
