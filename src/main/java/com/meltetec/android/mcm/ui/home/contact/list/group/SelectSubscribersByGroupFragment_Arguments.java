/*
 * Loads audienceId from the subscribers-by-group fragment's arguments, changing the field only if
 * the key is in the bundle.
 */
package com.meltetec.android.mcm.ui.home.contact.list.group;

import android.os.BaseBundle;

public class SelectSubscribersByGroupFragment_Arguments {
  public static void bind(SelectSubscribersByGroupFragment instance) {
    BaseBundle args = instance.getArguments();
    if (args.containsKey("audienceId")) {
      instance.audienceId = args.getString("audienceId");
    }
  }
}
