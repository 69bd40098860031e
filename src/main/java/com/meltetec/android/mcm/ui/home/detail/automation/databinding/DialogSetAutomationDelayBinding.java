/*
 * Gives typed access to the delay dialog's layout: a root ScrollView plus five child views held in
 * final fields. inflate inflates the layout and hands its root to bind. bind looks up each
 * required child by id and either builds the binding or throws naming the first id it could not
 * find, so an instance returned by bind has every field set.
 */
package com.meltetec.android.mcm.ui.home.detail.automation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetec.android.mcm.ui.home.detail.automation.R;

/**
 * A view binding for the dialog_set_automation_delay.xml.
 */
public final class DialogSetAutomationDelayBinding implements ViewBinding {

    @NonNull
    public final ScrollView rootView;

    @NonNull
    public final EditText delayEditText;

    @NonNull
    public final AppCompatSpinner delayOptionsSpinner;

    @NonNull
    public final Switch enableDelaySwitch;

    @NonNull
    public final TextView immediateTextView;

    @NonNull
    public final TextView rangeError;

    /**
     * Only stores the references; bind is where each child is checked to exist.
     */
    public DialogSetAutomationDelayBinding(@NonNull ScrollView rootView, @NonNull EditText delayEditText,
        @NonNull AppCompatSpinner delayOptionsSpinner, @NonNull Switch enableDelaySwitch,
        @NonNull TextView immediateTextView, @NonNull TextView rangeError) {
        this.rootView = rootView;
        this.delayEditText = delayEditText;
        this.delayOptionsSpinner = delayOptionsSpinner;
        this.enableDelaySwitch = enableDelaySwitch;
        this.immediateTextView = immediateTextView;
        this.rangeError = rangeError;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSetAutomationDelayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSetAutomationDelayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
        // The parent only supplies layout parameters here. Attaching is done by addView below, so
        // bind always receives the layout's own root. A true attachToParent needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.dialog_set_automation_delay, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSetAutomationDelayBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so after a break it still names the first missing view;
        // the lookups after it are skipped.
        int id;
        missingId:
        {
            id = R.id.delayEditText;
            // The lookup is generic, so a view found under this id but of another class fails here
            // with ClassCastException rather than the missing-id error.
            EditText delayEditText = ViewBindings.findChildViewById(rootView, id);
            if (delayEditText == null) {
                break missingId;
            }

            id = R.id.delayOptionsSpinner;
            AppCompatSpinner delayOptionsSpinner = ViewBindings.findChildViewById(rootView, id);
            if (delayOptionsSpinner == null) {
                break missingId;
            }

            id = R.id.enableDelaySwitch;
            Switch enableDelaySwitch = ViewBindings.findChildViewById(rootView, id);
            if (enableDelaySwitch == null) {
                break missingId;
            }

            id = R.id.immediateTextView;
            TextView immediateTextView = ViewBindings.findChildViewById(rootView, id);
            if (immediateTextView == null) {
                break missingId;
            }

            id = R.id.rangeError;
            TextView rangeError = ViewBindings.findChildViewById(rootView, id);
            if (rangeError == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the given root is not a ScrollView.
            return new DialogSetAutomationDelayBinding((ScrollView) rootView, delayEditText, delayOptionsSpinner,
                enableDelaySwitch, immediateTextView, rangeError);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
