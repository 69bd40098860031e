/*
 * Binds the fragment_landing_page_create_statement layout, whose root is a ConstraintLayout, to
 * typed references for an AnimatingInFab, an EditText, a NestedScrollView and two TextViews.
 * inflate builds the layout and passes its root to bind, which looks up each child by id and
 * throws, naming the first one that is missing. rootView_ and rootView both hold the same root
 * object: getRoot returns rootView_, and rootView is the field that callers reach by that name.
 */
package com.meltetec.android.mcm.ui.home.detail.landingpage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetec.android.mcm.ui.home.detail.landingpage.R;
import com.meltetec.android.uicomponents.buttons.AnimatingInFab;

public final class FragmentLandingPageCreateStatementBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind sets it to the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout rootView_;

  @NonNull
  public final AnimatingInFab doneFab;

  @NonNull
  public final EditText editText;

  /**
   * Filled by bind from the root itself rather than from a child lookup, so it is not a separate
   * view.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * The first argument is stored in rootView_ and the fourth in rootView; bind passes the same
   * root in both positions.
   */
  public FragmentLandingPageCreateStatementBinding(@NonNull ConstraintLayout rootView_,
      @NonNull AnimatingInFab doneFab, @NonNull EditText editText,
      @NonNull ConstraintLayout rootView, @NonNull NestedScrollView scrollView,
      @NonNull TextView subtitleText, @NonNull TextView titleText) {
    this.rootView_ = rootView_;
    this.doneFab = doneFab;
    this.editText = editText;
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static FragmentLandingPageCreateStatementBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_landing_page_create_statement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLandingPageCreateStatementBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.doneFab;
      AnimatingInFab doneFab = ViewBindings.findChildViewById(rootView, id);
      if (doneFab == null) {
        break missingId;
      }

      id = R.id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      // This cast runs after doneFab and editText are found but before scrollView is looked up, so
      // a root that is not a ConstraintLayout fails here with ClassCastException.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast again and becomes the rootView_ field, while the local rootView_ becomes
      // the rootView field, so both fields refer to the one root.
      return new FragmentLandingPageCreateStatementBinding((ConstraintLayout) rootView, doneFab,
          editText, rootView_, scrollView, subtitleText, titleText);
    }
    // id holds whichever of the five lookups failed first, and its resource name goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
