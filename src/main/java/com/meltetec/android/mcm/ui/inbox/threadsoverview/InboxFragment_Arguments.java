/*
 * Copies the inbox fragment's optional ids from its Bundle into its fields, skipping any key that
 * is absent.
 */
package com.meltetec.android.mcm.ui.inbox.threadsoverview;

import android.os.Bundle;

public class InboxFragment_Arguments {
  public static void bind(InboxFragment obj) {
    final Bundle args = obj.getArguments();
    if (args.containsKey("audienceId")) {
      obj.audienceId = args.getString("audienceId");
    }
    if (args.containsKey("threadIdToOpen")) {
      obj.threadIdToOpen = args.getString("threadIdToOpen");
    }
    // Read without containsKey, so path is set to null when the key is missing.
    obj.path = args.getString("Arbiter.Path");
  }
}
