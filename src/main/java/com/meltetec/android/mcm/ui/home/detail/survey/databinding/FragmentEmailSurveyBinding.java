/*
 * Binds the views of the email survey layout to typed fields so a fragment can reach them without
 * repeated lookups. A caller either calls inflate, which creates the layout and hands it to bind,
 * or passes an already inflated view straight to bind. bind looks up each required child in a
 * fixed order and builds the object only when all six are found. Otherwise it throws with the
 * resource name of the first one that is missing.
 */
package com.meltetec.android.mcm.ui.home.detail.survey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetec.android.mcm.ui.home.detail.survey.R;
import com.meltetec.android.uicomponents.buttons.MCButton;

public final class FragmentEmailSurveyBinding implements ViewBinding {
    public final LinearLayout containerActions;
    /**
     * containerParent is the same object as rootView, because bind casts the root itself instead
     * of searching for a child.
     */
    public final ConstraintLayout containerParent;
    public final TextView headerTextView;
    public final MCButton saveDraftButton;
    public final MCButton sendButton;
    public final TextView subheaderTextView;
    public final Toolbar toolbar;
    public final ConstraintLayout rootView;

    public FragmentEmailSurveyBinding(ConstraintLayout rootView,
            LinearLayout containerActions,
            ConstraintLayout containerParent,
            TextView headerTextView,
            MCButton saveDraftButton,
            MCButton sendButton,
            TextView subheaderTextView,
            Toolbar toolbar) {
        this.rootView = rootView;
        this.containerActions = containerActions;
        this.containerParent = containerParent;
        this.headerTextView = headerTextView;
        this.saveDraftButton = saveDraftButton;
        this.sendButton = sendButton;
        this.subheaderTextView = subheaderTextView;
        this.toolbar = toolbar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentEmailSurveyBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToParent) {
        // Passing root with attach set to false lets the inflater take layout params from root
        // while the attach is left to the next step. When attachToParent is true, root must not be
        // null or addView fails.
        View view = inflater.inflate(R.layout.fragment_email_survey, root, false);
        if (attachToParent) {
            root.addView(view);
        }
        return bind(view);
    }

    public static FragmentEmailSurveyBinding bind(View rootView) {
        // id always holds the id of the latest lookup, so the message after the nested checks
        // names exactly the view that failed. For example, a null headerTextView leaves id at
        // R.id.headerTextView.
        int id = R.id.containerActions;
        LinearLayout containerActions = ViewBindings.findChildViewById(rootView, id);
        if (containerActions != null) {
            // The top element of the layout must be a ConstraintLayout or this cast throws
            // ClassCastException. The cast runs only once containerActions has been found.
            ConstraintLayout containerParent = (ConstraintLayout) rootView;
            id = R.id.headerTextView;
            TextView headerTextView = ViewBindings.findChildViewById(rootView, id);
            if (headerTextView != null) {
                id = R.id.saveDraftButton;
                MCButton saveDraftButton = ViewBindings.findChildViewById(rootView, id);
                if (saveDraftButton != null) {
                    id = R.id.sendButton;
                    MCButton sendButton = ViewBindings.findChildViewById(rootView, id);
                    if (sendButton != null) {
                        id = R.id.subheaderTextView;
                        TextView subheaderTextView = ViewBindings.findChildViewById(rootView, id);
                        if (subheaderTextView != null) {
                            id = R.id.toolbar;
                            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
                            if (toolbar != null) {
                                return new FragmentEmailSurveyBinding((ConstraintLayout) rootView, containerActions, containerParent, headerTextView, saveDraftButton, sendButton, subheaderTextView, toolbar);
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when a lookup returned null, and getResourceName turns that
        // lookup's id into a readable name for the exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
