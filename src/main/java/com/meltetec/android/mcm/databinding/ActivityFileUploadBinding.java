/*
 * Holds typed references to the views of the activity_file_upload layout, whose root is a
 * CoordinatorLayout. inflate() inflates the layout detached, optionally adds it to a parent, and
 * then hands the root to bind(), which looks up each child by id in a fixed order. bind() either
 * returns a binding with all eight child views set or throws naming the first id it could not
 * find, so a binding never holds a null view.
 */
package com.meltetec.android.mcm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetec.android.mcm.R;
import com.meltetec.android.mcm.ui.customview.ScrollElevationToolbar;

public final class ActivityFileUploadBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatSpinner accountsFU;

  @NonNull
  public final TextView filesToUploadFU;

  @NonNull
  public final AppCompatSpinner foldersFU;

  @NonNull
  public final TextView foldersLabelFU;

  @NonNull
  public final TextView invalidPermissionsFU;

  @NonNull
  public final RecyclerView rvFilesFU;

  @NonNull
  public final TextView singleAccountNameFU;

  @NonNull
  public final ScrollElevationToolbar toolbarFU;

  /**
   * Stores the views as given without checking them, so any caller other than bind() must supply
   * non-null views itself.
   */
  public ActivityFileUploadBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatSpinner accountsFU, @NonNull TextView filesToUploadFU,
      @NonNull AppCompatSpinner foldersFU, @NonNull TextView foldersLabelFU,
      @NonNull TextView invalidPermissionsFU, @NonNull RecyclerView rvFilesFU,
      @NonNull TextView singleAccountNameFU, @NonNull ScrollElevationToolbar toolbarFU) {
    this.rootView = rootView;
    this.accountsFU = accountsFU;
    this.filesToUploadFU = filesToUploadFU;
    this.foldersFU = foldersFU;
    this.foldersLabelFU = foldersLabelFU;
    this.invalidPermissionsFU = invalidPermissionsFU;
    this.rvFilesFU = rvFilesFU;
    this.singleAccountNameFU = singleAccountNameFU;
    this.toolbarFU = toolbarFU;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFileUploadBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's own layout params are ignored by the inflater and the view is
    // not added anywhere; the caller must place it, for example as activity content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFileUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach even when the caller asked to, so root is always the
    // layout's own root rather than the parent; passing parent still lets its layout params apply.
    View root = inflater.inflate(R.layout.activity_file_upload, parent, false);
    if (attachToParent) {
      // parent is @Nullable, so calling with attachToParent true and a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFileUploadBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is updated before each lookup, so after a break it still names the view that failed, and
    // no later views are searched.
    missingId: {
      id = R.id.accountsFU;
      AppCompatSpinner accountsFU = ViewBindings.findChildViewById(rootView, id);
      if (accountsFU == null) {
        break missingId;
      }

      id = R.id.filesToUploadFU;
      TextView filesToUploadFU = ViewBindings.findChildViewById(rootView, id);
      if (filesToUploadFU == null) {
        break missingId;
      }

      id = R.id.foldersFU;
      AppCompatSpinner foldersFU = ViewBindings.findChildViewById(rootView, id);
      if (foldersFU == null) {
        break missingId;
      }

      id = R.id.foldersLabelFU;
      TextView foldersLabelFU = ViewBindings.findChildViewById(rootView, id);
      if (foldersLabelFU == null) {
        break missingId;
      }

      id = R.id.invalidPermissionsFU;
      TextView invalidPermissionsFU = ViewBindings.findChildViewById(rootView, id);
      if (invalidPermissionsFU == null) {
        break missingId;
      }

      id = R.id.rvFilesFU;
      RecyclerView rvFilesFU = ViewBindings.findChildViewById(rootView, id);
      if (rvFilesFU == null) {
        break missingId;
      }

      id = R.id.singleAccountNameFU;
      TextView singleAccountNameFU = ViewBindings.findChildViewById(rootView, id);
      if (singleAccountNameFU == null) {
        break missingId;
      }

      id = R.id.toolbarFU;
      ScrollElevationToolbar toolbarFU = ViewBindings.findChildViewById(rootView, id);
      if (toolbarFU == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a CoordinatorLayout; any other root type throws
      // ClassCastException here.
      return new ActivityFileUploadBinding((CoordinatorLayout) rootView, accountsFU,
          filesToUploadFU, foldersFU, foldersLabelFU, invalidPermissionsFU, rvFilesFU,
          singleAccountNameFU, toolbarFU);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message names the
    // missing view instead of showing a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning a partial binding means a layout that drops or renames any of
    // these ids fails on the first bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
