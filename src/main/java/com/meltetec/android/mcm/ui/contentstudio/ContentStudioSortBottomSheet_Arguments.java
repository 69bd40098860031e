/*
 * Hands the active sort selection to the sort bottom sheet through its arguments Bundle as a
 * serializable value, and bind casts it back to ContentStudioSortSelection when the key is
 * present.
 */
package com.meltetec.android.mcm.ui.contentstudio;

import android.os.Bundle;

public class ContentStudioSortBottomSheet_Arguments {
  public static Bundle args(ContentStudioSortSelection currentSortSelection) {
    Bundle bundle = new Bundle();
    // A null selection is rejected, so a Bundle built here always holds a non-null
    // currentSortSelection.
    if (currentSortSelection == null) {
      throw new IllegalArgumentException("Argument currentSortSelection is null without a @Nullable annotation");
    }
    bundle.putSerializable("currentSortSelection", currentSortSelection);
    return bundle;
  }

  public static ContentStudioSortBottomSheet newInstance(
      ContentStudioSortSelection currentSortSelection) {
    ContentStudioSortBottomSheet fragment = new ContentStudioSortBottomSheet();
    fragment.setArguments(args(currentSortSelection));
    return fragment;
  }

  public static void bind(ContentStudioSortBottomSheet target) {
    Bundle args = target.getArguments();
    if (args.containsKey("currentSortSelection")) {
      target.currentSortSelection = (ContentStudioSortSelection) args.getSerializable("currentSortSelection");
    }
  }
}
