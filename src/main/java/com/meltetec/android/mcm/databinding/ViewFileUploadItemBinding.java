/*
 * Binds the file upload item layout, a SquareFrameLayout root holding one ImageView. inflate
 * creates R.layout.view_file_upload_item, attaches it to a parent if asked, and calls bind. bind
 * checks the single child id and casts the root to build the binding.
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
import com.meltetec.android.uicomponents.helperviews.SquareFrameLayout;

public final class ViewFileUploadItemBinding implements ViewBinding {
  @NonNull
  public final SquareFrameLayout rootView;

  @NonNull
  public final ImageView imageFUI;

  public ViewFileUploadItemBinding(@NonNull SquareFrameLayout rootView, @NonNull ImageView imageFUI
      ) {
    this.rootView = rootView;
    this.imageFUI = imageFUI;
  }

  @Override
  @NonNull
  public SquareFrameLayout getRoot() {
    return rootView;
  }

  /**
   * parent supplies layout parameters while attachToParent stays false in the inflate call. The
   * view is added only on request, and then parent must be non-null or addView throws
   * NullPointerException.
   */
  @NonNull
  public static ViewFileUploadItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_file_upload_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only imageFUI is required. If it cannot be found, the method throws NullPointerException with
   * the id's package:id/entry name and builds no binding.
   */
  @NonNull
  public static ViewFileUploadItemBinding bind(@NonNull View rootView) {
    int id = R.id.imageFUI;
    ImageView imageFUI = ViewBindings.findChildViewById(rootView, id);
    if (imageFUI == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root of this layout must be a SquareFrameLayout, or the cast throws ClassCastException.
    return new ViewFileUploadItemBinding((SquareFrameLayout) rootView, imageFUI);
  }
}
