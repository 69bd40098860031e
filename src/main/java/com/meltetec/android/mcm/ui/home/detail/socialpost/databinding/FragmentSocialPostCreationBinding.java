/*
 * Binds the views of the fragment_social_post_creation layout into typed fields: a toolbar, a
 * NoSwipeViewPager, back and next buttons, a progress bar with text and a stepper group, under a
 * ConstraintLayout root. inflate creates the layout and forwards its root to bind. bind resolves
 * each required child ID in turn and throws a NullPointerException naming the first one that is
 * absent.
 */
package com.meltetec.android.mcm.ui.home.detail.socialpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetec.android.mcm.ui.NoSwipeViewPager;
import com.meltetec.android.mcm.ui.home.detail.socialpost.R;
import com.meltetec.android.uicomponents.cells.sectionheadersandfooters.DividerView;

/**
 * This class holds a reference to the views in fragment_social_post_creation.xml and allows to get references of them.
 */
public final class FragmentSocialPostCreationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button backButton;

  @NonNull
  public final DividerView divider;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView progressText;

  /**
   * A ConstraintLayout Group controls the visibility of the views it references rather than
   * holding them as children.
   */
  @NonNull
  public final Group stepper;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final DividerView toolbarDivider;

  /**
   * The view found under this ID is assigned as NoSwipeViewPager, so it must be of that class or
   * bind throws ClassCastException.
   */
  @NonNull
  public final NoSwipeViewPager viewPager;

  public FragmentSocialPostCreationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button backButton, @NonNull DividerView divider, @NonNull Button nextButton,
      @NonNull ProgressBar progressBar, @NonNull TextView progressText, @NonNull Group stepper,
      @NonNull Toolbar toolbar, @NonNull DividerView toolbarDivider,
      @NonNull NoSwipeViewPager viewPager) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.divider = divider;
    this.nextButton = nextButton;
    this.progressBar = progressBar;
    this.progressText = progressText;
    this.stepper = stepper;
    this.toolbar = toolbar;
    this.toolbarDivider = toolbarDivider;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSocialPostCreationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, so parent only supplies layout parameters. The
    // optional addView afterwards attaches the view with the same result.
    View root = inflater.inflate(R.layout.fragment_social_post_creation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSocialPostCreationBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup jumps out of this labeled block to the error code after it. Only the return at
    // the end of the block avoids the exception.
    missingId: {
      id = R.id.backButton;
      Button backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.divider;
      DividerView divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.nextButton;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressText;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.stepper;
      // The Group is looked up like any other child, so it needs an ID in the layout even though
      // it draws nothing itself.
      Group stepper = ViewBindings.findChildViewById(rootView, id);
      if (stepper == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarDivider;
      DividerView toolbarDivider = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDivider == null) {
        break missingId;
      }

      id = R.id.viewPager;
      NoSwipeViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all nine children have been found. A root
      // of another type throws ClassCastException here.
      return new FragmentSocialPostCreationBinding((ConstraintLayout) rootView, backButton, divider,
          nextButton, progressBar, progressText, stepper, toolbar, toolbarDivider, viewPager);
    }
    // id still holds the value from the failed lookup, so the message names exactly that view's
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
