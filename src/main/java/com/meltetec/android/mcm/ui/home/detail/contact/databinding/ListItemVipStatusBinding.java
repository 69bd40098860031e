/*
 * Holds typed references to the list_item_vip_status layout: a LinearLayout root and the switch
 * inside it. inflate builds the tree, optionally attaches it, and calls bind. bind finds the
 * switch and returns the holder, or throws if no view below the root has the switch's ID.
 */
package com.meltetec.android.mcm.ui.home.detail.contact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetec.android.mcm.ui.home.detail.contact.R;

public final class ListItemVipStatusBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SwitchCompat vipSwitch;

  public ListItemVipStatusBinding(@NonNull LinearLayout rootView, @NonNull SwitchCompat vipSwitch) {
    this.rootView = rootView;
    this.vipSwitch = vipSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemVipStatusBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the inflated root, which bind needs; addView
    // then attaches it when the caller asked.
    View root = inflater.inflate(R.layout.list_item_vip_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemVipStatusBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.vipSwitch;
      // findChildViewById returns null when nothing below the root has this ID. If a view of
      // another type has the ID, the cast to SwitchCompat fails with ClassCastException.
      SwitchCompat vipSwitch = ViewBindings.findChildViewById(rootView, id);
      if (vipSwitch == null) {
        break missingId;
      }

      return new ListItemVipStatusBinding((LinearLayout) rootView, vipSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
