/*
 * Holds typed references to the views of the logo manager screen layout, so callers can reach them
 * without repeated id lookups. inflate builds the layout from R.layout.fragment_logo_manager and
 * passes its root to bind. bind resolves each required id beneath that root in a fixed order, and
 * constructs the binding only once all twenty are found. If any id is absent, bind throws with
 * that id's resource name rather than returning a partly filled object. The binding keeps no other
 * state: its final fields point into the view tree it was built from.
 */
package com.meltetec.android.mcm.ui.logomanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetec.android.mcm.ui.customview.ScrollElevationToolbar;
import com.meltetec.android.mcm.ui.logomanager.R;

public final class FragmentLogoManagerBinding implements ViewBinding {
  /**
   * The layout's root view itself, not a looked-up child. getRoot returns it, and bind obtains it
   * by casting the view it was given.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A ConstraintLayout found by the id container beneath rootView. It is a separate view from
   * rootView, which is never searched for by id.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final Button emptyButton;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final TextView emptyText;

  /**
   * ConstraintLayout Group helpers like this one apply their visibility to every view they
   * reference, so one call can show or hide a whole block of views.
   */
  @NonNull
  public final Group emptyViewGroup;

  @NonNull
  public final Button errorButton;

  @NonNull
  public final ImageView errorImage;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final Group errorViewGroup;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final ScrollElevationToolbar logoManagerToolbar;

  @NonNull
  public final Group logoViewGroup;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView progressTextView;

  @NonNull
  public final Button removeButton;

  @NonNull
  public final Button replaceButton;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView subtitleTextView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final ImageView toggleBackground;

  /**
   * Only stores the references and checks nothing. bind is the path that ensures each argument was
   * actually found in the same tree.
   */
  public FragmentLogoManagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull Button emptyButton,
      @NonNull ImageView emptyImage, @NonNull TextView emptyText, @NonNull Group emptyViewGroup,
      @NonNull Button errorButton, @NonNull ImageView errorImage, @NonNull TextView errorText,
      @NonNull Group errorViewGroup, @NonNull ImageView logoImage,
      @NonNull ScrollElevationToolbar logoManagerToolbar, @NonNull Group logoViewGroup,
      @NonNull ProgressBar progressBar, @NonNull TextView progressTextView,
      @NonNull Button removeButton, @NonNull Button replaceButton,
      @NonNull NestedScrollView scrollView, @NonNull TextView subtitleTextView,
      @NonNull TextView titleTextView, @NonNull ImageView toggleBackground) {
    this.rootView = rootView;
    this.container = container;
    this.emptyButton = emptyButton;
    this.emptyImage = emptyImage;
    this.emptyText = emptyText;
    this.emptyViewGroup = emptyViewGroup;
    this.errorButton = errorButton;
    this.errorImage = errorImage;
    this.errorText = errorText;
    this.errorViewGroup = errorViewGroup;
    this.logoImage = logoImage;
    this.logoManagerToolbar = logoManagerToolbar;
    this.logoViewGroup = logoViewGroup;
    this.progressBar = progressBar;
    this.progressTextView = progressTextView;
    this.removeButton = removeButton;
    this.replaceButton = replaceButton;
    this.scrollView = scrollView;
    this.subtitleTextView = subtitleTextView;
    this.titleTextView = titleTextView;
    this.toggleBackground = toggleBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLogoManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout's own root rather than
    // parent, while a non-null parent still supplies layout parameters. The view is then attached
    // by hand, so bind always receives the layout root.
    View root = inflater.inflate(R.layout.fragment_logo_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLogoManagerBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that, after a break, it still holds the id whose
    // lookup just failed.
    int id;
    // Each step assigns id before searching, and the first null result breaks out of the block.
    // Later ids are then never searched, and only the first missing one is reported, so reordering
    // the lookups changes which id appears in the error when several are absent.
    missingId: {
      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.emptyButton;
      Button emptyButton = ViewBindings.findChildViewById(rootView, id);
      if (emptyButton == null) {
        break missingId;
      }

      id = R.id.emptyImage;
      ImageView emptyImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }

      id = R.id.emptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.emptyViewGroup;
      Group emptyViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewGroup == null) {
        break missingId;
      }

      id = R.id.errorButton;
      Button errorButton = ViewBindings.findChildViewById(rootView, id);
      if (errorButton == null) {
        break missingId;
      }

      id = R.id.errorImage;
      ImageView errorImage = ViewBindings.findChildViewById(rootView, id);
      if (errorImage == null) {
        break missingId;
      }

      id = R.id.errorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.errorViewGroup;
      Group errorViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (errorViewGroup == null) {
        break missingId;
      }

      id = R.id.logoImage;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.logoManagerToolbar;
      ScrollElevationToolbar logoManagerToolbar = ViewBindings.findChildViewById(rootView, id);
      if (logoManagerToolbar == null) {
        break missingId;
      }

      id = R.id.logoViewGroup;
      Group logoViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (logoViewGroup == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressTextView;
      TextView progressTextView = ViewBindings.findChildViewById(rootView, id);
      if (progressTextView == null) {
        break missingId;
      }

      id = R.id.removeButton;
      Button removeButton = ViewBindings.findChildViewById(rootView, id);
      if (removeButton == null) {
        break missingId;
      }

      id = R.id.replaceButton;
      Button replaceButton = ViewBindings.findChildViewById(rootView, id);
      if (replaceButton == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.subtitleTextView;
      TextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.toggleBackground;
      ImageView toggleBackground = ViewBindings.findChildViewById(rootView, id);
      if (toggleBackground == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast assumes the inflated root is a
      // ConstraintLayout; any other root type fails here with ClassCastException.
      return new FragmentLogoManagerBinding((ConstraintLayout) rootView, container, emptyButton,
          emptyImage, emptyText, emptyViewGroup, errorButton, errorImage, errorText, errorViewGroup,
          logoImage, logoManagerToolbar, logoViewGroup, progressBar, progressTextView, removeButton,
          replaceButton, scrollView, subtitleTextView, titleTextView, toggleBackground);
    }
    // getResourceName turns the numeric id into its package:type/entry name, e.g. one ending in
    // id/toggleBackground, so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout lacking any required id fails here instead of producing a binding with a null
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
