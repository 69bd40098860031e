/*
 * Binds the confirm-subscriber-list layout under a ConstraintLayout root. inflate builds the
 * layout and passes its root to bind, which looks up thirteen required children and throws, naming
 * the first missing id. The root is stored twice, as rootView and as containerSCSF, both the same
 * object. Only bind checks that the views exist; the constructor takes its arguments as given.
 */
package com.meltetec.android.mcm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetec.android.mcm.R;
import com.meltetec.android.mcm.paging.PagingRecyclerLayout;
import com.meltetec.android.mcm.ui.ObservableRecyclerView;
import com.meltetec.android.mcm.ui.customview.ErrantStateView;
import com.meltetec.android.mcm.ui.customview.ToolbarSearchView;
import com.meltetec.android.mcm.ui.customview.component.ImageListItemView;
import com.meltetec.android.uicomponents.buttons.AnimatingInFab;
import com.meltetec.android.uicomponents.cells.sectionheadersandfooters.DividerView;
import com.meltetec.android.uicomponents.helperviews.VerticalShadowView;

public final class FragmentNewConfirmSubscriberListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bottomContainerSCSF;

  @NonNull
  public final VerticalShadowView bottomContainerShadowSCSF;

  @NonNull
  public final AnimatingInFab confirmFabSCSF;

  /**
   * Same object as rootView: bind casts the root instead of searching for it, because the child
   * search only looks below the root.
   */
  @NonNull
  public final ConstraintLayout containerSCSF;

  @NonNull
  public final DividerView dividerViewSCSF;

  @NonNull
  public final PagingRecyclerLayout pagingRecyclerLayoutSCSF;

  @NonNull
  public final ToolbarSearchView recipientsSearchSCSF;

  @NonNull
  public final ScrollView scrollViewSCSF;

  /**
   * searchEmptyStateSCSF and searchErrorStateSCSF share a type and differ only by id, so if their
   * ids were swapped in the layout, binding would still succeed with the two fields exchanged.
   */
  @NonNull
  public final ErrantStateView searchEmptyStateSCSF;

  @NonNull
  public final ErrantStateView searchErrorStateSCSF;

  @NonNull
  public final ProgressBar searchProgressSCSF;

  @NonNull
  public final ObservableRecyclerView searchRecyclerSCSF;

  @NonNull
  public final ImageListItemView subscribersDisplaySCSF;

  @NonNull
  public final Toolbar toolbarSCSF;

  /**
   * Does no lookups or checks; callers other than bind must pass non-null views, and pass the root
   * again as containerSCSF to match what bind builds.
   */
  public FragmentNewConfirmSubscriberListBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bottomContainerSCSF,
      @NonNull VerticalShadowView bottomContainerShadowSCSF,
      @NonNull AnimatingInFab confirmFabSCSF, @NonNull ConstraintLayout containerSCSF,
      @NonNull DividerView dividerViewSCSF,
      @NonNull PagingRecyclerLayout pagingRecyclerLayoutSCSF,
      @NonNull ToolbarSearchView recipientsSearchSCSF, @NonNull ScrollView scrollViewSCSF,
      @NonNull ErrantStateView searchEmptyStateSCSF, @NonNull ErrantStateView searchErrorStateSCSF,
      @NonNull ProgressBar searchProgressSCSF, @NonNull ObservableRecyclerView searchRecyclerSCSF,
      @NonNull ImageListItemView subscribersDisplaySCSF, @NonNull Toolbar toolbarSCSF) {
    this.rootView = rootView;
    this.bottomContainerSCSF = bottomContainerSCSF;
    this.bottomContainerShadowSCSF = bottomContainerShadowSCSF;
    this.confirmFabSCSF = confirmFabSCSF;
    this.containerSCSF = containerSCSF;
    this.dividerViewSCSF = dividerViewSCSF;
    this.pagingRecyclerLayoutSCSF = pagingRecyclerLayoutSCSF;
    this.recipientsSearchSCSF = recipientsSearchSCSF;
    this.scrollViewSCSF = scrollViewSCSF;
    this.searchEmptyStateSCSF = searchEmptyStateSCSF;
    this.searchErrorStateSCSF = searchErrorStateSCSF;
    this.searchProgressSCSF = searchProgressSCSF;
    this.searchRecyclerSCSF = searchRecyclerSCSF;
    this.subscribersDisplaySCSF = subscribersDisplaySCSF;
    this.toolbarSCSF = toolbarSCSF;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * attachToParent true with a null parent makes parent.addView throw NullPointerException; the
   * root is added only after inflation so inflate still returns the layout's own root.
   */
  @NonNull
  public static FragmentNewConfirmSubscriberListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_new_confirm_subscriber_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewConfirmSubscriberListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Lookups run in alphabetical order of id name, so the reported id is the alphabetically first
    // missing one, e.g. with searchProgressSCSF and toolbarSCSF both absent it reports
    // searchProgressSCSF.
    missingId: {
      id = R.id.bottomContainerSCSF;
      // A null here also results when rootView is not a ViewGroup, since findChildViewById then
      // finds nothing; a view with this id of another class throws ClassCastException instead.
      FrameLayout bottomContainerSCSF = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainerSCSF == null) {
        break missingId;
      }

      id = R.id.bottomContainerShadowSCSF;
      VerticalShadowView bottomContainerShadowSCSF = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainerShadowSCSF == null) {
        break missingId;
      }

      id = R.id.confirmFabSCSF;
      AnimatingInFab confirmFabSCSF = ViewBindings.findChildViewById(rootView, id);
      if (confirmFabSCSF == null) {
        break missingId;
      }

      // Cast at its alphabetical place, before the ten remaining lookups, so a root that is not a
      // ConstraintLayout throws ClassCastException even if a later view is also missing.
      ConstraintLayout containerSCSF = (ConstraintLayout) rootView;

      id = R.id.dividerViewSCSF;
      DividerView dividerViewSCSF = ViewBindings.findChildViewById(rootView, id);
      if (dividerViewSCSF == null) {
        break missingId;
      }

      id = R.id.pagingRecyclerLayoutSCSF;
      PagingRecyclerLayout pagingRecyclerLayoutSCSF = ViewBindings.findChildViewById(rootView, id);
      if (pagingRecyclerLayoutSCSF == null) {
        break missingId;
      }

      id = R.id.recipientsSearchSCSF;
      ToolbarSearchView recipientsSearchSCSF = ViewBindings.findChildViewById(rootView, id);
      if (recipientsSearchSCSF == null) {
        break missingId;
      }

      id = R.id.scrollViewSCSF;
      ScrollView scrollViewSCSF = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewSCSF == null) {
        break missingId;
      }

      id = R.id.searchEmptyStateSCSF;
      ErrantStateView searchEmptyStateSCSF = ViewBindings.findChildViewById(rootView, id);
      if (searchEmptyStateSCSF == null) {
        break missingId;
      }

      id = R.id.searchErrorStateSCSF;
      ErrantStateView searchErrorStateSCSF = ViewBindings.findChildViewById(rootView, id);
      if (searchErrorStateSCSF == null) {
        break missingId;
      }

      id = R.id.searchProgressSCSF;
      ProgressBar searchProgressSCSF = ViewBindings.findChildViewById(rootView, id);
      if (searchProgressSCSF == null) {
        break missingId;
      }

      // Declared as ObservableRecyclerView, so a plain RecyclerView carrying this id in the layout
      // throws ClassCastException rather than being reported missing.
      id = R.id.searchRecyclerSCSF;
      ObservableRecyclerView searchRecyclerSCSF = ViewBindings.findChildViewById(rootView, id);
      if (searchRecyclerSCSF == null) {
        break missingId;
      }

      id = R.id.subscribersDisplaySCSF;
      ImageListItemView subscribersDisplaySCSF = ViewBindings.findChildViewById(rootView, id);
      if (subscribersDisplaySCSF == null) {
        break missingId;
      }

      id = R.id.toolbarSCSF;
      Toolbar toolbarSCSF = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSCSF == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; rootView is cast again here, so it and
      // containerSCSF are the same ConstraintLayout.
      return new FragmentNewConfirmSubscriberListBinding((ConstraintLayout) rootView,
          bottomContainerSCSF, bottomContainerShadowSCSF, confirmFabSCSF, containerSCSF,
          dividerViewSCSF, pagingRecyclerLayoutSCSF, recipientsSearchSCSF, scrollViewSCSF,
          searchEmptyStateSCSF, searchErrorStateSCSF, searchProgressSCSF, searchRecyclerSCSF,
          subscribersDisplaySCSF, toolbarSCSF);
    }
    // For example, a missing toolbarSCSF gives "Missing required view with ID:
    // com.meltetec.android.mcm:id/toolbarSCSF"; the NullPointerException propagates out of bind
    // and inflate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
