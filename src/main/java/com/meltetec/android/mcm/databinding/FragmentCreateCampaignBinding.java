/*
 * Gives typed access to the views of the fragment_create_campaign layout, whose root is a
 * CoordinatorLayout with a header, a close button, an inner ConstraintLayout and four TwoLineCell
 * entries among its descendants. inflate creates the layout detached and passes its root to bind.
 * bind resolves the seven children in a fixed order and either returns a binding holding all of
 * them or throws NullPointerException naming the first missing id.
 */
package com.meltetec.android.mcm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetec.android.mcm.R;
import com.meltetec.android.uicomponents.cells.basiccells.TwoLineCell;

public final class FragmentCreateCampaignBinding implements ViewBinding {
  /**
   * The same object as the view passed to bind, cast to CoordinatorLayout; getRoot returns it.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final ImageButton ccCloseBtn;

  /**
   * Found as a child by its own id, so it is a separate view from rootView, not the root itself.
   */
  @NonNull
  public final ConstraintLayout ccConstraintRoot;

  @NonNull
  public final TwoLineCell ccEmailButton;

  @NonNull
  public final TextView ccHeader;

  @NonNull
  public final TwoLineCell ccLandingPageButton;

  @NonNull
  public final TwoLineCell ccNuniEmailButton;

  @NonNull
  public final TwoLineCell ccSocialPostCreateButton;

  public FragmentCreateCampaignBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageButton ccCloseBtn, @NonNull ConstraintLayout ccConstraintRoot,
      @NonNull TwoLineCell ccEmailButton, @NonNull TextView ccHeader,
      @NonNull TwoLineCell ccLandingPageButton, @NonNull TwoLineCell ccNuniEmailButton,
      @NonNull TwoLineCell ccSocialPostCreateButton) {
    this.rootView = rootView;
    this.ccCloseBtn = ccCloseBtn;
    this.ccConstraintRoot = ccConstraintRoot;
    this.ccEmailButton = ccEmailButton;
    this.ccHeader = ccHeader;
    this.ccLandingPageButton = ccLandingPageButton;
    this.ccNuniEmailButton = ccNuniEmailButton;
    this.ccSocialPostCreateButton = ccSocialPostCreateButton;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateCampaignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_create_campaign, parent, false);
    // parent is used here without a null check, so passing attachToParent as true requires a
    // non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateCampaignBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its resource id left in `id`.
    int id;
    // Lookups run in field order, and the first one that returns null breaks out with its id left
    // in id, so later views are never searched.
    missingId: {
      id = R.id.ccCloseBtn;
      ImageButton ccCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (ccCloseBtn == null) {
        break missingId;
      }

      id = R.id.ccConstraintRoot;
      ConstraintLayout ccConstraintRoot = ViewBindings.findChildViewById(rootView, id);
      if (ccConstraintRoot == null) {
        break missingId;
      }

      id = R.id.ccEmailButton;
      TwoLineCell ccEmailButton = ViewBindings.findChildViewById(rootView, id);
      if (ccEmailButton == null) {
        break missingId;
      }

      id = R.id.ccHeader;
      TextView ccHeader = ViewBindings.findChildViewById(rootView, id);
      if (ccHeader == null) {
        break missingId;
      }

      id = R.id.ccLandingPageButton;
      TwoLineCell ccLandingPageButton = ViewBindings.findChildViewById(rootView, id);
      if (ccLandingPageButton == null) {
        break missingId;
      }

      id = R.id.ccNuniEmailButton;
      TwoLineCell ccNuniEmailButton = ViewBindings.findChildViewById(rootView, id);
      if (ccNuniEmailButton == null) {
        break missingId;
      }

      id = R.id.ccSocialPostCreateButton;
      TwoLineCell ccSocialPostCreateButton = ViewBindings.findChildViewById(rootView, id);
      if (ccSocialPostCreateButton == null) {
        break missingId;
      }

      // Reached only with all seven views non-null; the cast fails with ClassCastException if the
      // inflated root is some other type.
      return new FragmentCreateCampaignBinding((CoordinatorLayout) rootView, ccCloseBtn,
          ccConstraintRoot, ccEmailButton, ccHeader, ccLandingPageButton, ccNuniEmailButton,
          ccSocialPostCreateButton);
    }
    // Turns the failing id into its full resource name for the exception message, for example
    // com.meltetec.android.mcm:id/ccHeader when the header is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
