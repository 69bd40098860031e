/*
 * Binds the native content studio layout under a ConstraintLayout root. inflate builds the layout
 * and hands its root to bind, which looks up six required children and either returns a binding
 * holding all of them or throws, naming the first missing id. The fields are final and set only by
 * the constructor, so they keep pointing at the views they were bound from.
 */
package com.meltetec.android.mcm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetec.android.mcm.R;
import com.meltetec.android.mcm.paging.PagingRecyclerLayout;
import com.meltetec.android.uicomponents.buttons.ExtendedFab;

public final class FragmentNativeContentStudioBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final PagingRecyclerLayout files;

  @NonNull
  public final Button filterButton;

  @NonNull
  public final ConstraintLayout filterSortContainer;

  @NonNull
  public final Button sortButton;

  @NonNull
  public final Toolbar toolbarNCS;

  @NonNull
  public final ExtendedFab uploadButton;

  /**
   * Stores the views as passed without checks; bind is the path that guarantees each one was
   * found.
   */
  public FragmentNativeContentStudioBinding(@NonNull ConstraintLayout rootView,
      @NonNull PagingRecyclerLayout files, @NonNull Button filterButton,
      @NonNull ConstraintLayout filterSortContainer, @NonNull Button sortButton,
      @NonNull Toolbar toolbarNCS, @NonNull ExtendedFab uploadButton) {
    this.rootView = rootView;
    this.files = files;
    this.filterButton = filterButton;
    this.filterSortContainer = filterSortContainer;
    this.sortButton = sortButton;
    this.toolbarNCS = toolbarNCS;
    this.uploadButton = uploadButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent may be null only when attachToParent is false; otherwise parent.addView throws
   * NullPointerException.
   */
  @NonNull
  public static FragmentNativeContentStudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_native_content_studio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNativeContentStudioBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Lookups run in alphabetical order of id name, from files to uploadButton, and the first one
    // that returns null decides the reported id.
    missingId: {
      id = R.id.files;
      PagingRecyclerLayout files = ViewBindings.findChildViewById(rootView, id);
      if (files == null) {
        break missingId;
      }

      id = R.id.filterButton;
      Button filterButton = ViewBindings.findChildViewById(rootView, id);
      if (filterButton == null) {
        break missingId;
      }

      id = R.id.filterSortContainer;
      // Looked up from the root like the buttons, not used as the search base for them, so the
      // buttons are found wherever they sit under the root.
      ConstraintLayout filterSortContainer = ViewBindings.findChildViewById(rootView, id);
      if (filterSortContainer == null) {
        break missingId;
      }

      id = R.id.sortButton;
      Button sortButton = ViewBindings.findChildViewById(rootView, id);
      if (sortButton == null) {
        break missingId;
      }

      id = R.id.toolbar_NCS;
      Toolbar toolbarNCS = ViewBindings.findChildViewById(rootView, id);
      if (toolbarNCS == null) {
        break missingId;
      }

      id = R.id.uploadButton;
      ExtendedFab uploadButton = ViewBindings.findChildViewById(rootView, id);
      if (uploadButton == null) {
        break missingId;
      }

      // Only reached with all six views found; the ConstraintLayout cast comes last, so a root of
      // another type throws ClassCastException only after every lookup passed.
      return new FragmentNativeContentStudioBinding((ConstraintLayout) rootView, files, filterButton,
          filterSortContainer, sortButton, toolbarNCS, uploadButton);
    }
    // For example, if toolbar_NCS is absent the message ends with
    // "com.meltetec.android.mcm:id/toolbar_NCS".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
