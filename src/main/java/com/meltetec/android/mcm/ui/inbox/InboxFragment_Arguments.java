/*
 * Stores the one required audience ID in a Bundle, builds an InboxFragment with it, and copies it
 * back into the fragment's field in bind. The key "audienceId" must match in args and bind.
 */
package com.meltetec.android.mcm.ui.inbox;

import android.os.Bundle;

public class InboxFragment_Arguments {
  public static Bundle args(String audienceId) {
    Bundle bundle = new Bundle();
    if (audienceId == null) {
      throw new IllegalArgumentException("Argument audienceId is null without a @Nullable annotation");
    }
    bundle.putString("audienceId", audienceId);
    return bundle;
  }

  public static InboxFragment newInstance(String audienceId) {
    InboxFragment fragment = new InboxFragment();
    fragment.setArguments(args(audienceId));
    return fragment;
  }

  /**
   * Needs arguments to have been set, or getArguments is null and containsKey throws. A missing
   * key leaves audienceId unchanged.
   */
  public static void bind(InboxFragment fragment) {
    Bundle args = fragment.getArguments();
    if (args.containsKey("audienceId")) {
      fragment.audienceId = args.getString("audienceId");
    }
  }
}
