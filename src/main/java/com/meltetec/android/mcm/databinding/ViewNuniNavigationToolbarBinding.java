/*
 * Binds the navigation, redo and undo image buttons of the view_nuni_navigation_toolbar layout.
 * inflate does not return a new root: it adds the layout's views straight into the given parent
 * and then binds that parent, so rootView is the caller's own ViewGroup. bind checks the three ids
 * in order and throws naming the first one missing.
 */
package com.meltetec.android.mcm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetec.android.mcm.R;

import java.util.Objects;

public final class ViewNuniNavigationToolbarBinding implements ViewBinding {
    /**
     * Typed as View rather than a layout class, since it is whatever container the buttons were
     * found under.
     */
    @NonNull
    public final View rootView;

    @NonNull
    public final ImageButton navigationButtonNNT;

    @NonNull
    public final ImageButton redoButtonNNT;

    @NonNull
    public final ImageButton undoButtonNNT;

    public ViewNuniNavigationToolbarBinding(@NonNull View rootView,
                                            @NonNull ImageButton navigationButtonNNT,
                                            @NonNull ImageButton redoButtonNNT,
                                            @NonNull ImageButton undoButtonNNT) {
        this.rootView = rootView;
        this.navigationButtonNNT = navigationButtonNNT;
        this.redoButtonNNT = redoButtonNNT;
        this.undoButtonNNT = undoButtonNNT;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewNuniNavigationToolbarBinding inflate(@NonNull LayoutInflater inflater,
                                                           @NonNull ViewGroup parent) {
        // parent is required because the two-argument inflate attaches the inflated views to it
        // and bind then searches it.
        Objects.requireNonNull(parent, "parent");
        inflater.inflate(R.layout.view_nuni_navigation_toolbar, parent);
        // Binds the parent, not the value inflate returned, so lookups run over every child of the
        // parent, including views it already held before this call.
        return bind(parent);
    }

    @NonNull
    public static ViewNuniNavigationToolbarBinding bind(@NonNull View rootView) {
        int id;
        // id holds the last id tried when the block is left early, for example R.id.redoButtonNNT
        // if only the redo button is absent.
        missingId:
        {
            ImageButton navigationButtonNNT = ViewBindings.findChildViewById(rootView, id = R.id.navigationButtonNNT);
            if (navigationButtonNNT == null) {
                break missingId;
            }

            ImageButton redoButtonNNT = ViewBindings.findChildViewById(rootView, id = R.id.redoButtonNNT);
            if (redoButtonNNT == null) {
                break missingId;
            }

            ImageButton undoButtonNNT = ViewBindings.findChildViewById(rootView, id = R.id.undoButtonNNT);
            if (undoButtonNNT == null) {
                break missingId;
            }

            return new ViewNuniNavigationToolbarBinding(rootView, navigationButtonNNT, redoButtonNNT,
                    undoButtonNNT);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
