/*
 * Packs the import result for SuccessfulImportFragment into a Bundle and unpacks it again.
 * newInstance attaches the Bundle from args to a new fragment, and bind later copies the values
 * back onto that fragment's fields.
 */
package com.meltetec.android.mcm.ui.home.contact.fileimport;

import android.os.Bundle;

public class SuccessfulImportFragment_Arguments {

  /**
   * Rejects a null listId or listName with IllegalArgumentException before any Bundle is returned.
   * The int count has no null case, so zero or negative counts pass through unchanged.
   */
  public static Bundle args(String listId, String listName, int numContactsImported) {
    Bundle __args = new Bundle();
    if (listId == null) {
      throw new IllegalArgumentException("Argument listId is null without a @Nullable annotation");
    }
    __args.putString("listId", listId);
    if (listName == null) {
      throw new IllegalArgumentException(
          "Argument listName is null without a @Nullable annotation");
    }
    __args.putString("listName", listName);
    __args.putInt("numContactsImported", numContactsImported);
    return __args;
  }

  public static SuccessfulImportFragment newInstance(String listId, String listName,
      int numContactsImported) {
    SuccessfulImportFragment __fragment = new SuccessfulImportFragment();
    __fragment.setArguments(args(listId, listName, numContactsImported));
    return __fragment;
  }

  /**
   * Each field is set only when its key is present, so a missing key leaves that field at its
   * current value. If getArguments returns null, the containsKey call throws NullPointerException.
   */
  public static void bind(SuccessfulImportFragment instance) {
    final Bundle args = instance.getArguments();
    if (args.containsKey("listId")) {
      instance.listId = args.getString("listId");
    }
    if (args.containsKey("listName")) {
      instance.listName = args.getString("listName");
    }
    if (args.containsKey("numContactsImported")) {
      instance.numContactsImported = args.getInt("numContactsImported");
    }
  }
}
