/*
 * Copies a fragment's arguments into its threadId, mode and audienceId fields. mode is cast from a
 * Serializable to ThreadLabelsListMode. Each field is written only when its key is present, so an
 * absent key leaves that field unchanged.
 */
package com.meltetec.android.mcm.ui.inbox.labels;

import android.os.Bundle;

import com.meltetec.android.mcm.ui.inbox.ThreadLabelsListMode;

public class EditThreadLabelsFragment_Arguments {
  public static void bind(EditThreadLabelsFragment target) {
    Bundle arguments = target.getArguments();

    if (arguments.containsKey("threadId")) {
      target.threadId = arguments.getString("threadId");
    }
    if (arguments.containsKey("mode")) {
      // A stored value of another Serializable type makes this cast throw ClassCastException.
      target.mode = (ThreadLabelsListMode) arguments.getSerializable("mode");
    }
    if (arguments.containsKey("audienceId")) {
      target.audienceId = arguments.getString("audienceId");
    }
  }
}
