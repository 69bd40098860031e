/*
 * Passes the id of the current folder to the move-file bottom sheet: args requires a non-null id
 * and stores it, newInstance attaches that Bundle, and bind reads it back into currentFolderId.
 */
package com.meltetec.android.mcm.ui.contentstudio;

import android.os.Bundle;

public class ContentStudioMoveFileBottomSheet_Arguments {
  public static Bundle args(String currentFolderId) {
    Bundle bundle = new Bundle();
    if (currentFolderId == null) {
      throw new IllegalArgumentException("Argument currentFolderId is null without a @Nullable annotation");
    }
    bundle.putString("currentFolderId", currentFolderId);
    return bundle;
  }

  public static ContentStudioMoveFileBottomSheet newInstance(String currentFolderId) {
    ContentStudioMoveFileBottomSheet fragment = new ContentStudioMoveFileBottomSheet();
    fragment.setArguments(args(currentFolderId));
    return fragment;
  }

  public static void bind(ContentStudioMoveFileBottomSheet target) {
    Bundle args = target.getArguments();
    // If the key is absent, currentFolderId keeps its existing value.
    if (args.containsKey("currentFolderId")) {
      target.currentFolderId = args.getString("currentFolderId");
    }
  }
}
