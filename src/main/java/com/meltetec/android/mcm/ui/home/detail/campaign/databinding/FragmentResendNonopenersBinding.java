/*
 * Gives typed access to the views of the fragment_resend_nonopeners layout, whose root must be a
 * CoordinatorLayout. inflate builds the layout and passes the new root to bind. bind looks up each
 * required child by resource ID in a fixed order and hands them all to the constructor. If any
 * child is absent, bind stops at the first missing one and throws with that view's resource name,
 * so a caller never gets a partly filled binding. After construction the binding only holds the
 * references and does no further lookups.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.databinding;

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
import com.meltetec.android.mcm.ui.customview.PressAndHoldView;
import com.meltetec.android.mcm.ui.home.detail.campaign.R;

public final class FragmentResendNonopenersBinding implements ViewBinding {
    /**
     * The inflated layout root itself; getRoot returns it, and bind casts the view it is given to
     * this type.
     */
    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout appbarRTNO;

    @NonNull
    public final TextView bodyTextViewRTNO;

    @NonNull
    public final NestedScrollView bottomSheetRTNO;

    @NonNull
    public final LinearLayout contentContainerRTNO;

    @NonNull
    public final Button editButtonRTNO;

    @NonNull
    public final TextView estimateTextViewRTNO;

    @NonNull
    public final Button previewButtonRTNO;

    @NonNull
    public final LinearLayout previewErrorContainerRTNO;

    @NonNull
    public final View previewScrimRTNO;

    @NonNull
    public final WebView previewWebViewRTNO;

    @NonNull
    public final ProgressBar progressBarRTNO;

    @NonNull
    public final PressAndHoldView resendPressAndHoldViewRTNO;

    @NonNull
    public final Button showDetailsButtonRTNO;

    @NonNull
    public final TextView subtitleTextViewRTNO;

    @NonNull
    public final TextView titleTextViewRTNO;

    @NonNull
    public final Toolbar toolbarRTNO;

    /**
     * Only stores the views it is given. Normally it is reached through bind, which has already
     * checked every view for null; a direct caller must supply views from the same layout itself.
     */
    public FragmentResendNonopenersBinding(@NonNull CoordinatorLayout rootView,
            @NonNull AppBarLayout appbarRTNO, @NonNull TextView bodyTextViewRTNO,
            @NonNull NestedScrollView bottomSheetRTNO,
            @NonNull LinearLayout contentContainerRTNO, @NonNull Button editButtonRTNO,
            @NonNull TextView estimateTextViewRTNO, @NonNull Button previewButtonRTNO,
            @NonNull LinearLayout previewErrorContainerRTNO, @NonNull View previewScrimRTNO,
            @NonNull WebView previewWebViewRTNO, @NonNull ProgressBar progressBarRTNO,
            @NonNull PressAndHoldView resendPressAndHoldViewRTNO,
            @NonNull Button showDetailsButtonRTNO, @NonNull TextView subtitleTextViewRTNO,
            @NonNull TextView titleTextViewRTNO, @NonNull Toolbar toolbarRTNO) {
        this.rootView = rootView;
        this.appbarRTNO = appbarRTNO;
        this.bodyTextViewRTNO = bodyTextViewRTNO;
        this.bottomSheetRTNO = bottomSheetRTNO;
        this.contentContainerRTNO = contentContainerRTNO;
        this.editButtonRTNO = editButtonRTNO;
        this.estimateTextViewRTNO = estimateTextViewRTNO;
        this.previewButtonRTNO = previewButtonRTNO;
        this.previewErrorContainerRTNO = previewErrorContainerRTNO;
        this.previewScrimRTNO = previewScrimRTNO;
        this.previewWebViewRTNO = previewWebViewRTNO;
        this.progressBarRTNO = progressBarRTNO;
        this.resendPressAndHoldViewRTNO = resendPressAndHoldViewRTNO;
        this.showDetailsButtonRTNO = showDetailsButtonRTNO;
        this.subtitleTextViewRTNO = subtitleTextViewRTNO;
        this.titleTextViewRTNO = titleTextViewRTNO;
        this.toolbarRTNO = toolbarRTNO;
    }

    /**
     * Narrows the ViewBinding return type to CoordinatorLayout, so callers can use coordinator
     * features without casting.
     */
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * parent may be null only when attachToParent is false, because the attach step calls addView
     * on it.
     */
    @NonNull
    public static FragmentResendNonopenersBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater build layout params for the
        // root without attaching it. If it attached here, the inflater would return the parent
        // rather than the new root, and bind would search the wrong view.
        View root = inflater.inflate(R.layout.fragment_resend_nonopeners, parent, false);
        // Attaching by hand keeps root as the inflated layout itself, so the binding's root is
        // always this layout and never the parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each step assigns id before its lookup, so when a lookup returns null, id still names the
     * view that failed. A break then leaves the labeled block early and skips the constructor. For
     * example, if appbarRTNO is found but bodyTextViewRTNO is not, the message names
     * bodyTextViewRTNO and no later view is looked up.
     */
    @NonNull
    public static FragmentResendNonopenersBinding bind(@NonNull View rootView) {
        // Holds the ID being looked up. It is read after the block only on the failure path.
        int id;
        // A labeled block used as an early exit. Falling out of it means a view was missing; a
        // normal finish returns from inside it.
        missingId: {
            id = R.id.appbarRTNO;
            // ViewBindings.findChildViewById searches the descendants of rootView and returns null
            // when no view has the ID. The result's type is inferred from the local variable.
            AppBarLayout appbarRTNO = ViewBindings.findChildViewById(rootView, id);
            if (appbarRTNO == null) {
                break missingId;
            }

            id = R.id.bodyTextViewRTNO;
            TextView bodyTextViewRTNO = ViewBindings.findChildViewById(rootView, id);
            if (bodyTextViewRTNO == null) {
                break missingId;
            }

            // The resource ID uses an underscore (bottomSheet_RTNO) while the field does not. A
            // rename in the layout must follow the ID, not the field name.
            id = R.id.bottomSheet_RTNO;
            NestedScrollView bottomSheetRTNO = ViewBindings.findChildViewById(rootView, id);
            if (bottomSheetRTNO == null) {
                break missingId;
            }

            id = R.id.contentContainerRTNO;
            LinearLayout contentContainerRTNO = ViewBindings.findChildViewById(rootView, id);
            if (contentContainerRTNO == null) {
                break missingId;
            }

            id = R.id.editButtonRTNO;
            Button editButtonRTNO = ViewBindings.findChildViewById(rootView, id);
            if (editButtonRTNO == null) {
                break missingId;
            }

            id = R.id.estimateTextViewRTNO;
            TextView estimateTextViewRTNO = ViewBindings.findChildViewById(rootView, id);
            if (estimateTextViewRTNO == null) {
                break missingId;
            }

            id = R.id.previewButtonRTNO;
            Button previewButtonRTNO = ViewBindings.findChildViewById(rootView, id);
            if (previewButtonRTNO == null) {
                break missingId;
            }

            id = R.id.previewErrorContainerRTNO;
            LinearLayout previewErrorContainerRTNO = ViewBindings.findChildViewById(rootView, id);
            if (previewErrorContainerRTNO == null) {
                break missingId;
            }

            id = R.id.previewScrimRTNO;
            View previewScrimRTNO = ViewBindings.findChildViewById(rootView, id);
            if (previewScrimRTNO == null) {
                break missingId;
            }

            id = R.id.previewWebViewRTNO;
            WebView previewWebViewRTNO = ViewBindings.findChildViewById(rootView, id);
            if (previewWebViewRTNO == null) {
                break missingId;
            }

            id = R.id.progressBarRTNO;
            ProgressBar progressBarRTNO = ViewBindings.findChildViewById(rootView, id);
            if (progressBarRTNO == null) {
                break missingId;
            }

            id = R.id.resendPressAndHoldViewRTNO;
            // PressAndHoldView is a custom view class; the lookup still only matches by ID, so the
            // layout must declare that class under this ID.
            PressAndHoldView resendPressAndHoldViewRTNO =
                    ViewBindings.findChildViewById(rootView, id);
            if (resendPressAndHoldViewRTNO == null) {
                break missingId;
            }

            id = R.id.showDetailsButtonRTNO;
            Button showDetailsButtonRTNO = ViewBindings.findChildViewById(rootView, id);
            if (showDetailsButtonRTNO == null) {
                break missingId;
            }

            id = R.id.subtitleTextViewRTNO;
            TextView subtitleTextViewRTNO = ViewBindings.findChildViewById(rootView, id);
            if (subtitleTextViewRTNO == null) {
                break missingId;
            }

            id = R.id.titleTextViewRTNO;
            TextView titleTextViewRTNO = ViewBindings.findChildViewById(rootView, id);
            if (titleTextViewRTNO == null) {
                break missingId;
            }

            id = R.id.toolbarRTNO;
            Toolbar toolbarRTNO = ViewBindings.findChildViewById(rootView, id);
            if (toolbarRTNO == null) {
                break missingId;
            }

            // Reached only when all sixteen lookups succeeded. The cast requires the given root to
            // be a CoordinatorLayout; any other root type throws ClassCastException here.
            return new FragmentResendNonopenersBinding((CoordinatorLayout) rootView, appbarRTNO,
                    bodyTextViewRTNO, bottomSheetRTNO, contentContainerRTNO, editButtonRTNO,
                    estimateTextViewRTNO, previewButtonRTNO, previewErrorContainerRTNO,
                    previewScrimRTNO, previewWebViewRTNO, progressBarRTNO, resendPressAndHoldViewRTNO,
                    showDetailsButtonRTNO, subtitleTextViewRTNO, titleTextViewRTNO, toolbarRTNO);
        }
        // getResourceName gives the full name in package:type/entry form, which makes the message
        // easier to trace than a raw integer ID.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws NullPointerException rather than returning null, so a layout that is missing a
        // required view fails at bind time instead of at first use.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
