/*
 * Binds the fragment_onboarding_promo layout, whose root is a ScrollView. inflate creates the tree
 * and hands it to bind, which checks seven child ids in turn and throws for the first absent one.
 * Only the root and the get-started button are kept as fields; the other five views are checked
 * for presence and passed to the constructor, which does not store them.
 */
package com.meltetec.android.mcm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.meltetec.android.mcm.R;

public final class FragmentOnboardingPromoBinding implements ViewBinding {
    @NonNull
    public final ScrollView rootView;

    @NonNull
    public final Button getStartedButton;

    /**
     * Receives all seven found views, but the text views, image and floating button go no further
     * than this call, so code needing them must look them up again from rootView.
     */
    public FragmentOnboardingPromoBinding(@NonNull ScrollView rootView, @NonNull TextView bullets,
                                          @NonNull FloatingActionButton exampleFab, @NonNull Button getStartedButton,
                                          @NonNull ImageView illustration, @NonNull TextView instructions,
                                          @NonNull TextView subtitle, @NonNull TextView title) {
        this.rootView = rootView;
        this.getStartedButton = getStartedButton;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentOnboardingPromoBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout params; with attachToParent true it must be
        // non-null, as addView is then called on it.
        View root = inflater.inflate(R.layout.fragment_onboarding_promo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentOnboardingPromoBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before every lookup, so after a break it holds the id that came back
        // null; a missing title, the last lookup, means all six earlier ids were found.
        missingId:
        {
            TextView bullets = ViewBindings.findChildViewById(rootView, id = R.id.bullets);
            if (bullets == null) {
                break missingId;
            }

            FloatingActionButton exampleFab = ViewBindings.findChildViewById(rootView, id = R.id.exampleFab);
            if (exampleFab == null) {
                break missingId;
            }

            Button getStartedButton = ViewBindings.findChildViewById(rootView, id = R.id.getStartedButton);
            if (getStartedButton == null) {
                break missingId;
            }

            ImageView illustration = ViewBindings.findChildViewById(rootView, id = R.id.illustration);
            if (illustration == null) {
                break missingId;
            }

            TextView instructions = ViewBindings.findChildViewById(rootView, id = R.id.instructions);
            if (instructions == null) {
                break missingId;
            }

            TextView subtitle = ViewBindings.findChildViewById(rootView, id = R.id.subtitle);
            if (subtitle == null) {
                break missingId;
            }

            TextView title = ViewBindings.findChildViewById(rootView, id = R.id.title);
            if (title == null) {
                break missingId;
            }

            return new FragmentOnboardingPromoBinding((ScrollView) rootView, bullets, exampleFab,
                    getStartedButton, illustration, instructions, subtitle, title);
        }
        // getResourceName turns the numeric id into its resource name for the message; the
        // exception type is NullPointerException even though the cause is a layout that lacks a
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
