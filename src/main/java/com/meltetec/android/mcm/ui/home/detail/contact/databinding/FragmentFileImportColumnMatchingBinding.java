/*
 * Gives typed references to the views of the fragment_file_import_column_matching layout. inflate
 * builds the view tree and passes its root to bind. bind looks up ten required children one after
 * another, then returns a binding with every field filled or throws on the first ID with no
 * matching view. The root ConstraintLayout is stored twice, as rootView and as containerFICM. The
 * labeled block lets one error path report whichever lookup failed.
 */
package com.meltetec.android.mcm.ui.home.detail.contact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.meltetec.android.mcm.ui.customview.ErrantStateView;
import com.meltetec.android.mcm.ui.customview.ScrollElevationToolbar;
import com.meltetec.android.mcm.ui.home.detail.contact.R;
import com.meltetec.android.uicomponents.cells.sectionheadersandfooters.DividerView;
import com.rbrooks.indefinitepagerindicator.IndefinitePagerIndicator;

public final class FragmentFileImportColumnMatchingBinding implements ViewBinding {
    /**
     * getRoot returns this; bind also stores it as containerFICM, so the two fields are the same
     * object.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final IndefinitePagerIndicator columnIndicatorFICM;

    @NonNull
    public final ViewPager2 columnsPagerFICM;

    /**
     * Taken from the root by a cast, not by an ID search, so it always equals rootView.
     */
    @NonNull
    public final ConstraintLayout containerFICM;

    @NonNull
    public final ErrantStateView errantStateViewFICM;

    @NonNull
    public final Button importButtonFICM;

    @NonNull
    public final TextView numRowsFICM;

    @NonNull
    public final ProgressBar progressColumnsFICM;

    @NonNull
    public final TextView subheadingFICM;

    @NonNull
    public final TextView titleFICM;

    @NonNull
    public final DividerView toolbarDividerFICM;

    @NonNull
    public final ScrollElevationToolbar toolbarFICM;

    /**
     * Assigns each argument unchanged without null checks; callers that skip bind must supply all
     * twelve views themselves.
     */
    public FragmentFileImportColumnMatchingBinding(@NonNull ConstraintLayout rootView,
            @NonNull IndefinitePagerIndicator columnIndicatorFICM,
            @NonNull ViewPager2 columnsPagerFICM, @NonNull ConstraintLayout containerFICM,
            @NonNull ErrantStateView errantStateViewFICM, @NonNull Button importButtonFICM,
            @NonNull TextView numRowsFICM, @NonNull ProgressBar progressColumnsFICM,
            @NonNull TextView subheadingFICM, @NonNull TextView titleFICM,
            @NonNull DividerView toolbarDividerFICM, @NonNull ScrollElevationToolbar toolbarFICM) {
        this.rootView = rootView;
        this.columnIndicatorFICM = columnIndicatorFICM;
        this.columnsPagerFICM = columnsPagerFICM;
        this.containerFICM = containerFICM;
        this.errantStateViewFICM = errantStateViewFICM;
        this.importButtonFICM = importButtonFICM;
        this.numRowsFICM = numRowsFICM;
        this.progressColumnsFICM = progressColumnsFICM;
        this.subheadingFICM = subheadingFICM;
        this.titleFICM = titleFICM;
        this.toolbarDividerFICM = toolbarDividerFICM;
        this.toolbarFICM = toolbarFICM;
    }

    /**
     * The top of the tree; every other field except containerFICM is a descendant of it.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFileImportColumnMatchingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the inflated root and not parent; a non-null parent
        // is used only to build layout parameters.
        View root = inflater.inflate(R.layout.fragment_file_import_column_matching, parent, false);
        // Requires a non-null parent when attachToParent is true, because addView is called on it
        // with no check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFileImportColumnMatchingBinding bind(@NonNull View rootView) {
        // Updated before each lookup, so when a break leaves the block it holds the ID that
        // failed.
        int id;
        // Each null result breaks out of this block, skipping the return and reaching the throw.
        missingId: {
            id = R.id.columnIndicatorFICM;
            IndefinitePagerIndicator columnIndicatorFICM = ViewBindings.findChildViewById(rootView, id);
            if (columnIndicatorFICM == null) {
                break missingId;
            }

            id = R.id.columnsPagerFICM;
            ViewPager2 columnsPagerFICM = ViewBindings.findChildViewById(rootView, id);
            if (columnsPagerFICM == null) {
                break missingId;
            }

            // The cast runs after the columnIndicatorFICM and columnsPagerFICM lookups. If either
            // of those views is missing, the NullPointerException comes first, even when the root
            // is not a ConstraintLayout. Otherwise a root of another type throws
            // ClassCastException here.
            ConstraintLayout containerFICM = (ConstraintLayout) rootView;

            id = R.id.errantStateViewFICM;
            ErrantStateView errantStateViewFICM = ViewBindings.findChildViewById(rootView, id);
            if (errantStateViewFICM == null) {
                break missingId;
            }

            id = R.id.importButtonFICM;
            Button importButtonFICM = ViewBindings.findChildViewById(rootView, id);
            if (importButtonFICM == null) {
                break missingId;
            }

            id = R.id.numRowsFICM;
            TextView numRowsFICM = ViewBindings.findChildViewById(rootView, id);
            if (numRowsFICM == null) {
                break missingId;
            }

            id = R.id.progressColumnsFICM;
            ProgressBar progressColumnsFICM = ViewBindings.findChildViewById(rootView, id);
            if (progressColumnsFICM == null) {
                break missingId;
            }

            id = R.id.subheadingFICM;
            TextView subheadingFICM = ViewBindings.findChildViewById(rootView, id);
            if (subheadingFICM == null) {
                break missingId;
            }

            id = R.id.titleFICM;
            TextView titleFICM = ViewBindings.findChildViewById(rootView, id);
            if (titleFICM == null) {
                break missingId;
            }

            id = R.id.toolbarDividerFICM;
            DividerView toolbarDividerFICM = ViewBindings.findChildViewById(rootView, id);
            if (toolbarDividerFICM == null) {
                break missingId;
            }

            id = R.id.toolbarFICM;
            ScrollElevationToolbar toolbarFICM = ViewBindings.findChildViewById(rootView, id);
            if (toolbarFICM == null) {
                break missingId;
            }

            // Reached only when all ten lookups have found a view.
            return new FragmentFileImportColumnMatchingBinding((ConstraintLayout) rootView,
                    columnIndicatorFICM, columnsPagerFICM, containerFICM, errantStateViewFICM,
                    importButtonFICM, numRowsFICM, progressColumnsFICM, subheadingFICM, titleFICM,
                    toolbarDividerFICM, toolbarFICM);
        }
        // Makes the message readable. For example, if numRowsFICM is missing after the first four
        // lookups succeed, id still holds R.id.numRowsFICM and its resource name is appended.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
