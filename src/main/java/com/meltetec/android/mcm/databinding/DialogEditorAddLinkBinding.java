/*
 * Turns the dialog_editor_add_link layout into an object holding typed references to its root
 * LinearLayout and eight descendant views, so callers read fields instead of repeating view
 * lookups. Either inflate overload inflates the layout and hands the result to bind, or a caller
 * can call bind directly on a view already inflated from that layout. bind resolves each id in a
 * fixed order and either builds the binding through the constructor or throws on the first id it
 * cannot find, so a returned binding has every field set.
 */
package com.meltetec.android.mcm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.meltetec.android.mcm.R;

/**
 * A view binding class for the dialog_editor_add_link layout.
 */
public final class DialogEditorAddLinkBinding implements ViewBinding {

    /**
     * The layout's top view and the object getRoot returns; bind obtains it by casting the view it
     * was given, not by an id lookup.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView descriptionALD;

    @NonNull
    public final EditText editTextALD;

    @NonNull
    public final MaterialButton emailTypeButton;

    @NonNull
    public final Button linkPreviewButtonALD;

    @NonNull
    public final MaterialButtonToggleGroup linkTypeButtonGroupALD;

    @NonNull
    public final MaterialButton phoneTypeButton;

    @NonNull
    public final TextView titleALD;

    @NonNull
    public final MaterialButton webTypeButton;

    /**
     * Stores its arguments without checking them; bind is the path that makes sure every view
     * exists before calling this.
     */
    public DialogEditorAddLinkBinding(@NonNull LinearLayout rootView, @NonNull TextView descriptionALD,
            @NonNull EditText editTextALD, @NonNull MaterialButton emailTypeButton,
            @NonNull Button linkPreviewButtonALD, @NonNull MaterialButtonToggleGroup linkTypeButtonGroupALD,
            @NonNull MaterialButton phoneTypeButton, @NonNull TextView titleALD,
            @NonNull MaterialButton webTypeButton) {
        this.rootView = rootView;
        this.descriptionALD = descriptionALD;
        this.editTextALD = editTextALD;
        this.emailTypeButton = emailTypeButton;
        this.linkPreviewButtonALD = linkPreviewButtonALD;
        this.linkTypeButtonGroupALD = linkTypeButtonGroupALD;
        this.phoneTypeButton = phoneTypeButton;
        this.titleALD = titleALD;
        this.webTypeButton = webTypeButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogEditorAddLinkBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no ViewGroup to build layout params from, so the
        // root keeps only what its XML sets and is attached nowhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogEditorAddLinkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false is passed even when attaching so that inflate returns the inflated root rather
        // than parent; a non-null parent still supplies the root's layout params, and the view is
        // added by hand below, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_editor_add_link, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogEditorAddLinkBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labeled block to the throw below while id still
        // holds the id tried last; for example, if description_ALD is found but editText_ALD is
        // not, id equals R.id.editText_ALD when the throw runs, so only the first missing view in
        // this order is reported.
        missingId:
        {
            id = R.id.description_ALD;
            TextView descriptionALD = ViewBindings.findChildViewById(rootView, id);
            if (descriptionALD == null) {
                break missingId;
            }

            id = R.id.editText_ALD;
            EditText editTextALD = ViewBindings.findChildViewById(rootView, id);
            if (editTextALD == null) {
                break missingId;
            }

            id = R.id.emailTypeButton;
            MaterialButton emailTypeButton = ViewBindings.findChildViewById(rootView, id);
            if (emailTypeButton == null) {
                break missingId;
            }

            id = R.id.linkPreviewButton_ALD;
            Button linkPreviewButtonALD = ViewBindings.findChildViewById(rootView, id);
            if (linkPreviewButtonALD == null) {
                break missingId;
            }

            id = R.id.linkTypeButtonGroup_ALD;
            MaterialButtonToggleGroup linkTypeButtonGroupALD = ViewBindings.findChildViewById(rootView, id);
            if (linkTypeButtonGroupALD == null) {
                break missingId;
            }

            id = R.id.phoneTypeButton;
            MaterialButton phoneTypeButton = ViewBindings.findChildViewById(rootView, id);
            if (phoneTypeButton == null) {
                break missingId;
            }

            id = R.id.title_ALD;
            TextView titleALD = ViewBindings.findChildViewById(rootView, id);
            if (titleALD == null) {
                break missingId;
            }

            id = R.id.webTypeButton;
            MaterialButton webTypeButton = ViewBindings.findChildViewById(rootView, id);
            if (webTypeButton == null) {
                break missingId;
            }

            // rootView must be a LinearLayout, or this cast throws ClassCastException even though
            // every descendant was found.
            return new DialogEditorAddLinkBinding((LinearLayout) rootView, descriptionALD, editTextALD,
                    emailTypeButton, linkPreviewButtonALD, linkTypeButtonGroupALD, phoneTypeButton, titleALD,
                    webTypeButton);
        }
        // getResourceName gives the full package:type/entry name of the failed id, so the message
        // names the exact view that was absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
