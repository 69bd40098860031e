/*
 * Binds the views of fragment_select_campaign_tag. inflate creates the tree and bind resolves six
 * required descendants: a paging list, an AnimatingInFab save button, a nested ConstraintLayout
 * container, a TwoLineCell label, a shadow and an androidx Toolbar. The result keeps them beside
 * the root ConstraintLayout. Callers reach every view through these final fields and the root
 * through getRoot.
 */
package com.meltetec.android.mcm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetec.android.mcm.R;
import com.meltetec.android.mcm.paging.PagingRecyclerLayout;
import com.meltetec.android.uicomponents.buttons.AnimatingInFab;
import com.meltetec.android.uicomponents.cells.basiccells.TwoLineCell;
import com.meltetec.android.uicomponents.helperviews.VerticalShadowView;

/**
 * A view binding class for the layout file R.layout.fragment_select_campaign_tag.
 */
public final class FragmentSelectCampaignTagBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final PagingRecyclerLayout pagingRecyclerLayoutSCT;

  @NonNull
  public final AnimatingInFab saveButtonSCT;

  /**
   * This field has the same type as rootView, but it is found through a search of the root's
   * children and their subtrees, which never returns the root itself, so it is a separate nested
   * layout.
   */
  @NonNull
  public final ConstraintLayout selectedRecipientsContainerSCT;

  @NonNull
  public final TwoLineCell selectedRecipientsLabelSCT;

  @NonNull
  public final VerticalShadowView selectedRecipientsShadowSCT;

  @NonNull
  public final Toolbar toolbarSCT;

  /**
   * Stores all seven references unchecked; code building a binding this way skips the missing-view
   * error that bind raises.
   */
  public FragmentSelectCampaignTagBinding(@NonNull ConstraintLayout rootView,
      @NonNull PagingRecyclerLayout pagingRecyclerLayoutSCT,
      @NonNull AnimatingInFab saveButtonSCT,
      @NonNull ConstraintLayout selectedRecipientsContainerSCT,
      @NonNull TwoLineCell selectedRecipientsLabelSCT,
      @NonNull VerticalShadowView selectedRecipientsShadowSCT, @NonNull Toolbar toolbarSCT) {
    this.rootView = rootView;
    this.pagingRecyclerLayoutSCT = pagingRecyclerLayoutSCT;
    this.saveButtonSCT = saveButtonSCT;
    this.selectedRecipientsContainerSCT = selectedRecipientsContainerSCT;
    this.selectedRecipientsLabelSCT = selectedRecipientsLabelSCT;
    this.selectedRecipientsShadowSCT = selectedRecipientsShadowSCT;
    this.toolbarSCT = toolbarSCT;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectCampaignTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams while false defers attachment to the branch below. Calling
    // with attachToParent true and a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_select_campaign_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectCampaignTagBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the error.
    int id;
    // Checks run in alphabetical field order. If only selectedRecipientsLabelSCT is missing, the
    // pager, save button and container resolve, then the break leaves id at
    // R.id.selectedRecipientsLabelSCT, and the thrown message names that view. A root that is not
    // a ViewGroup fails on the first lookup.
    missingId: {
      id = R.id.pagingRecyclerLayoutSCT;
      PagingRecyclerLayout pagingRecyclerLayoutSCT = ViewBindings.findChildViewById(rootView, id);
      if (pagingRecyclerLayoutSCT == null) {
        break missingId;
      }

      id = R.id.saveButtonSCT;
      AnimatingInFab saveButtonSCT = ViewBindings.findChildViewById(rootView, id);
      if (saveButtonSCT == null) {
        break missingId;
      }

      id = R.id.selectedRecipientsContainerSCT;
      ConstraintLayout selectedRecipientsContainerSCT = ViewBindings.findChildViewById(rootView, id);
      if (selectedRecipientsContainerSCT == null) {
        break missingId;
      }

      id = R.id.selectedRecipientsLabelSCT;
      TwoLineCell selectedRecipientsLabelSCT = ViewBindings.findChildViewById(rootView, id);
      if (selectedRecipientsLabelSCT == null) {
        break missingId;
      }

      id = R.id.selectedRecipientsShadowSCT;
      VerticalShadowView selectedRecipientsShadowSCT = ViewBindings.findChildViewById(rootView, id);
      if (selectedRecipientsShadowSCT == null) {
        break missingId;
      }

      id = R.id.toolbarSCT;
      Toolbar toolbarSCT = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSCT == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new FragmentSelectCampaignTagBinding((ConstraintLayout) rootView,
          pagingRecyclerLayoutSCT, saveButtonSCT, selectedRecipientsContainerSCT,
          selectedRecipientsLabelSCT, selectedRecipientsShadowSCT, toolbarSCT);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
