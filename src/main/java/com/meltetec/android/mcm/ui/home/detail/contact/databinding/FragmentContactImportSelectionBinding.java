/*
 * Holds typed references to the views of the contact import selection screen, so callers do not
 * repeat id lookups. inflate builds the view tree from R.layout.fragment_contact_import_selection
 * and hands its root to bind. bind looks up each required view by id and builds the binding only
 * when every one is found. The root ConstraintLayout is stored twice, as rootView and as
 * containerCIS. The first missing view stops binding with a NullPointerException that names its
 * id.
 */
package com.meltetec.android.mcm.ui.home.detail.contact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetec.android.mcm.ui.customview.ErrantStateView;
import com.meltetec.android.mcm.ui.customview.ScrollElevationToolbar;
import com.meltetec.android.mcm.ui.home.detail.contact.R;
import com.meltetec.android.uicomponents.cells.sectionheadersandfooters.DividerView;
import com.meltetec.android.uicomponents.helperviews.VerticalShadowView;

public final class FragmentContactImportSelectionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView contactsCIS;

  @NonNull
  public final ConstraintLayout containerCIS;

  @NonNull
  public final ErrantStateView emptyCIS;

  @NonNull
  public final ErrantStateView errorCIS;

  @NonNull
  public final ProgressBar progressCIS;

  @NonNull
  public final TextView progressLabelCIS;

  @NonNull
  public final Button selectAllButtonCIS;

  @NonNull
  public final FrameLayout selectAllContainerCIS;

  @NonNull
  public final VerticalShadowView selectAllShadowCIS;

  @NonNull
  public final ScrollElevationToolbar toolbarCIS;

  @NonNull
  public final DividerView toolbarDividerCIS;

  /**
   * Stores the views exactly as given. Only bind guarantees that each one is non-null and that
   * containerCIS is the same object as rootView.
   */
  public FragmentContactImportSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView contactsCIS, @NonNull ConstraintLayout containerCIS,
      @NonNull ErrantStateView emptyCIS, @NonNull ErrantStateView errorCIS,
      @NonNull ProgressBar progressCIS, @NonNull TextView progressLabelCIS,
      @NonNull Button selectAllButtonCIS, @NonNull FrameLayout selectAllContainerCIS,
      @NonNull VerticalShadowView selectAllShadowCIS, @NonNull ScrollElevationToolbar toolbarCIS,
      @NonNull DividerView toolbarDividerCIS) {
    this.rootView = rootView;
    this.contactsCIS = contactsCIS;
    this.containerCIS = containerCIS;
    this.emptyCIS = emptyCIS;
    this.errorCIS = errorCIS;
    this.progressCIS = progressCIS;
    this.progressLabelCIS = progressLabelCIS;
    this.selectAllButtonCIS = selectAllButtonCIS;
    this.selectAllContainerCIS = selectAllContainerCIS;
    this.selectAllShadowCIS = selectAllShadowCIS;
    this.toolbarCIS = toolbarCIS;
    this.toolbarDividerCIS = toolbarDividerCIS;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the inflated root, the view a fragment hands back as its content.
    return rootView;
  }

  @NonNull
  public static FragmentContactImportSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params are built for that parent, but attaching is
    // always false here. When attaching is requested, addView below does it, so bind receives the
    // same root in both cases.
    View root = inflater.inflate(R.layout.fragment_contact_import_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactImportSelectionBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its resource id in id before the lookup. When a lookup returns null, the
    // break leaves the block with id naming exactly that view. Lookups run in a fixed order, so
    // only the first missing view is reported.
    missingId: {
      id = R.id.contactsCIS;
      RecyclerView contactsCIS = ViewBindings.findChildViewById(rootView, id);
      if (contactsCIS == null) {
        break missingId;
      }

      // No lookup is needed here, because containerCIS is the root itself cast to
      // ConstraintLayout. A root of any other type fails at this cast with ClassCastException.
      ConstraintLayout containerCIS = (ConstraintLayout) rootView;

      id = R.id.emptyCIS;
      ErrantStateView emptyCIS = ViewBindings.findChildViewById(rootView, id);
      if (emptyCIS == null) {
        break missingId;
      }

      id = R.id.errorCIS;
      ErrantStateView errorCIS = ViewBindings.findChildViewById(rootView, id);
      if (errorCIS == null) {
        break missingId;
      }

      id = R.id.progressCIS;
      ProgressBar progressCIS = ViewBindings.findChildViewById(rootView, id);
      if (progressCIS == null) {
        break missingId;
      }

      id = R.id.progressLabelCIS;
      TextView progressLabelCIS = ViewBindings.findChildViewById(rootView, id);
      if (progressLabelCIS == null) {
        break missingId;
      }

      id = R.id.selectAllButtonCIS;
      Button selectAllButtonCIS = ViewBindings.findChildViewById(rootView, id);
      if (selectAllButtonCIS == null) {
        break missingId;
      }

      id = R.id.selectAllContainerCIS;
      FrameLayout selectAllContainerCIS = ViewBindings.findChildViewById(rootView, id);
      if (selectAllContainerCIS == null) {
        break missingId;
      }

      id = R.id.selectAllShadowCIS;
      VerticalShadowView selectAllShadowCIS = ViewBindings.findChildViewById(rootView, id);
      if (selectAllShadowCIS == null) {
        break missingId;
      }

      id = R.id.toolbarCIS;
      ScrollElevationToolbar toolbarCIS = ViewBindings.findChildViewById(rootView, id);
      if (toolbarCIS == null) {
        break missingId;
      }

      id = R.id.toolbarDividerCIS;
      DividerView toolbarDividerCIS = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDividerCIS == null) {
        break missingId;
      }

      // Reached only after every lookup has succeeded. rootView is cast once more for the root
      // field, so rootView and containerCIS refer to the same object.
      return new FragmentContactImportSelectionBinding((ConstraintLayout) rootView, contactsCIS,
          containerCIS, emptyCIS, errorCIS, progressCIS, progressLabelCIS, selectAllButtonCIS,
          selectAllContainerCIS, selectAllShadowCIS, toolbarCIS, toolbarDividerCIS);
    }
    // getResourceName turns the numeric id into its package:type/entry name. For example, a
    // missing toolbarCIS gives a message ending in id/toolbarCIS.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
