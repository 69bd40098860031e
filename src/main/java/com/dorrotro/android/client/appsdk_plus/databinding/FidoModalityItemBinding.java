/*
 * Holds typed references to a LinearLayout root and the five child views it must contain. The
 * inflate overloads build the view tree from fido_modality_item and pass its root to bind, which
 * finds each child by ID and constructs the instance. Callers then use the public final fields
 * instead of repeated lookups.
 */
package com.dorrotro.android.client.appsdk_plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrotro.android.client.appsdk_plus.R;

public final class FidoModalityItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemContainer;

  @NonNull
  public final ImageView ivAddMethod;

  @NonNull
  public final ImageView ivModalityIcon;

  @NonNull
  public final Switch switchBtnRegDereg;

  @NonNull
  public final TextView tvModalityTitle;

  /**
   * Stores the given views as they are; only bind checks that none are missing.
   */
  public FidoModalityItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemContainer, @NonNull ImageView ivAddMethod,
      @NonNull ImageView ivModalityIcon, @NonNull Switch switchBtnRegDereg,
      @NonNull TextView tvModalityTitle) {
    this.rootView = rootView;
    this.itemContainer = itemContainer;
    this.ivAddMethod = ivAddMethod;
    this.ivModalityIcon = ivModalityIcon;
    this.switchBtnRegDereg = switchBtnRegDereg;
    this.tvModalityTitle = tvModalityTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and no attaching, so the root gets no layout params from a container.
   */
  @NonNull
  public static FidoModalityItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FidoModalityItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with attachToRoot false lets the inflater make layout params for that parent
    // type without attaching, so root is the layout's own root. When attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fido_modality_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FidoModalityItemBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its resource name.
    int id;
    // A failed lookup breaks out with id still set to the missing ID. For example, if
    // item_container is found but iv_add_method is not, the exception names iv_add_method's
    // resource in package:id/entry form.
    missingId: {
      id = R.id.item_container;
      LinearLayout itemContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemContainer == null) {
        break missingId;
      }

      id = R.id.iv_add_method;
      ImageView ivAddMethod = ViewBindings.findChildViewById(rootView, id);
      if (ivAddMethod == null) {
        break missingId;
      }

      id = R.id.iv_modality_icon;
      ImageView ivModalityIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivModalityIcon == null) {
        break missingId;
      }

      id = R.id.switch_btn_reg_dereg;
      Switch switchBtnRegDereg = ViewBindings.findChildViewById(rootView, id);
      if (switchBtnRegDereg == null) {
        break missingId;
      }

      id = R.id.tv_modality_title;
      TextView tvModalityTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvModalityTitle == null) {
        break missingId;
      }

      // Reached only when all five children exist; the cast fails with ClassCastException if the
      // root is not a LinearLayout.
      return new FidoModalityItemBinding((LinearLayout) rootView, itemContainer, ivAddMethod,
          ivModalityIcon, switchBtnRegDereg, tvModalityTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
