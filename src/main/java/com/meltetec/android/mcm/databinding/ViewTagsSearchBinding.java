/*
 * Binds the view_tags_search layout under one root: a close ImageView, a create-tag OneLineCell, a
 * DividerView, an EditText, a ProgressBar and a RecyclerView. inflate attaches the layout to
 * parent and binds on parent, so parent is rootView and getRoot returns it. bind looks the six ids
 * up in field order and throws a NullPointerException naming the first missing id, so a returned
 * binding has every field set.
 */
package com.meltetec.android.mcm.databinding;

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

import com.meltetec.android.mcm.R;
import com.meltetec.android.uicomponents.cells.basiccells.OneLineCell;
import com.meltetec.android.uicomponents.cells.sectionheadersandfooters.DividerView;

public final class ViewTagsSearchBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final OneLineCell createTagOneLineCell;

  @NonNull
  public final DividerView dividerView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  public ViewTagsSearchBinding(@NonNull View rootView, @NonNull ImageView closeButton,
      @NonNull OneLineCell createTagOneLineCell, @NonNull DividerView dividerView,
      @NonNull EditText editText, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.createTagOneLineCell = createTagOneLineCell;
    this.dividerView = dividerView;
    this.editText = editText;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTagsSearchBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The views are attached immediately and become children of parent. findChildViewById then
    // searches parent's children from first to last, so views already in parent with one of these
    // ids would be found before the new ones.
    inflater.inflate(R.layout.view_tags_search, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewTagsSearchBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    // Example: if only progressBar is missing, the lookups from closeButton through editText
    // succeed, id becomes R.id.progressBar, and recyclerView is never searched.
    missingId: {
      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.createTagOneLineCell;
      // If the view with this id is not a OneLineCell, the assignment fails with
      // ClassCastException instead of the missing-view error below.
      OneLineCell createTagOneLineCell = ViewBindings.findChildViewById(rootView, id);
      if (createTagOneLineCell == null) {
        break missingId;
      }

      id = R.id.dividerView;
      DividerView dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ViewTagsSearchBinding(rootView, closeButton, createTagOneLineCell, dividerView,
          editText, progressBar, recyclerView);
    }
    // getResourceName gives the full package:id/name form for the message, and it throws if id is
    // not a resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
