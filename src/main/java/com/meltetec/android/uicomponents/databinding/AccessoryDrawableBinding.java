/*
 * Binds the accessory drawable layout, whose root is the only view it exposes, so rootView and
 * imageIA refer to the same ImageView. inflate creates the layout, optionally attaches it to a
 * parent, and then hands it to bind.
 */
package com.meltetec.android.uicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.meltetec.android.uicomponents.R;

/**
 * View binding for the accessory drawable layout, whose root is a single image view.
 */
public final class AccessoryDrawableBinding implements ViewBinding {
    @NonNull
    public final ImageView rootView;

    @NonNull
    public final ImageView imageIA;

    public AccessoryDrawableBinding(@NonNull ImageView rootView, @NonNull ImageView imageIA) {
        this.rootView = rootView;
        this.imageIA = imageIA;
    }

    @Override
    @NonNull
    public ImageView getRoot() {
        return rootView;
    }

    @NonNull
    public static AccessoryDrawableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached, so the root itself is returned and its layout params are still taken
        // from parent. When attachToParent is true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.accessory_drawable, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AccessoryDrawableBinding bind(@NonNull View rootView) {

        // @NonNull is not enforced at run time, so a null root is rejected here explicitly.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // No lookup is done here: the root is cast directly, so a root that is not an ImageView
        // throws ClassCastException.
        ImageView imageIA = (ImageView) rootView;

        return new AccessoryDrawableBinding((ImageView)rootView, imageIA);
    }
}
