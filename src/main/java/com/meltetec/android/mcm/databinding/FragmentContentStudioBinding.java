/*
 * Binds the fragment_content_studio layout to typed fields. inflate builds the view tree and hands
 * it to bind, which looks up the progress bar, toolbar and web view by id under the root and wraps
 * them together with the root. Both paths end in bind, so a layout lacking any of the three ids
 * fails here at bind time rather than at a later use of the field.
 */
package com.meltetec.android.mcm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetec.android.mcm.R;
import com.meltetec.android.mcm.ui.contentstudio.ContentStudioToolbar;

public final class FragmentContentStudioBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ProgressBar progressBarCSF;

    @NonNull
    public final ContentStudioToolbar toolbarCSF;

    @NonNull
    public final WebView webViewCSF;

    public FragmentContentStudioBinding(@NonNull ConstraintLayout rootView,
                                        @NonNull ProgressBar progressBarCSF, @NonNull ContentStudioToolbar toolbarCSF,
                                        @NonNull WebView webViewCSF) {
        this.rootView = rootView;
        this.progressBarCSF = progressBarCSF;
        this.toolbarCSF = toolbarCSF;
        this.webViewCSF = webViewCSF;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentContentStudioBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach set to false so the parent only supplies layout params; attaching
        // happens just below when asked, and attachToParent true with a null parent throws from
        // addView.
        View root = inflater.inflate(R.layout.fragment_content_studio, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentContentStudioBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id in id before the null check, so a break leaves id naming the
        // first missing view in lookup order; if the toolbar is absent, the web view is never
        // searched.
        missingId:
        {
            ProgressBar progressBarCSF = ViewBindings.findChildViewById(rootView, id = R.id.progressBarCSF);
            if (progressBarCSF == null) {
                break missingId;
            }

            ContentStudioToolbar toolbarCSF = ViewBindings.findChildViewById(rootView, id = R.id.toolbarCSF);
            if (toolbarCSF == null) {
                break missingId;
            }

            WebView webViewCSF = ViewBindings.findChildViewById(rootView, id = R.id.webViewCSF);
            if (webViewCSF == null) {
                break missingId;
            }

            // The cast assumes the layout root is a ConstraintLayout; any other root type throws
            // ClassCastException here.
            return new FragmentContentStudioBinding((ConstraintLayout) rootView, progressBarCSF,
                    toolbarCSF, webViewCSF);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
