/*
 * Binds a confirmation-option row with a LinearLayout root, together with an icon, a label, a
 * value text, a right arrow and a ConstraintLayout item. bind looks up the five descendants by ID
 * in a fixed order and reuses the root as rootLayout. It throws a NullPointerException naming the
 * first ID it cannot find. Compared with the single-line binding, it adds valueTextView, which is
 * checked last.
 */
package com.intuit.spc.authorization.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.intuit.spc.authorization.R;

public final class ViewConfirmationOptionMultiLineBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView challengeOptionIconImageView;

    @NonNull
    public final ConstraintLayout challengeOptionItemLayout;

    @NonNull
    public final AppCompatTextView labelTextView;

    @NonNull
    public final AppCompatImageView rightArrow;

    /**
     * Filled by casting the root rather than by an ID lookup, so it is always the same object as
     * rootView.
     */
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final AppCompatTextView valueTextView;

    public ViewConfirmationOptionMultiLineBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatImageView challengeOptionIconImageView,
            @NonNull ConstraintLayout challengeOptionItemLayout,
            @NonNull AppCompatTextView labelTextView, @NonNull AppCompatImageView rightArrow,
            @NonNull LinearLayout rootLayout, @NonNull AppCompatTextView valueTextView) {
        this.rootView = rootView;
        this.challengeOptionIconImageView = challengeOptionIconImageView;
        this.challengeOptionItemLayout = challengeOptionItemLayout;
        this.labelTextView = labelTextView;
        this.rightArrow = rightArrow;
        this.rootLayout = rootLayout;
        this.valueTextView = valueTextView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * findChildViewById searches only below rootView, and each result is assigned to its declared
     * type, so a view with the right ID but the wrong type fails with a ClassCastException rather
     * than the missing-view error.
     */
    @NonNull
    public static ViewConfirmationOptionMultiLineBinding bind(@NonNull View rootView) {
        // Breaking out of the block leaves id set to the first missing view.
        int id;
        missingId: {
            id = R.id.challengeOptionIconImageView;
            AppCompatImageView challengeOptionIconImageView = ViewBindings.findChildViewById(rootView, id);
            if (challengeOptionIconImageView == null) {
                break missingId;
            }

            id = R.id.challengeOptionItemLayout;
            ConstraintLayout challengeOptionItemLayout = ViewBindings.findChildViewById(rootView, id);
            if (challengeOptionItemLayout == null) {
                break missingId;
            }

            id = R.id.labelTextView;
            AppCompatTextView labelTextView = ViewBindings.findChildViewById(rootView, id);
            if (labelTextView == null) {
                break missingId;
            }

            id = R.id.rightArrow;
            AppCompatImageView rightArrow = ViewBindings.findChildViewById(rootView, id);
            if (rightArrow == null) {
                break missingId;
            }

            // Taken from the root itself, so it cannot be missing. If rootView is not a
            // LinearLayout, this cast throws a ClassCastException after the first four views were
            // found but before valueTextView is checked.
            LinearLayout rootLayout = (LinearLayout) rootView;

            // For example, a row layout lacking valueTextView passes the four earlier checks and
            // then breaks out with id set to R.id.valueTextView.
            id = R.id.valueTextView;
            AppCompatTextView valueTextView = ViewBindings.findChildViewById(rootView, id);
            if (valueTextView == null) {
                break missingId;
            }

            return new ViewConfirmationOptionMultiLineBinding((LinearLayout) rootView,
                    challengeOptionIconImageView, challengeOptionItemLayout, labelTextView,
                    rightArrow, rootLayout, valueTextView);
        }
        // Reached only by a break; the id becomes its resource name for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
