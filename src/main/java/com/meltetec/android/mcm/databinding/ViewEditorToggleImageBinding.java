/*
 * Binds the single image view of the toggle image layout. inflate puts the layout directly into a
 * required parent and binds against that parent, so the binding's root is the caller's ViewGroup.
 * bind needs only one lookup.
 */
package com.meltetec.android.mcm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetec.android.mcm.R;

public final class ViewEditorToggleImageBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView imageSelectionETIV;

  public ViewEditorToggleImageBinding(@NonNull View rootView,
      @NonNull ImageView imageSelectionETIV) {
    this.rootView = rootView;
    this.imageSelectionETIV = imageSelectionETIV;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Throws NullPointerException("parent") when parent is null, because the layout is inflated into
   * it and bind searches it for imageSelectionETIV.
   */
  @NonNull
  public static ViewEditorToggleImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_editor_toggle_image, parent);
    return bind(parent);
  }

  /**
   * With only one required child, no labelled block is needed. One lookup is made, and a null
   * result throws at once with the id's resource name.
   */
  @NonNull
  public static ViewEditorToggleImageBinding bind(@NonNull View rootView) {
    int id = R.id.imageSelectionETIV;
    ImageView imageSelectionETIV = ViewBindings.findChildViewById(rootView, id);
    if (imageSelectionETIV == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // rootView is stored untyped and uncast, so any container holding the image view works.
    return new ViewEditorToggleImageBinding(rootView, imageSelectionETIV);
  }
}
