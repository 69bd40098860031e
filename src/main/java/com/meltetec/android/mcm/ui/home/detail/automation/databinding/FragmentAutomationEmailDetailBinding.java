/*
 * Gives typed access to the automation email detail screen's layout: a CoordinatorLayout root and
 * twenty-four child views, among them labeled items, pause and resume items, preview and send
 * controls, progress bars and a WebView. The sole inflate inflates the layout and passes its root
 * to bind. bind resolves the children one by one in a fixed order and either constructs the
 * binding or throws naming the first id it could not find. Instances only hold final references to
 * views that belong to the hierarchy and do nothing else with them.
 */
package com.meltetec.android.mcm.ui.home.detail.automation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.meltetec.android.mcm.ui.customview.LabeledLogoCell;
import com.meltetec.android.mcm.ui.customview.component.IconItemView;
import com.meltetec.android.mcm.ui.customview.component.LabeledItemView;
import com.meltetec.android.mcm.ui.home.detail.automation.R;
import com.meltetec.android.uicomponents.cells.sectionheadersandfooters.DividerView;

/**
 * A view binding for the fragment_automation_email_detail.xml.
 */
public final class FragmentAutomationEmailDetailBinding implements ViewBinding {

    /**
     * Obtained by casting the view passed to bind. getRoot returns this same object, typed as
     * CoordinatorLayout rather than plain View.
     */
    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final DividerView actionDivider;

    @NonNull
    public final AppBarLayout appBar;

    /**
     * This is one of six separate LabeledItemView fields, along with fromAddressItem,
     * fromNameItem, nameItem, subjectItem and triggerItem, each found under its own id.
     */
    @NonNull
    public final LabeledItemView audienceItem;

    @NonNull
    public final NestedScrollView bottomSheet;

    @NonNull
    public final ProgressBar campaignPreviewProgress;

    /**
     * Declared as plain View, so bind accepts a view of any class under this id, while the other
     * fields require their specific types.
     */
    @NonNull
    public final View campaignPreviewScrim;

    @NonNull
    public final WebView campaignPreviewWebView;

    @NonNull
    public final TextView createdDateText;

    @NonNull
    public final LinearLayout detailContainer;

    @NonNull
    public final ProgressBar detailProgress;

    @NonNull
    public final LabeledItemView fromAddressItem;

    @NonNull
    public final LabeledItemView fromNameItem;

    @NonNull
    public final LabeledLogoCell logoItem;

    @NonNull
    public final LabeledItemView nameItem;

    /**
     * pauseItem and resumeItem share the IconItemView type but are distinct views looked up under
     * separate ids.
     */
    @NonNull
    public final IconItemView pauseItem;

    @NonNull
    public final Button previewButton;

    @NonNull
    public final LinearLayout previewErrorContainer;

    @NonNull
    public final IconItemView resumeItem;

    @NonNull
    public final FloatingActionButton sendFab;

    @NonNull
    public final ProgressBar sendProgress;

    @NonNull
    public final Button showDetailsButton;

    @NonNull
    public final LabeledItemView subjectItem;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final LabeledItemView triggerItem;

    /**
     * Only assigns the twenty-five references in parameter order and checks nothing. The guarantee
     * that every field is present comes from bind, not from this constructor.
     */
    public FragmentAutomationEmailDetailBinding(@NonNull CoordinatorLayout rootView,
        @NonNull DividerView actionDivider, @NonNull AppBarLayout appBar, @NonNull LabeledItemView audienceItem,
        @NonNull NestedScrollView bottomSheet, @NonNull ProgressBar campaignPreviewProgress,
        @NonNull View campaignPreviewScrim, @NonNull WebView campaignPreviewWebView, @NonNull TextView createdDateText,
        @NonNull LinearLayout detailContainer, @NonNull ProgressBar detailProgress,
        @NonNull LabeledItemView fromAddressItem, @NonNull LabeledItemView fromNameItem,
        @NonNull LabeledLogoCell logoItem, @NonNull LabeledItemView nameItem, @NonNull IconItemView pauseItem,
        @NonNull Button previewButton, @NonNull LinearLayout previewErrorContainer,
        @NonNull IconItemView resumeItem, @NonNull FloatingActionButton sendFab, @NonNull ProgressBar sendProgress,
        @NonNull Button showDetailsButton, @NonNull LabeledItemView subjectItem, @NonNull Toolbar toolbar,
        @NonNull LabeledItemView triggerItem) {
        this.rootView = rootView;
        this.actionDivider = actionDivider;
        this.appBar = appBar;
        this.audienceItem = audienceItem;
        this.bottomSheet = bottomSheet;
        this.campaignPreviewProgress = campaignPreviewProgress;
        this.campaignPreviewScrim = campaignPreviewScrim;
        this.campaignPreviewWebView = campaignPreviewWebView;
        this.createdDateText = createdDateText;
        this.detailContainer = detailContainer;
        this.detailProgress = detailProgress;
        this.fromAddressItem = fromAddressItem;
        this.fromNameItem = fromNameItem;
        this.logoItem = logoItem;
        this.nameItem = nameItem;
        this.pauseItem = pauseItem;
        this.previewButton = previewButton;
        this.previewErrorContainer = previewErrorContainer;
        this.resumeItem = resumeItem;
        this.sendFab = sendFab;
        this.sendProgress = sendProgress;
        this.showDetailsButton = showDetailsButton;
        this.subjectItem = subjectItem;
        this.toolbar = toolbar;
        this.triggerItem = triggerItem;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        // A covariant override of ViewBinding.getRoot, so callers get the CoordinatorLayout type
        // without a cast.
        return rootView;
    }

    @NonNull
    public static FragmentAutomationEmailDetailBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Only this three-argument form exists, so callers always choose the parent and the
        // attachment. The parent is passed to the inflater only for layout parameters. Attachment
        // is left false and done by addView, so bind always gets the layout root rather than the
        // parent. Passing true with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.fragment_automation_email_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAutomationEmailDetailBinding bind(@NonNull View rootView) {
        // id is overwritten before each of the twenty-four lookups, so when a lookup returns null
        // and the labeled block is left, id still holds that missing view's id. Lookups run in
        // alphabetical order of field name. If both appBar and toolbar were absent, the error
        // would name appBar, which is checked second, and the toolbar lookup would never run.
        int id;
        missingId:
        {
            id = R.id.actionDivider;
            // The null check catches only absent views. A view found under this id but of another
            // class fails with ClassCastException at the assignment, because the generic lookup's
            // result is cast to the declared type.
            DividerView actionDivider = ViewBindings.findChildViewById(rootView, id);
            if (actionDivider == null) {
                break missingId;
            }

            id = R.id.appBar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.audienceItem;
            LabeledItemView audienceItem = ViewBindings.findChildViewById(rootView, id);
            if (audienceItem == null) {
                break missingId;
            }

            // This NestedScrollView is an ordinary child found by id, not the root; the root must
            // be the CoordinatorLayout.
            id = R.id.bottomSheet;
            NestedScrollView bottomSheet = ViewBindings.findChildViewById(rootView, id);
            if (bottomSheet == null) {
                break missingId;
            }

            id = R.id.campaignPreviewProgress;
            ProgressBar campaignPreviewProgress = ViewBindings.findChildViewById(rootView, id);
            if (campaignPreviewProgress == null) {
                break missingId;
            }

            id = R.id.campaignPreviewScrim;
            View campaignPreviewScrim = ViewBindings.findChildViewById(rootView, id);
            if (campaignPreviewScrim == null) {
                break missingId;
            }

            id = R.id.campaignPreviewWebView;
            WebView campaignPreviewWebView = ViewBindings.findChildViewById(rootView, id);
            if (campaignPreviewWebView == null) {
                break missingId;
            }

            id = R.id.createdDateText;
            TextView createdDateText = ViewBindings.findChildViewById(rootView, id);
            if (createdDateText == null) {
                break missingId;
            }

            id = R.id.detailContainer;
            LinearLayout detailContainer = ViewBindings.findChildViewById(rootView, id);
            if (detailContainer == null) {
                break missingId;
            }

            id = R.id.detailProgress;
            ProgressBar detailProgress = ViewBindings.findChildViewById(rootView, id);
            if (detailProgress == null) {
                break missingId;
            }

            id = R.id.fromAddressItem;
            LabeledItemView fromAddressItem = ViewBindings.findChildViewById(rootView, id);
            if (fromAddressItem == null) {
                break missingId;
            }

            id = R.id.fromNameItem;
            LabeledItemView fromNameItem = ViewBindings.findChildViewById(rootView, id);
            if (fromNameItem == null) {
                break missingId;
            }

            id = R.id.logoItem;
            LabeledLogoCell logoItem = ViewBindings.findChildViewById(rootView, id);
            if (logoItem == null) {
                break missingId;
            }

            id = R.id.nameItem;
            LabeledItemView nameItem = ViewBindings.findChildViewById(rootView, id);
            if (nameItem == null) {
                break missingId;
            }

            id = R.id.pauseItem;
            IconItemView pauseItem = ViewBindings.findChildViewById(rootView, id);
            if (pauseItem == null) {
                break missingId;
            }

            id = R.id.previewButton;
            Button previewButton = ViewBindings.findChildViewById(rootView, id);
            if (previewButton == null) {
                break missingId;
            }

            id = R.id.previewErrorContainer;
            LinearLayout previewErrorContainer = ViewBindings.findChildViewById(rootView, id);
            if (previewErrorContainer == null) {
                break missingId;
            }

            id = R.id.resumeItem;
            IconItemView resumeItem = ViewBindings.findChildViewById(rootView, id);
            if (resumeItem == null) {
                break missingId;
            }

            id = R.id.sendFab;
            FloatingActionButton sendFab = ViewBindings.findChildViewById(rootView, id);
            if (sendFab == null) {
                break missingId;
            }

            id = R.id.sendProgress;
            ProgressBar sendProgress = ViewBindings.findChildViewById(rootView, id);
            if (sendProgress == null) {
                break missingId;
            }

            id = R.id.showDetailsButton;
            Button showDetailsButton = ViewBindings.findChildViewById(rootView, id);
            if (showDetailsButton == null) {
                break missingId;
            }

            id = R.id.subjectItem;
            LabeledItemView subjectItem = ViewBindings.findChildViewById(rootView, id);
            if (subjectItem == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.triggerItem;
            LabeledItemView triggerItem = ViewBindings.findChildViewById(rootView, id);
            if (triggerItem == null) {
                break missingId;
            }

            // Reached only after all twenty-four lookups returned non-null views. The cast assumes
            // the layout's root is a CoordinatorLayout and throws ClassCastException if bind is
            // given some other view.
            return new FragmentAutomationEmailDetailBinding((CoordinatorLayout) rootView, actionDivider, appBar,
                audienceItem, bottomSheet, campaignPreviewProgress, campaignPreviewScrim, campaignPreviewWebView,
                createdDateText, detailContainer, detailProgress, fromAddressItem, fromNameItem, logoItem, nameItem,
                pauseItem, previewButton, previewErrorContainer, resumeItem, sendFab, sendProgress, showDetailsButton,
                subjectItem, toolbar, triggerItem);
        }
        // The labeled-block exit is the only way to reach this line, so it runs only on failure.
        // getResourceName turns the numeric id into its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
