/*
 * Writes and reads the argument Bundle for ListSettingsFragment under the keys "listId" and
 * "showListDeleteWarning". args and newInstance reject null for either value, and bind copies back
 * only the keys that are present.
 */
package com.meltetec.android.mcm.ui.home.detail.list.settings.edit;

import android.os.Bundle;

public class ListSettingsFragment_Arguments {

  /**
   * Returns a Bundle with the given arguments.
   */
  public static Bundle args(String listId, Boolean showListDeleteWarning) {
    Bundle extras = new Bundle();

    if (listId == null) {
      throw new IllegalArgumentException(
          "Argument listId is null without a @Nullable annotation");
    }
    extras.putString("listId", listId);

    if (showListDeleteWarning == null) {
      throw new IllegalArgumentException(
          "Argument showListDeleteWarning is null without a @Nullable annotation");
    }
    // The Boolean is stored as a Serializable, and bind casts it back.
    extras.putSerializable("showListDeleteWarning", showListDeleteWarning);

    return extras;
  }

  /**
   * Creates an instance of the fragment with the given arguments.
   */
  public static ListSettingsFragment newInstance(String listId, Boolean showListDeleteWarning) {
    ListSettingsFragment fragment = new ListSettingsFragment();
    Bundle extras = args(listId, showListDeleteWarning);
    fragment.setArguments(extras);
    return fragment;
  }

  /**
   * Binds the fragment arguments to the fields annotated with @Argument.
   */
  public static void bind(ListSettingsFragment fragment) {
    // Assumes arguments were set, as newInstance does. A missing key leaves the matching field
    // unchanged.
    Bundle bundle = fragment.getArguments();
    if (bundle.containsKey("showListDeleteWarning")) {
      fragment.showListDeleteWarning = (Boolean) bundle.getSerializable("showListDeleteWarning");
    }
    if (bundle.containsKey("listId")) {
      fragment.listId = bundle.getString("listId");
    }
  }

}
