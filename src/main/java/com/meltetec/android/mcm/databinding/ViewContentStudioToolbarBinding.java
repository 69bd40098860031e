/*
 * Binds the view_content_studio_toolbar layout, whose root is an appcompat Toolbar, to its source
 * label and dropdown icon. inflate creates the tree and passes it to bind, which requires both
 * child ids and throws for the first one absent.
 */
package com.meltetec.android.mcm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetec.android.mcm.R;

public final class ViewContentStudioToolbarBinding implements ViewBinding {
    @NonNull
    public final Toolbar rootView;

    @NonNull
    public final TextView contentSource;

    @NonNull
    public final ImageView sourceDropdownIcon;

    /**
     * The toolbar argument is the root itself, cast in bind, and is not stored; rootView already
     * gives access to it.
     */
    public ViewContentStudioToolbarBinding(@NonNull Toolbar rootView,
                                           @NonNull TextView contentSource, @NonNull ImageView sourceDropdownIcon,
                                           @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.contentSource = contentSource;
        this.sourceDropdownIcon = sourceDropdownIcon;
    }

    @Override
    @NonNull
    public Toolbar getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewContentStudioToolbarBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent true needs a non-null parent, since addView is called on it after the
        // detached inflate.
        View root = inflater.inflate(R.layout.view_content_studio_toolbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewContentStudioToolbarBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so a break leaves the id of the first missing view; a
        // missing contentSource stops the search before sourceDropdownIcon is tried.
        missingId:
        {
            TextView contentSource = ViewBindings.findChildViewById(rootView, id = R.id.contentSource);
            if (contentSource == null) {
                break missingId;
            }

            ImageView sourceDropdownIcon = ViewBindings.findChildViewById(rootView, id = R.id.sourceDropdownIcon);
            if (sourceDropdownIcon == null) {
                break missingId;
            }

            // The root is cast rather than looked up because findChildViewById searches only below
            // the root; a root that is not a Toolbar throws ClassCastException.
            Toolbar toolbar = (Toolbar) rootView;

            return new ViewContentStudioToolbarBinding((Toolbar) rootView, contentSource, sourceDropdownIcon,
                    toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
