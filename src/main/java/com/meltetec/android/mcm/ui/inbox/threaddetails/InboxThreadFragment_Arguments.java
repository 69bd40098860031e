/*
 * Copies launch arguments from the fragment's Bundle into its fields, one key at a time. A key
 * missing from the Bundle leaves that field at whatever value it already held.
 */
package com.meltetec.android.mcm.ui.inbox.threaddetails;

import android.os.Bundle;

import com.meltetec.android.mcm.api.value.inbox.FromNameSetting;
import com.meltetec.android.mcm.api.value.inbox.InboxInfo;

public class InboxThreadFragment_Arguments {
  public static void bind(InboxThreadFragment obj) {
    // getArguments() is used without a null check, so bind needs a fragment whose arguments have
    // already been set.
    final Bundle args = obj.getArguments();
    if (args.containsKey("threadId")) {
      obj.threadId = args.getString("threadId");
    }
    if (args.containsKey("fromNameOptions")) {
      obj.fromNameOptions = (InboxInfo.Settings.FromNameOptions)args.getParcelable("fromNameOptions");
    }
    if (args.containsKey("audienceId")) {
      obj.audienceId = args.getString("audienceId");
    }
    if (args.containsKey("defaultFromNameSetting")) {
      obj.defaultFromNameSetting = (FromNameSetting)args.getParcelable("defaultFromNameSetting");
    }
  }
}
