/*
 * Binds nnl_appsdk_list_item_row: a LinearLayout root, a RelativeLayout and a LinearLayout found
 * inside it, and five further required views. Both inflate overloads create the tree and pass its
 * root to bind, which checks seven IDs in order. A full set yields an instance whose fields give
 * direct access, and any gap throws naming the first missing ID.
 */
package com.dorrotro.android.client.appsdk_plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrotro.android.client.appsdk_plus.R;

public final class NnlAppsdkListItemRowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView listItemExpandIcon;

  @NonNull
  public final TextView listItemName;

  @NonNull
  public final ImageView listItemRemoveButton;

  @NonNull
  public final ImageView listItemRenameButton;

  @NonNull
  public final LinearLayout llDpkList;

  /**
   * The view under ll_list_header must be a RelativeLayout; bind's assignment fails otherwise.
   */
  @NonNull
  public final RelativeLayout llListHeader;

  @NonNull
  public final TextView tvLastUsed;

  /**
   * Takes the views as given without null checks; bind is the route that ensures each one is
   * present.
   */
  public NnlAppsdkListItemRowBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView listItemExpandIcon, @NonNull TextView listItemName,
      @NonNull ImageView listItemRemoveButton, @NonNull ImageView listItemRenameButton,
      @NonNull LinearLayout llDpkList, @NonNull RelativeLayout llListHeader,
      @NonNull TextView tvLastUsed) {
    this.rootView = rootView;
    this.listItemExpandIcon = listItemExpandIcon;
    this.listItemName = listItemName;
    this.listItemRemoveButton = listItemRemoveButton;
    this.listItemRenameButton = listItemRenameButton;
    this.llDpkList = llDpkList;
    this.llListHeader = llListHeader;
    this.tvLastUsed = tvLastUsed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NnlAppsdkListItemRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root carries no parent-specific layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NnlAppsdkListItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives layout params suited to parent and returns
    // the layout root. With attachToParent true, the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.nnl_appsdk_list_item_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NnlAppsdkListItemRowBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its resource name.
    int id;
    // Seven lookups run in sequence. For example, when list_item_expand_icon through ll_dpk_list
    // are found but ll_list_header is not, id is ll_list_header at the break and tv_last_used is
    // never looked up.
    missingId: {
      id = R.id.list_item_expand_icon;
      ImageView listItemExpandIcon = ViewBindings.findChildViewById(rootView, id);
      if (listItemExpandIcon == null) {
        break missingId;
      }

      id = R.id.list_item_name;
      TextView listItemName = ViewBindings.findChildViewById(rootView, id);
      if (listItemName == null) {
        break missingId;
      }

      id = R.id.list_item_remove_button;
      ImageView listItemRemoveButton = ViewBindings.findChildViewById(rootView, id);
      if (listItemRemoveButton == null) {
        break missingId;
      }

      id = R.id.list_item_rename_button;
      ImageView listItemRenameButton = ViewBindings.findChildViewById(rootView, id);
      if (listItemRenameButton == null) {
        break missingId;
      }

      id = R.id.ll_dpk_list;
      LinearLayout llDpkList = ViewBindings.findChildViewById(rootView, id);
      if (llDpkList == null) {
        break missingId;
      }

      id = R.id.ll_list_header;
      RelativeLayout llListHeader = ViewBindings.findChildViewById(rootView, id);
      if (llListHeader == null) {
        break missingId;
      }

      id = R.id.tv_last_used;
      TextView tvLastUsed = ViewBindings.findChildViewById(rootView, id);
      if (tvLastUsed == null) {
        break missingId;
      }

      // Built only when all seven children exist; the root must be a LinearLayout for the cast.
      return new NnlAppsdkListItemRowBinding((LinearLayout) rootView, listItemExpandIcon,
          listItemName, listItemRemoveButton, listItemRenameButton, llDpkList, llListHeader,
          tvLastUsed);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
