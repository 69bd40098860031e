/*
 * Binds the product retargeting screen layout, a ConstraintLayout holding a toolbar, a review
 * button, a save draft button and a bottom container, to typed fields. inflate builds it detached,
 * attaches it when asked, and calls bind. bind checks four child ids in order and throws naming
 * the first absent one.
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

public final class FragmentProductRetargetingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView_;

  @NonNull
  public final MCButton reviewButton;

  /**
   * Holds the same object as rootView_, since bind passes the cast root for both constructor
   * arguments; getRoot returns rootView_.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button saveDraftButton;

  @NonNull
  public final Toolbar toolbarPRE;

  public FragmentProductRetargetingBinding(@NonNull ConstraintLayout rootView_,
      @NonNull LinearLayout bottomContainer, @NonNull MCButton reviewButton,
      @NonNull ConstraintLayout rootView, @NonNull Button saveDraftButton,
      @NonNull Toolbar toolbarPRE) {
    this.rootView_ = rootView_;
    this.reviewButton = reviewButton;
    this.rootView = rootView;
    this.saveDraftButton = saveDraftButton;
    this.toolbarPRE = toolbarPRE;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static FragmentProductRetargetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind receives the layout root; addView attaches it only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_product_retargeting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductRetargetingBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so that a break reports the view that was missing; for
    // example, an absent toolbar_PRE leaves id at R.id.toolbar_PRE.
    missingId: {
      id = R.id.bottomContainer;
      LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.reviewButton;
      MCButton reviewButton = ViewBindings.findChildViewById(rootView, id);
      if (reviewButton == null) {
        break missingId;
      }

      // The root is cast, not searched for, and reused for both root fields; a root of another
      // type throws ClassCastException.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.saveDraftButton;
      Button saveDraftButton = ViewBindings.findChildViewById(rootView, id);
      if (saveDraftButton == null) {
        break missingId;
      }

      id = R.id.toolbar_PRE;
      Toolbar toolbarPRE = ViewBindings.findChildViewById(rootView, id);
      if (toolbarPRE == null) {
        break missingId;
      }

      return new FragmentProductRetargetingBinding(rootView_, bottomContainer,
          reviewButton, rootView_, saveDraftButton, toolbarPRE);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
