/*
 * Binds the application unlock activity layout, whose root is a single FragmentContainerView with
 * no children to look up. inflate creates the view and hands it to bind, which stores the same
 * container as both the root and fragmentContainerView.
 */
package com.intuit.spc.authorization.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.intuit.spc.authorization.R;

public final class ActivityApplicationUnlockBinding implements ViewBinding {

    public final @NonNull FragmentContainerView rootView;

    public final @NonNull FragmentContainerView fragmentContainerView;

    public ActivityApplicationUnlockBinding(
        final @NonNull FragmentContainerView rootView,
        final @NonNull FragmentContainerView fragmentContainerView
    ) {
        this.rootView = rootView;
        this.fragmentContainerView = fragmentContainerView;
    }

    @Override
    public @NonNull FragmentContainerView getRoot(
    ) {
        return this.rootView;
    }

    public static @NonNull ActivityApplicationUnlockBinding inflate(
        final @NonNull LayoutInflater inflater
    ) {
        // Overload with no parent and no attachment; it returns a detached root that the caller
        // must place itself.
        return ActivityApplicationUnlockBinding.inflate(inflater, null, false);
    }

    public static @NonNull ActivityApplicationUnlockBinding inflate(
        final @NonNull LayoutInflater inflater,
        final @Nullable ViewGroup parent,
        final boolean attachToParent
    ) {
        final View root;

        // Inflated without attaching so the returned view is the layout root; attachment, if
        // requested, happens next and needs a non-null parent.
        root = inflater.inflate(R.layout.activity_application_unlock, parent, false);

        if(attachToParent) {
            parent.addView(root);
        }

        return ActivityApplicationUnlockBinding.bind(root);
    }

    public static @NonNull ActivityApplicationUnlockBinding bind(
        final @NonNull View rootView
    ) {
        // The explicit check gives a clear error, because no child lookup exists that would fail
        // first; a root of another type throws ClassCastException at the cast below.
        if(rootView == null) {
            throw(new NullPointerException("rootView"));
        }

        final FragmentContainerView fragmentContainerView = (FragmentContainerView) rootView;

        // The root view is itself the fragment container
        return new ActivityApplicationUnlockBinding(fragmentContainerView, fragmentContainerView);
    }

}
