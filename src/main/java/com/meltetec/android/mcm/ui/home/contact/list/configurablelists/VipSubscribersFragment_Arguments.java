/*
 * Sets the VIP-subscribers fragment's audienceId from its arguments only when that key exists;
 * otherwise the field keeps its earlier value.
 */
package com.meltetec.android.mcm.ui.home.contact.list.configurablelists;

import android.os.BaseBundle;

public class VipSubscribersFragment_Arguments {
  public static void bind(VipSubscribersFragment instance) {
    BaseBundle args = instance.getArguments();
    if (args.containsKey("audienceId")) {
      instance.audienceId = args.getString("audienceId");
    }
  }
}
