/*
 * Binds the paging-list layout's views: an empty-state view, an error-state view, the container
 * that holds them, and an ObservableRecyclerView, all kept as public final fields. inflate puts
 * the layout's views straight into the given parent and then binds that parent, so the binding's
 * root is the caller's own ViewGroup rather than a newly inflated view. bind looks up each child
 * by id in a fixed order. It either returns a complete binding or throws, naming the first id it
 * did not find.
 */
package com.meltetec.android.mcm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetec.android.mcm.R;
import com.meltetec.android.mcm.ui.ObservableRecyclerView;
import com.meltetec.android.mcm.ui.customview.ErrantStateView;

public final class LayoutPagingRecyclerBinding implements ViewBinding {
  /**
   * Typed as a plain View because bind accepts any view and stores it without a cast.
   */
  public final View rootView;

  public final ErrantStateView emptyViewVPR;

  public final FrameLayout errantStateContainerVPR;

  public final ErrantStateView errorViewVPR;

  public final ObservableRecyclerView recyclerVPR;

  public LayoutPagingRecyclerBinding(@NonNull View rootView, @NonNull ErrantStateView emptyViewVPR,
      @NonNull FrameLayout errantStateContainerVPR, @NonNull ErrantStateView errorViewVPR,
      @NonNull ObservableRecyclerView recyclerVPR) {
    this.rootView = rootView;
    this.emptyViewVPR = emptyViewVPR;
    this.errantStateContainerVPR = errantStateContainerVPR;
    this.errorViewVPR = errorViewVPR;
    this.recyclerVPR = recyclerVPR;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPagingRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked before inflating because the layout is attached to parent, and parent then becomes
    // the root handed to bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the views to parent; its return value is ignored, and
    // parent itself is bound instead.
    inflater.inflate(R.layout.layout_paging_recycler, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutPagingRecyclerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.empty_view_VPR;
      ErrantStateView emptyViewVPR = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewVPR == null) {
        break missingId;
      }

      id = R.id.errantStateContainer_VPR;
      FrameLayout errantStateContainerVPR = ViewBindings.findChildViewById(rootView, id);
      if (errantStateContainerVPR == null) {
        break missingId;
      }

      id = R.id.error_view_VPR;
      ErrantStateView errorViewVPR = ViewBindings.findChildViewById(rootView, id);
      if (errorViewVPR == null) {
        break missingId;
      }

      id = R.id.recycler_VPR;
      ObservableRecyclerView recyclerVPR = ViewBindings.findChildViewById(rootView, id);
      if (recyclerVPR == null) {
        break missingId;
      }

      return new LayoutPagingRecyclerBinding(rootView, emptyViewVPR, errantStateContainerVPR,
          errorViewVPR, recyclerVPR);
    }
    // Reached only through a break, so id still holds the last id tried. For example, if the empty
    // view and the container exist but error_view_VPR does not, the message names error_view_VPR.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
