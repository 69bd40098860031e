/*
 * Binds the nnl_appsdk_dpk_list_item_row layout: a LinearLayout root plus five required children,
 * one held as a plain View, two TextViews and two ImageViews. Either inflate overload builds the
 * tree and passes its root to bind. Bind looks up each child in a fixed order and either returns a
 * filled instance or throws, naming the first ID not found.
 */
package com.dorrotro.android.client.appsdk_plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrotro.android.client.appsdk_plus.R;

public final class NnlAppsdkDpkListItemRowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed only as View, so callers get no widget-specific methods on it without a cast.
   */
  @NonNull
  public final View listDpkItemDelimiter;

  @NonNull
  public final TextView listItemName;

  @NonNull
  public final ImageView listItemRemoveButton;

  @NonNull
  public final ImageView listItemRenameButton;

  @NonNull
  public final TextView tvLastUsed;

  public NnlAppsdkDpkListItemRowBinding(@NonNull LinearLayout rootView,
      @NonNull View listDpkItemDelimiter, @NonNull TextView listItemName,
      @NonNull ImageView listItemRemoveButton, @NonNull ImageView listItemRenameButton,
      @NonNull TextView tvLastUsed) {
    this.rootView = rootView;
    this.listDpkItemDelimiter = listDpkItemDelimiter;
    this.listItemName = listItemName;
    this.listItemRemoveButton = listItemRemoveButton;
    this.listItemRenameButton = listItemRenameButton;
    this.tvLastUsed = tvLastUsed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NnlAppsdkDpkListItemRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not generated for any container, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NnlAppsdkDpkListItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout root itself rather
    // than parent. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.nnl_appsdk_dpk_list_item_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NnlAppsdkDpkListItemRowBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its resource name.
    int id;
    // Lookup order is delimiter, name, remove button, rename button, then last-used text. With
    // both list_item_name and tv_last_used missing, id holds list_item_name when the break
    // happens, so that is the ID reported.
    missingId: {
      id = R.id.list_dpk_item_delimiter;
      View listDpkItemDelimiter = ViewBindings.findChildViewById(rootView, id);
      if (listDpkItemDelimiter == null) {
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

      id = R.id.tv_last_used;
      TextView tvLastUsed = ViewBindings.findChildViewById(rootView, id);
      if (tvLastUsed == null) {
        break missingId;
      }

      // The root must be a LinearLayout; other types throw ClassCastException at this cast.
      return new NnlAppsdkDpkListItemRowBinding((LinearLayout) rootView, listDpkItemDelimiter,
          listItemName, listItemRemoveButton, listItemRenameButton, tvLastUsed);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
