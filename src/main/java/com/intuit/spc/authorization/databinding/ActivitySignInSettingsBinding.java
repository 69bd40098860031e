/*
 * Binds the sign-in settings activity layout, whose root view is itself a FragmentContainerView.
 * bind performs no child lookups; it checks for null, casts the root and stores it in both fields,
 * so rootView and fragmentContainerView always refer to one object.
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

public final class ActivitySignInSettingsBinding implements ViewBinding {

    public final @NonNull FragmentContainerView rootView;

    public final @NonNull FragmentContainerView fragmentContainerView;

    public ActivitySignInSettingsBinding(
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

    public static @NonNull ActivitySignInSettingsBinding inflate(
        final @NonNull LayoutInflater inflater
    ) {
        // Inflates with no parent, so the attach flag is false and addView is never reached.
        return ActivitySignInSettingsBinding.inflate(inflater, null, false);
    }

    public static @NonNull ActivitySignInSettingsBinding inflate(
        final @NonNull LayoutInflater inflater,
        final @Nullable ViewGroup parent,
        final boolean attachToParent
    ) {
        final View root;

        // Passing false returns the inflated root itself rather than the parent; when
        // attachToParent is true the parent must be non-null for the addView that follows.
        root = inflater.inflate(R.layout.activity_sign_in_settings, parent, false);

        if(attachToParent) {
            parent.addView(root);
        }

        return ActivitySignInSettingsBinding.bind(root);
    }

    public static @NonNull ActivitySignInSettingsBinding bind(
        final @NonNull View rootView
    ) {
        // Null is rejected here because casting null succeeds in Java, so without this check the
        // binding would be built with null fields.
        if(rootView == null) {
            throw(new NullPointerException("rootView"));
        }

        final FragmentContainerView fragmentContainerView = (FragmentContainerView) rootView;

        // The root view is itself the fragment container
        return new ActivitySignInSettingsBinding(fragmentContainerView, fragmentContainerView);
    }

}
