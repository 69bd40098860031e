/*
 * View binding for adaptive_method_item: inflate builds the layout and bind looks up the iv_add
 * and iv_delete images and the ll_reg_texts container, throwing NullPointerException with the
 * resource name when any of them is absent.
 */
package com.dorrotro.android.client.appsdk.adaptive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrotro.android.client.appsdk.adaptive.R;

public final class AdaptiveMethodItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final LinearLayout llRegTexts;

  public AdaptiveMethodItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAdd,
      @NonNull ImageView ivDelete, @NonNull LinearLayout llRegTexts) {
    this.rootView = rootView;
    this.ivAdd = ivAdd;
    this.ivDelete = ivDelete;
    this.llRegTexts = llRegTexts;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdaptiveMethodItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent, so the view comes back unattached and the
    // root's XML layout params are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdaptiveMethodItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adaptive_method_item, parent, false);
    // attachToParent true needs a non-null parent, which the view is added to after inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdaptiveMethodItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order iv_add, iv_delete, ll_reg_texts and stop at the first missing one;
    // id then holds that view's id for the message.
    missingId: {
      id = R.id.iv_add;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ll_reg_texts;
      LinearLayout llRegTexts = ViewBindings.findChildViewById(rootView, id);
      if (llRegTexts == null) {
        break missingId;
      }

      return new AdaptiveMethodItemBinding((LinearLayout) rootView, ivAdd, ivDelete, llRegTexts);
    }
    // getResourceName turns the id into its full package:type/name form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
