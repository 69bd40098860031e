/*
 * Gives typed access to the views of the web-view layout: a toolbar, a card, a frame, a progress
 * bar, a divider, and a subtitle row with its text. inflate builds the tree from
 * R.layout.fragment_web_view and delegates to bind. bind looks up all seven children by id in a
 * fixed order and throws a NullPointerException naming the first one missing. The root is a
 * LinearLayout, and getRoot returns that type.
 */
package com.meltetec.android.mcm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.meltetec.android.mcm.R;
import com.meltetec.android.uicomponents.cells.sectionheadersandfooters.DividerView;

public final class FragmentWebViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final DividerView dividerView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * A child LinearLayout found by id, separate from rootView, which is taken by cast.
   */
  @NonNull
  public final LinearLayout subtitleLinearLayout;

  @NonNull
  public final TextView subtitleTextView;

  /**
   * Typed as the AppCompat Toolbar. A view of another class under this id makes the assignment in
   * bind throw ClassCastException.
   */
  @NonNull
  public final Toolbar toolbar;

  public FragmentWebViewBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView cardView, @NonNull DividerView dividerView,
      @NonNull FrameLayout frameLayout, @NonNull ProgressBar progressBar,
      @NonNull LinearLayout subtitleLinearLayout, @NonNull TextView subtitleTextView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.dividerView = dividerView;
    this.frameLayout = frameLayout;
    this.progressBar = progressBar;
    this.subtitleLinearLayout = subtitleLinearLayout;
    this.subtitleTextView = subtitleTextView;
    this.toolbar = toolbar;
  }

  /**
   * Narrows the return type to LinearLayout, so callers get the layout type without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so parent only provides layout parameters. Passing attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cardView;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.dividerView;
      DividerView dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.subtitleLinearLayout;
      LinearLayout subtitleLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (subtitleLinearLayout == null) {
        break missingId;
      }

      id = R.id.subtitleTextView;
      TextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed. A root that is not a LinearLayout throws
      // ClassCastException here.
      return new FragmentWebViewBinding((LinearLayout) rootView, cardView, dividerView, frameLayout,
          progressBar, subtitleLinearLayout, subtitleTextView, toolbar);
    }
    // If the progress bar is missing, id holds R.id.progressBar, the three later views are not
    // searched, and the message names that id's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
