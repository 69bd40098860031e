/*
 * Binds a layout with a single required ImageView, imageViewNCVTI, to a typed field. inflate puts
 * the layout into parent and binds on parent, so the lookup searches the views under parent and
 * getRoot returns parent. If the image view is missing, bind throws a NullPointerException naming
 * its resource id.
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

public final class ViewNuniToolbarItemBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView imageViewNCVTI;

  public ViewNuniToolbarItemBinding(@NonNull View rootView, @NonNull ImageView imageViewNCVTI) {
    this.rootView = rootView;
    this.imageViewNCVTI = imageViewNCVTI;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNuniToolbarItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The parent receives the inflated views directly. Unlike bindings that take attachToParent,
    // there is no option to leave them detached.
    inflater.inflate(R.layout.view_nuni_toolbar_item, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewNuniToolbarItemBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    // With only one lookup, the break path always reports R.id.imageViewNCVTI.
    missingId: {
      id = R.id.imageViewNCVTI;
      ImageView imageViewNCVTI = ViewBindings.findChildViewById(rootView, id);
      if (imageViewNCVTI == null) {
        break missingId;
      }

      return new ViewNuniToolbarItemBinding(rootView, imageViewNCVTI);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
