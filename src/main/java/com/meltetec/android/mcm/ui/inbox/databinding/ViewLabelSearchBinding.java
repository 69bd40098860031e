/*
 * Binds a label-search view made of a close button, create-label cell, divider, progress bar,
 * search input and results list. Unlike the row bindings, inflate always adds the layout's views
 * into a caller-given parent. The binding's root is that parent, so getRoot returns the caller's
 * own ViewGroup rather than a newly created view. bind accepts any View, searches it for six ids
 * in a fixed order, and throws NullPointerException naming the first one not found.
 */
package com.meltetec.android.mcm.ui.inbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetec.android.mcm.ui.inbox.R;
import com.meltetec.android.uicomponents.cells.basiccells.OneLineCell;
import com.meltetec.android.uicomponents.cells.sectionheadersandfooters.DividerView;

public final class ViewLabelSearchBinding implements ViewBinding {
  /**
   * The root is typed View because it is whatever container the caller passed in, not a layout
   * root of a fixed type.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView closeButtonVLS;

  @NonNull
  public final OneLineCell createLabelCellVLS;

  @NonNull
  public final DividerView dividerViewVLS;

  @NonNull
  public final ProgressBar progressBarVLS;

  @NonNull
  public final EditText searchInputVLS;

  @NonNull
  public final RecyclerView searchResultsVLS;

  public ViewLabelSearchBinding(@NonNull View rootView, @NonNull ImageView closeButtonVLS,
      @NonNull OneLineCell createLabelCellVLS, @NonNull DividerView dividerViewVLS,
      @NonNull ProgressBar progressBarVLS, @NonNull EditText searchInputVLS,
      @NonNull RecyclerView searchResultsVLS) {
    this.rootView = rootView;
    this.closeButtonVLS = closeButtonVLS;
    this.createLabelCellVLS = createLabelCellVLS;
    this.dividerViewVLS = dividerViewVLS;
    this.progressBarVLS = progressBarVLS;
    this.searchInputVLS = searchInputVLS;
    this.searchResultsVLS = searchResultsVLS;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLabelSearchBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Null is checked explicitly because the layout is inflated into parent and bound on it; a
    // null parent fails here with the message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, the two-argument inflate attaches the inflated content to parent, and
    // bind then runs on parent itself so the six children are found inside it.
    inflater.inflate(R.layout.view_label_search, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewLabelSearchBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run from closeButton_VLS to searchResults_VLS; id keeps the last one tried, so the
    // error names the earliest missing view.
    missingId: {
      id = R.id.closeButton_VLS;
      ImageView closeButtonVLS = ViewBindings.findChildViewById(rootView, id);
      if (closeButtonVLS == null) {
        break missingId;
      }

      id = R.id.createLabelCell_VLS;
      OneLineCell createLabelCellVLS = ViewBindings.findChildViewById(rootView, id);
      if (createLabelCellVLS == null) {
        break missingId;
      }

      id = R.id.dividerView_VLS;
      DividerView dividerViewVLS = ViewBindings.findChildViewById(rootView, id);
      if (dividerViewVLS == null) {
        break missingId;
      }

      id = R.id.progressBar_VLS;
      ProgressBar progressBarVLS = ViewBindings.findChildViewById(rootView, id);
      if (progressBarVLS == null) {
        break missingId;
      }

      id = R.id.searchInput_VLS;
      EditText searchInputVLS = ViewBindings.findChildViewById(rootView, id);
      if (searchInputVLS == null) {
        break missingId;
      }

      id = R.id.searchResults_VLS;
      RecyclerView searchResultsVLS = ViewBindings.findChildViewById(rootView, id);
      if (searchResultsVLS == null) {
        break missingId;
      }

      // No cast is needed, since rootView is stored as a plain View.
      return new ViewLabelSearchBinding(rootView, closeButtonVLS, createLabelCellVLS,
          dividerViewVLS, progressBarVLS, searchInputVLS, searchResultsVLS);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
