/*
 * Stores a required audience ID and thread ID in a Bundle, creates an InboxThreadFragment holding
 * it, and restores both values into the fragment's fields in bind. The key strings must stay
 * identical between args and bind.
 */
package com.meltetec.android.mcm.ui.inbox;

import android.os.Bundle;

public class InboxThreadFragment_Arguments {
  public static Bundle args(String audienceId, String threadId) {
    Bundle bundle = new Bundle();
    if (audienceId == null) {
      throw new IllegalArgumentException("Argument audienceId is null without a @Nullable annotation");
    }
    bundle.putString("audienceId", audienceId);
    // audienceId is checked first, so when both arguments are null the exception names audienceId.
    if (threadId == null) {
      throw new IllegalArgumentException("Argument threadId is null without a @Nullable annotation");
    }
    bundle.putString("threadId", threadId);
    return bundle;
  }

  public static InboxThreadFragment newInstance(String audienceId, String threadId) {
    InboxThreadFragment fragment = new InboxThreadFragment();
    fragment.setArguments(args(audienceId, threadId));
    return fragment;
  }

  public static void bind(InboxThreadFragment fragment) {
    Bundle args = fragment.getArguments();
    // bind reads the keys in a different order than args writes them, which is harmless because
    // each key is independent. It needs arguments to be set, or containsKey throws on null.
    if (args.containsKey("threadId")) {
      fragment.threadId = args.getString("threadId");
    }
    if (args.containsKey("audienceId")) {
      fragment.audienceId = args.getString("audienceId");
    }
  }
}
