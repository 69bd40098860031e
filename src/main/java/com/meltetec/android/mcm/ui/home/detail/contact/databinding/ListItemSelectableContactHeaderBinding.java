/*
 * Wraps a layout whose root is a single TextView and exposes that view both as rootView and as
 * permissionDisclaimerCIS. inflate creates the view, optionally attaches it to the parent, and
 * passes it to bind. No child lookups happen, so no missing-ID error can arise; only a null or
 * wrongly typed root fails.
 */
package com.meltetec.android.mcm.ui.home.detail.contact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.meltetec.android.mcm.ui.home.detail.contact.R;

public final class ListItemSelectableContactHeaderBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView permissionDisclaimerCIS;

  public ListItemSelectableContactHeaderBinding(@NonNull TextView rootView,
      @NonNull TextView permissionDisclaimerCIS) {
    this.rootView = rootView;
    this.permissionDisclaimerCIS = permissionDisclaimerCIS;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSelectableContactHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_selectable_contact_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSelectableContactHeaderBinding bind(@NonNull View rootView) {
    // Casting null would succeed silently, so without this check a null argument would yield a
    // binding whose fields are both null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields receive this same TextView instance.
    TextView permissionDisclaimerCIS = (TextView) rootView;

    return new ListItemSelectableContactHeaderBinding((TextView) rootView, permissionDisclaimerCIS);
  }
}
