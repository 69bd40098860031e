/*
 * Binds the one-click welcome layout. inflate builds the tree from its layout resource and passes
 * the root to bind, which looks up the child views by id and throws a NullPointerException naming
 * the first id it cannot find. The root itself serves both as rootView and as containerParent, so
 * both fields refer to the same ConstraintLayout.
 */
package com.meltetec.android.mcm.automationdetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetec.android.mcm.automationdetail.R;
import com.meltetec.android.uicomponents.buttons.MCButton;

public final class FragmentOneClickWelcomeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout containerParent;

  @NonNull
  public final MCButton getStartedButton;

  @NonNull
  public final MCButton saveDraftButton;

  @NonNull
  public final TextView subheaderTextView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Stores the given views without checking them. bind reaches this only after every lookup has
   * succeeded, and it passes the root twice, as rootView and as containerParent.
   */
  public FragmentOneClickWelcomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout containerActions, @NonNull ConstraintLayout containerParent,
      @NonNull MCButton getStartedButton, @NonNull TextView headerTextView,
      @NonNull MCButton saveDraftButton, @NonNull TextView subheaderTextView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.containerParent = containerParent;
    this.getStartedButton = getStartedButton;
    this.saveDraftButton = saveDraftButton;
    this.subheaderTextView = subheaderTextView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOneClickWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the inflated root, not the parent, comes back. When
    // attachToParent is true, the parent must be non-null because addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_one_click_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOneClickWelcomeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block to the throw below, with id holding the id that was
    // not found.
    missingId: {
      id = R.id.containerActions;
      LinearLayout containerActions = ViewBindings.findChildViewById(rootView, id);
      if (containerActions == null) {
        break missingId;
      }

      // No lookup is made here: the root is reused as containerParent, so a root that is not a
      // ConstraintLayout throws ClassCastException at this cast, once containerActions has been
      // found and before the remaining lookups run.
      ConstraintLayout containerParent = (ConstraintLayout) rootView;

      id = R.id.getStartedButton;
      MCButton getStartedButton = ViewBindings.findChildViewById(rootView, id);
      if (getStartedButton == null) {
        break missingId;
      }

      id = R.id.headerTextView;
      TextView headerTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }

      id = R.id.saveDraftButton;
      MCButton saveDraftButton = ViewBindings.findChildViewById(rootView, id);
      if (saveDraftButton == null) {
        break missingId;
      }

      id = R.id.subheaderTextView;
      TextView subheaderTextView = ViewBindings.findChildViewById(rootView, id);
      if (subheaderTextView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentOneClickWelcomeBinding((ConstraintLayout) rootView, containerActions,
          containerParent, getStartedButton, headerTextView, saveDraftButton, subheaderTextView,
          toolbar);
    }
    // For example, if headerTextView is absent, containerActions and getStartedButton are found
    // first, then id is left as R.id.headerTextView and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
