/*
 * Wraps a single FrameLayout root with no child lookups, so binding cannot fail on a missing ID;
 * subChallengeFragmentLayout is that same root.
 */
package com.intuit.spc.authorization.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FragmentChallengeWithSubChallengesBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final FrameLayout subChallengeFragmentLayout;

    public FragmentChallengeWithSubChallengesBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout subChallengeFragmentLayout) {
        this.rootView = rootView;
        this.subChallengeFragmentLayout = subChallengeFragmentLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentChallengeWithSubChallengesBinding bind(@NonNull View rootView) {
        // Explicit guard: a null root throws NullPointerException with the message rootView,
        // because the cast below would let null through without error.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The only check on the root's type: anything other than a FrameLayout throws
        // ClassCastException here.
        FrameLayout subChallengeFragmentLayout = (FrameLayout) rootView;

        return new FragmentChallengeWithSubChallengesBinding((FrameLayout) rootView,
                subChallengeFragmentLayout);
    }
}
