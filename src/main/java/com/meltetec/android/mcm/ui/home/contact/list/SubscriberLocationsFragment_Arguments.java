/*
 * Copies the audienceId string from the fragment's arguments into its field only when that key is
 * present.
 */
package com.meltetec.android.mcm.ui.home.contact.list;

import android.os.BaseBundle;

public class SubscriberLocationsFragment_Arguments {
  public static void bind(SubscriberLocationsFragment target) {
    BaseBundle args = target.getArguments();
    if (args.containsKey("audienceId")) {
      target.audienceId = args.getString("audienceId");
    }
  }
}
