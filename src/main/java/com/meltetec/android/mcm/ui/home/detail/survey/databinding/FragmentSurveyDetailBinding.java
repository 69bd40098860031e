/*
 * Binds the survey detail layout to typed fields so a fragment can work with its seventeen child
 * views and its CoordinatorLayout root. inflate creates the layout and passes it on, while bind
 * works on a view that is already inflated. bind looks up each child in the order of its nested
 * checks and returns a filled object only if every lookup succeeds. Otherwise the first missing
 * view stops the chain, and its resource name goes into a NullPointerException. Callers can
 * therefore rely on every field being non-null in an object that bind built.
 */
package com.meltetec.android.mcm.ui.home.detail.survey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.meltetec.android.mcm.ui.customview.OneShotProgressBar;
import com.meltetec.android.mcm.ui.home.detail.survey.R;
import com.meltetec.android.uicomponents.buttons.ExtendedFab;
import com.meltetec.android.uicomponents.cells.basiccells.LabeledCell;
import com.meltetec.android.uicomponents.cells.sectionheadersandfooters.DividerView;

public final class FragmentSurveyDetailBinding implements ViewBinding {
    /**
     * Each field is final and is set once in the constructor. When the object comes from bind,
     * every field points to a view found under the root.
     */
    public final AppBarLayout appbarSD;
    public final LabeledCell audienceNameSD;
    public final NestedScrollView bottomSheetSD;
    public final LabeledCell campaignNameSD;
    public final TextView dateTextViewSD;
    public final DividerView divider2SD;
    public final Button previewButtonSD;
    public final View previewScrimSD;
    public final OneShotProgressBar progressBarSD;
    public final ExtendedFab publishFabSD;
    public final ExtendedFab reportFabSD;
    public final Button showDetailsButtonSD;
    public final FrameLayout tipViewFrameLayoutSD;
    public final TextView tipViewSD;
    public final Toolbar toolbarSD;
    public final TextView unpublishItemSD;
    public final WebView webViewSD;
    /**
     * getRoot returns rootView, the object the caller attaches to the screen, for example as the
     * fragment's content view.
     */
    public final CoordinatorLayout rootView;

    /**
     * The constructor only stores its arguments and checks none of them. The non-null guarantee
     * holds only for objects built by bind, so a direct call with null arguments would store them
     * as they are.
     */
    public FragmentSurveyDetailBinding(CoordinatorLayout rootView,
            AppBarLayout appbarSD,
            LabeledCell audienceNameSD,
            NestedScrollView bottomSheetSD,
            LabeledCell campaignNameSD,
            TextView dateTextViewSD,
            DividerView divider2SD,
            Button previewButtonSD,
            View previewScrimSD,
            OneShotProgressBar progressBarSD,
            ExtendedFab publishFabSD,
            ExtendedFab reportFabSD,
            Button showDetailsButtonSD,
            FrameLayout tipViewFrameLayoutSD,
            TextView tipViewSD,
            Toolbar toolbarSD,
            TextView unpublishItemSD,
            WebView webViewSD) {
        this.rootView = rootView;
        this.appbarSD = appbarSD;
        this.audienceNameSD = audienceNameSD;
        this.bottomSheetSD = bottomSheetSD;
        this.campaignNameSD = campaignNameSD;
        this.dateTextViewSD = dateTextViewSD;
        this.divider2SD = divider2SD;
        this.previewButtonSD = previewButtonSD;
        this.previewScrimSD = previewScrimSD;
        this.progressBarSD = progressBarSD;
        this.publishFabSD = publishFabSD;
        this.reportFabSD = reportFabSD;
        this.showDetailsButtonSD = showDetailsButtonSD;
        this.tipViewFrameLayoutSD = tipViewFrameLayoutSD;
        this.tipViewSD = tipViewSD;
        this.toolbarSD = toolbarSD;
        this.unpublishItemSD = unpublishItemSD;
        this.webViewSD = webViewSD;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static FragmentSurveyDetailBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToParent) {
        // The inflater takes layout params from root, but the view is never attached at this step.
        // Attaching happens only in the next lines and only when asked, so a caller passing true
        // must also pass a non-null root.
        View view = inflater.inflate(R.layout.fragment_survey_detail, root, false);
        if (attachToParent) {
            root.addView(view);
        }
        // Both entry points end in bind, so an inflated layout goes through the same checks as a
        // view supplied by the caller.
        return bind(view);
    }

    public static FragmentSurveyDetailBinding bind(View rootView) {
        // id is reassigned just before each lookup and left unchanged when a check fails. After
        // the chain, it therefore names the first missing view. For example, if audienceNameSD is
        // absent, id stays R.id.audienceNameSD and the later lookups never run.
        int id = R.id.appbarSD;
        // findChildViewById searches below rootView and gives null when no view has the id, so
        // each result is tested before the next lookup.
        AppBarLayout appbarSD = ViewBindings.findChildViewById(rootView, id);
        if (appbarSD != null) {
            id = R.id.audienceNameSD;
            LabeledCell audienceNameSD = ViewBindings.findChildViewById(rootView, id);
            if (audienceNameSD != null) {
                id = R.id.bottomSheetSD;
                NestedScrollView bottomSheetSD = ViewBindings.findChildViewById(rootView, id);
                if (bottomSheetSD != null) {
                    id = R.id.campaignNameSD;
                    LabeledCell campaignNameSD = ViewBindings.findChildViewById(rootView, id);
                    if (campaignNameSD != null) {
                        id = R.id.dateTextViewSD;
                        TextView dateTextViewSD = ViewBindings.findChildViewById(rootView, id);
                        if (dateTextViewSD != null) {
                            id = R.id.divider2SD;
                            DividerView divider2SD = ViewBindings.findChildViewById(rootView, id);
                            if (divider2SD != null) {
                                id = R.id.previewButtonSD;
                                Button previewButtonSD = ViewBindings.findChildViewById(rootView, id);
                                if (previewButtonSD != null) {
                                    id = R.id.previewScrimSD;
                                    View previewScrimSD = ViewBindings.findChildViewById(rootView, id);
                                    if (previewScrimSD != null) {
                                        id = R.id.progressBarSD;
                                        // This lookup is typed as OneShotProgressBar, so the view
                                        // with this id must be of that class. A view of another
                                        // class fails with a cast error rather than the
                                        // missing-view message.
                                        OneShotProgressBar progressBarSD = ViewBindings.findChildViewById(rootView, id);
                                        if (progressBarSD != null) {
                                            id = R.id.publishFabSD;
                                            ExtendedFab publishFabSD = ViewBindings.findChildViewById(rootView, id);
                                            if (publishFabSD != null) {
                                                id = R.id.reportFabSD;
                                                ExtendedFab reportFabSD = ViewBindings.findChildViewById(rootView, id);
                                                if (reportFabSD != null) {
                                                    id = R.id.showDetailsButtonSD;
                                                    Button showDetailsButtonSD = ViewBindings.findChildViewById(rootView, id);
                                                    if (showDetailsButtonSD != null) {
                                                        id = R.id.tipViewFrameLayoutSD;
                                                        // tipViewFrameLayoutSD and tipViewSD are looked up
                                                        // separately, and both must exist somewhere under
                                                        // the root.
                                                        FrameLayout tipViewFrameLayoutSD = ViewBindings.findChildViewById(rootView, id);
                                                        if (tipViewFrameLayoutSD != null) {
                                                            id = R.id.tipViewSD;
                                                            TextView tipViewSD = ViewBindings.findChildViewById(rootView, id);
                                                            if (tipViewSD != null) {
                                                                id = R.id.toolbarSD;
                                                                Toolbar toolbarSD = ViewBindings.findChildViewById(rootView, id);
                                                                if (toolbarSD != null) {
                                                                    id = R.id.unpublishItemSD;
                                                                    TextView unpublishItemSD = ViewBindings.findChildViewById(rootView, id);
                                                                    if (unpublishItemSD != null) {
                                                                        id = R.id.webViewSD;
                                                                        // This is the last of the seventeen lookups. Only
                                                                        // when webViewSD is also found does control reach
                                                                        // the constructor call.
                                                                        WebView webViewSD = ViewBindings.findChildViewById(rootView, id);
                                                                        if (webViewSD != null) {
                                                                            // The root is cast only here, after every child has
                                                                            // been found. So if the root is not a
                                                                            // CoordinatorLayout, the ClassCastException comes up
                                                                            // only once all children have resolved. Unlike the
                                                                            // email binding, no field stores the root under a
                                                                            // second name.
                                                                            return new FragmentSurveyDetailBinding((CoordinatorLayout) rootView, appbarSD, audienceNameSD, bottomSheetSD, campaignNameSD, dateTextViewSD, divider2SD, previewButtonSD, previewScrimSD, progressBarSD, publishFabSD, reportFabSD, showDetailsButtonSD, tipViewFrameLayoutSD, tipViewSD, toolbarSD, unpublishItemSD, webViewSD);
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Any failed check falls through to here. getResourceName turns the stored id into a
        // readable name such as the layout's id entry, which makes the failure easy to trace.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception is always a NullPointerException, so a caller cannot tell a missing view
        // from other null errors by type alone. Only the message text tells them apart.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
