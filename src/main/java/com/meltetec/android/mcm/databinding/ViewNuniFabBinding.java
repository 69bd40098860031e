/*
 * Binds five image views (addContentNFV, desktopNFV, globalStylesNFV, mobileNFV and previewNFV) to
 * typed fields, finding each by id under one root. inflate adds the view_nuni_fab layout straight
 * into the parent and then binds on that parent, so the parent becomes rootView. bind looks the
 * ids up in a fixed order and stops at the first one it cannot find. It then throws a
 * NullPointerException that carries that id's resource name.
 */
package com.meltetec.android.mcm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetec.android.mcm.R;

public final class ViewNuniFabBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView addContentNFV;

  @NonNull
  public final ImageView desktopNFV;

  @NonNull
  public final ImageView globalStylesNFV;

  @NonNull
  public final ImageView mobileNFV;

  @NonNull
  public final ImageView previewNFV;

  public ViewNuniFabBinding(@NonNull View rootView, @NonNull ImageView addContentNFV,
      @NonNull ImageView desktopNFV, @NonNull ImageView globalStylesNFV,
      @NonNull ImageView mobileNFV, @NonNull ImageView previewNFV) {
    this.rootView = rootView;
    this.addContentNFV = addContentNFV;
    this.desktopNFV = desktopNFV;
    this.globalStylesNFV = globalStylesNFV;
    this.mobileNFV = mobileNFV;
    this.previewNFV = previewNFV;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNuniFabBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected before anything is inflated, because the binding is built on
    // parent itself.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a non-null parent attaches the new views to it, so bind is run on parent and
    // the ids are searched among its children.
    inflater.inflate(R.layout.view_nuni_fab, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewNuniFabBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    // Each failed lookup breaks out of this labelled block to the throw below, with id still set
    // to that view's id. Only when all five are found does the return inside the block run.
    // Example: if desktopNFV is absent, id ends as R.id.desktopNFV and previewNFV is never
    // searched.
    missingId: {
      id = R.id.addContentNFV;
      ImageView addContentNFV = ViewBindings.findChildViewById(rootView, id);
      if (addContentNFV == null) {
        break missingId;
      }

      id = R.id.desktopNFV;
      ImageView desktopNFV = ViewBindings.findChildViewById(rootView, id);
      if (desktopNFV == null) {
        break missingId;
      }

      id = R.id.globalStylesNFV;
      ImageView globalStylesNFV = ViewBindings.findChildViewById(rootView, id);
      if (globalStylesNFV == null) {
        break missingId;
      }

      id = R.id.mobileNFV;
      ImageView mobileNFV = ViewBindings.findChildViewById(rootView, id);
      if (mobileNFV == null) {
        break missingId;
      }

      id = R.id.previewNFV;
      ImageView previewNFV = ViewBindings.findChildViewById(rootView, id);
      if (previewNFV == null) {
        break missingId;
      }

      return new ViewNuniFabBinding(rootView, addContentNFV, desktopNFV, globalStylesNFV,
          mobileNFV, previewNFV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
