/*
 * Moves the file's current name into and out of the rename bottom sheet's arguments Bundle:
 * newInstance attaches a Bundle from args, and bind copies the "currentName" string back onto the
 * sheet.
 */
package com.meltetec.android.mcm.ui.contentstudio;

import android.os.Bundle;

public class ContentStudioRenameFileBottomSheet_Arguments {
  public static Bundle args(String currentName) {
    Bundle bundle = new Bundle();
    // A null name throws before any Bundle is attached to a fragment.
    if (currentName == null) {
      throw new IllegalArgumentException("Argument currentName is null without a @Nullable annotation");
    }
    bundle.putString("currentName", currentName);
    return bundle;
  }

  public static ContentStudioRenameFileBottomSheet newInstance(String currentName) {
    ContentStudioRenameFileBottomSheet fragment = new ContentStudioRenameFileBottomSheet();
    fragment.setArguments(args(currentName));
    return fragment;
  }

  public static void bind(ContentStudioRenameFileBottomSheet target) {
    Bundle args = target.getArguments();
    if (args.containsKey("currentName")) {
      target.currentName = args.getString("currentName");
    }
  }
}
