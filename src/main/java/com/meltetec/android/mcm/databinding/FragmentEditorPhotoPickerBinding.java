/*
 * Binds the fragment_editor_photo_picker layout, which has a ConstraintLayout root and three
 * OneLineCell views resolved by id. inflate builds the layout unattached and forwards it to bind.
 * bind looks up contentStudioEPPF, photosEPPF and titleTextEPPF in that order and throws
 * NullPointerException carrying the resource name of the first one that is missing.
 */
package com.meltetec.android.mcm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetec.android.mcm.R;
import com.meltetec.android.uicomponents.cells.basiccells.OneLineCell;

public final class FragmentEditorPhotoPickerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final OneLineCell contentStudioEPPF;

  @NonNull
  public final OneLineCell photosEPPF;

  @NonNull
  public final OneLineCell titleTextEPPF;

  public FragmentEditorPhotoPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull OneLineCell contentStudioEPPF, @NonNull OneLineCell photosEPPF,
      @NonNull OneLineCell titleTextEPPF) {
    this.rootView = rootView;
    this.contentStudioEPPF = contentStudioEPPF;
    this.photosEPPF = photosEPPF;
    this.titleTextEPPF = titleTextEPPF;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditorPhotoPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so bind receives the layout's own root; if attachToParent is
    // true the root is added afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_editor_photo_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditorPhotoPickerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its resource id left in `id`.
    int id;
    // Each lookup runs only after the earlier ones succeeded, so a layout missing only
    // titleTextEPPF fails after the other two were already found.
    missingId: {
      id = R.id.contentStudioEPPF;
      OneLineCell contentStudioEPPF = ViewBindings.findChildViewById(rootView, id);
      if (contentStudioEPPF == null) {
        break missingId;
      }

      id = R.id.photosEPPF;
      OneLineCell photosEPPF = ViewBindings.findChildViewById(rootView, id);
      if (photosEPPF == null) {
        break missingId;
      }

      id = R.id.titleTextEPPF;
      OneLineCell titleTextEPPF = ViewBindings.findChildViewById(rootView, id);
      if (titleTextEPPF == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other type fails with ClassCastException instead
      // of the missing-view message.
      return new FragmentEditorPhotoPickerBinding((ConstraintLayout) rootView, contentStudioEPPF,
          photosEPPF, titleTextEPPF);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
