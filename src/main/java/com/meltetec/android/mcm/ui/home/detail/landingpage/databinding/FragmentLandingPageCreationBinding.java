/*
 * Holds typed references to the views of the fragment_landing_page_creation layout, so callers
 * reach each widget through a field instead of repeated lookups. Callers either call inflate,
 * which creates the view tree and hands its root to bind, or pass an existing root straight to
 * bind. bind looks up nine child views by id, stops at the first one that is absent and throws
 * with that id's resource name, and otherwise builds the binding with the root cast to
 * ConstraintLayout. All fields are final and set once in the constructor.
 */
package com.meltetec.android.mcm.ui.home.detail.landingpage.databinding;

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
import com.meltetec.android.mcm.ui.home.detail.landingpage.R;
import com.meltetec.android.uicomponents.cells.sectionheadersandfooters.DividerView;

/**
 * The constructor performs no checks of its own, so building an instance directly skips the
 * lookups and failure reporting that bind performs.
 */
public final class FragmentLandingPageCreationBinding implements ViewBinding {
  /**
   * The same root view object that was passed to bind; getRoot returns it unchanged.
   */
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
   * A ConstraintLayout Group references other views by id rather than containing them, so it is a
   * helper that acts on those views together.
   */
  @NonNull
  public final Group stepper;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final DividerView toolbarDivider;

  @NonNull
  public final NoSwipeViewPager viewPager;

  /**
   * Arguments are positional and several share a type (two Buttons, two DividerViews), so swapping
   * two of them would still compile but wire the wrong views.
   */
  public FragmentLandingPageCreationBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentLandingPageCreationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated detached (false), while parent is still passed so that its
    // layout parameters apply to the new root.
    View root = inflater.inflate(R.layout.fragment_landing_page_creation, parent, false);
    // Attaching is done by hand after inflation, so the root joins parent only when attachToParent
    // is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLandingPageCreationBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id of the view
    // that could not be found.
    int id;
    missingId: {
      // Each id is stored before its lookup, and the lookups run in a fixed order, so when several
      // views are absent the first one in this order is the one reported.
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

      // Reached only when all nine lookups succeed; the cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new FragmentLandingPageCreationBinding((ConstraintLayout) rootView, backButton,
          divider, nextButton, progressBar, progressText, stepper, toolbar, toolbarDivider,
          viewPager);
    }
    // Converts the numeric id into its full resource name for the message; for example, an absent
    // nextButton breaks out at the third lookup and the exception names nextButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
