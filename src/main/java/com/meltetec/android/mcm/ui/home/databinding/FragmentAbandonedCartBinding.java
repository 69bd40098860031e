/*
 * Binds the abandoned cart screen layout, a ConstraintLayout with a toolbar, a review button, a
 * save draft button and a bottom container, to typed fields. inflate creates it detached, attaches
 * it when asked and hands it to bind. bind checks four child ids in order and throws naming the
 * first one absent. The root itself doubles as abandonedCartRoot.
 */
package com.meltetec.android.mcm.ui.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetec.android.mcm.ui.home.R;
import com.meltetec.android.uicomponents.buttons.MCButton;

public final class FragmentAbandonedCartBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MCButton abandonedCartReviewButton;

  /**
   * Same object as rootView; bind takes it from the root instead of searching the children.
   */
  @NonNull
  public final ConstraintLayout abandonedCartRoot;

  @NonNull
  public final Button abandonedCartSaveDraftButton;

  @NonNull
  public final Toolbar abandonedCartToolbar;

  public FragmentAbandonedCartBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout abandonedCartBottomContainer,
      @NonNull MCButton abandonedCartReviewButton, @NonNull ConstraintLayout abandonedCartRoot,
      @NonNull Button abandonedCartSaveDraftButton, @NonNull Toolbar abandonedCartToolbar) {
    this.rootView = rootView;
    this.abandonedCartReviewButton = abandonedCartReviewButton;
    this.abandonedCartRoot = abandonedCartRoot;
    this.abandonedCartSaveDraftButton = abandonedCartSaveDraftButton;
    this.abandonedCartToolbar = abandonedCartToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAbandonedCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so inflate returns the layout root rather than the parent; addView then
    // attaches it only when requested.
    View root = inflater.inflate(R.layout.fragment_abandoned_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAbandonedCartBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup assigns id first, so a break carries the id of the view that was not found. If
    // abandonedCartSaveDraftButton is absent, the thrown message names that id, since the earlier
    // container and review button lookups had already passed.
    missingId: {
      id = R.id.abandonedCartBottomContainer;
      LinearLayout abandonedCartBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (abandonedCartBottomContainer == null) {
        break missingId;
      }

      id = R.id.abandonedCartReviewButton;
      MCButton abandonedCartReviewButton = ViewBindings.findChildViewById(rootView, id);
      if (abandonedCartReviewButton == null) {
        break missingId;
      }

      // A cast of the root rather than a lookup, so it never breaks out; a root of another type
      // throws ClassCastException here.
      ConstraintLayout abandonedCartRoot = (ConstraintLayout) rootView;

      id = R.id.abandonedCartSaveDraftButton;
      Button abandonedCartSaveDraftButton = ViewBindings.findChildViewById(rootView, id);
      if (abandonedCartSaveDraftButton == null) {
        break missingId;
      }

      id = R.id.abandonedCartToolbar;
      Toolbar abandonedCartToolbar = ViewBindings.findChildViewById(rootView, id);
      if (abandonedCartToolbar == null) {
        break missingId;
      }

      return new FragmentAbandonedCartBinding((ConstraintLayout) rootView,
          abandonedCartBottomContainer, abandonedCartReviewButton, abandonedCartRoot,
          abandonedCartSaveDraftButton, abandonedCartToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
