/*
 * Binds the configurable contact list layout: a ConstraintLayout root holding a paging list, a
 * shadow view, a sort toggle and a toolbar. inflate builds the layout and calls bind. bind
 * resolves the four children by ID, takes the root itself as rootLinearLayoutACF, and passes
 * everything to the constructor, which only stores the references.
 */
package com.meltetec.android.mcm.ui.home.detail.contact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetec.android.mcm.paging.PagingRecyclerLayout;
import com.meltetec.android.mcm.ui.customview.ScrollElevationToolbar;
import com.meltetec.android.mcm.ui.home.detail.contact.R;
import com.meltetec.android.uicomponents.helperviews.ToggleTextView;
import com.meltetec.android.uicomponents.helperviews.VerticalShadowView;

public final class FragmentConfigurableContactListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final PagingRecyclerLayout pagingRecyclerLayout;

  /**
   * Holds the root itself, not a separate child: bind casts the ConstraintLayout root into this
   * field, so it equals rootView.
   */
  @NonNull
  public final ConstraintLayout rootLinearLayoutACF;

  @NonNull
  public final VerticalShadowView shadowView;

  @NonNull
  public final ToggleTextView sortView;

  @NonNull
  public final ScrollElevationToolbar toolbar;

  public FragmentConfigurableContactListBinding(@NonNull ConstraintLayout rootView,
      @NonNull PagingRecyclerLayout pagingRecyclerLayout,
      @NonNull ConstraintLayout rootLinearLayoutACF, @NonNull VerticalShadowView shadowView,
      @NonNull ToggleTextView sortView, @NonNull ScrollElevationToolbar toolbar) {
    this.rootView = rootView;
    this.pagingRecyclerLayout = pagingRecyclerLayout;
    this.rootLinearLayoutACF = rootLinearLayoutACF;
    this.shadowView = shadowView;
    this.sortView = sortView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must be non-null. Otherwise parent only supplies layout
   * params for the unattached root.
   */
  @NonNull
  public static FragmentConfigurableContactListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_configurable_contact_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConfigurableContactListBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up. If shadowView and toolbar are both missing, the exception
    // names shadowView, since it is checked first.
    int id;
    missingId: {
      id = R.id.pagingRecyclerLayout;
      PagingRecyclerLayout pagingRecyclerLayout = ViewBindings.findChildViewById(rootView, id);
      if (pagingRecyclerLayout == null) {
        break missingId;
      }

      // Cast after pagingRecyclerLayout is found. A root that is not a ConstraintLayout throws
      // ClassCastException here.
      ConstraintLayout rootLinearLayoutACF = (ConstraintLayout) rootView;

      id = R.id.shadowView;
      VerticalShadowView shadowView = ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
        break missingId;
      }

      id = R.id.sortView;
      ToggleTextView sortView = ViewBindings.findChildViewById(rootView, id);
      if (sortView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ScrollElevationToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached once all four lookups succeed. The root goes in twice, as rootView and as
      // rootLinearLayoutACF.
      return new FragmentConfigurableContactListBinding((ConstraintLayout) rootView,
          pagingRecyclerLayout, rootLinearLayoutACF, shadowView, sortView, toolbar);
    }
    // Resolves the ID to its package:type/entry name so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
