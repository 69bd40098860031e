/*
 * Packs a reach-out type and UI item into a Bundle for ReachOutDialog, and unpacks them again.
 * newInstance creates the dialog with its arguments attached. bind later copies the values back
 * into the dialog's fields, so both sides must agree on the "reachOutType" and "reachOutUiItem"
 * keys.
 */
package com.meltetec.android.mcm.ui.home.detail.landingpage.creation.reachout;

import android.os.Bundle;

import com.meltetec.android.mcm.ui.landingpage.ReachOutType;
import com.meltetec.android.mcm.ui.landingpage.ReachOutUiItem;

public class ReachOutDialog_Arguments {
  public static Bundle args(ReachOutType reachOutType, ReachOutUiItem reachOutUiItem) {
    Bundle bundle = new Bundle();
    // A null for either argument throws IllegalArgumentException. The type is stored before the
    // item is checked, but the partly filled Bundle is dropped when the exception is thrown.
    if (reachOutType == null) {
      throw new IllegalArgumentException("Argument reachOutType is null without a @Nullable annotation");
    }
    // The type goes in as Serializable and the item as Parcelable, to match the getSerializable
    // and getParcelable reads in bind.
    bundle.putSerializable("reachOutType", reachOutType);
    if (reachOutUiItem == null) {
      throw new IllegalArgumentException("Argument reachOutUiItem is null without a @Nullable annotation");
    }
    bundle.putParcelable("reachOutUiItem", reachOutUiItem);

    return bundle;
  }

  public static ReachOutDialog newInstance(ReachOutType reachOutType,
      ReachOutUiItem reachOutUiItem) {
    ReachOutDialog fragment = new ReachOutDialog();
    fragment.setArguments(args(reachOutType, reachOutUiItem));
    return fragment;
  }

  public static void bind(ReachOutDialog target) {
    Bundle bundle = target.getArguments();
    // A missing key leaves that dialog field unchanged rather than clearing it.
    if (bundle.containsKey("reachOutType")) {
      target.reachOutType = (com.meltetec.android.mcm.ui.landingpage.ReachOutType) bundle.getSerializable("reachOutType");
    }
    if (bundle.containsKey("reachOutUiItem")) {
      target.reachOutUiItem = (com.meltetec.android.mcm.ui.landingpage.ReachOutUiItem) bundle.getParcelable("reachOutUiItem");
    }
  }
}
