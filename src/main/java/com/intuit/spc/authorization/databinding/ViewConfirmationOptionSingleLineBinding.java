/*
 * Binds a confirmation-option row with a LinearLayout root, an icon, a label, a right arrow and a
 * ConstraintLayout item, without the value text of the multi-line row. bind looks up the four
 * descendants by ID in order and reuses the root as rootLayout. It throws a NullPointerException
 * naming the first ID it cannot find.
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

public final class ViewConfirmationOptionSingleLineBinding implements ViewBinding {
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
   * Filled by casting the root, so it is always the same object as rootView.
   */
  @NonNull
  public final LinearLayout rootLayout;

  public ViewConfirmationOptionSingleLineBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView challengeOptionIconImageView,
      @NonNull ConstraintLayout challengeOptionItemLayout,
      @NonNull AppCompatTextView labelTextView, @NonNull AppCompatImageView rightArrow,
      @NonNull LinearLayout rootLayout) {
    this.rootView = rootView;
    this.challengeOptionIconImageView = challengeOptionIconImageView;
    this.challengeOptionItemLayout = challengeOptionItemLayout;
    this.labelTextView = labelTextView;
    this.rightArrow = rightArrow;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * For example, a layout holding every ID except rightArrow passes three checks and breaks out at
   * the fourth with id set to R.id.rightArrow, and nothing is constructed.
   */
  @NonNull
  public static ViewConfirmationOptionSingleLineBinding bind(@NonNull View rootView) {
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

      // The cast comes after every lookup, so a root of the wrong type fails with a
      // ClassCastException only once all four child views were found.
      LinearLayout rootLayout = (LinearLayout) rootView;

      return new ViewConfirmationOptionSingleLineBinding((LinearLayout) rootView,
          challengeOptionIconImageView, challengeOptionItemLayout, labelTextView, rightArrow,
          rootLayout);
    }
    // Reached only by a break from the block, never after the return above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
