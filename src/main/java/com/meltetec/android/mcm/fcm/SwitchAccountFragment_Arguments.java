/*
 * Packs and unpacks the three SwitchAccountFragment arguments under the fixed keys "newApiKey",
 * "accountName" and "destination". args builds the Bundle to attach to the fragment, and bind
 * copies the values back onto its fields in onCreate.
 */
package com.meltetec.android.mcm.fcm;

import android.os.Bundle;

import com.meltetec.android.mcm.RebirthDestination;

public class SwitchAccountFragment_Arguments {
  public static Bundle args(String newApiKey, String accountName, RebirthDestination destination) {
    Bundle args = new Bundle();
    // All three arguments are required; any null throws IllegalArgumentException before a Bundle
    // is returned.
    if (newApiKey == null) {
      throw new IllegalArgumentException("Argument newApiKey is null without a @Nullable annotation");
    }
    args.putString("newApiKey", newApiKey);
    if (accountName == null) {
      throw new IllegalArgumentException("Argument accountName is null without a @Nullable annotation");
    }
    args.putString("accountName", accountName);
    if (destination == null) {
      throw new IllegalArgumentException("Argument destination is null without a @Nullable annotation");
    }
    args.putParcelable("destination", destination);
    return args;
  }

  public static void bind(SwitchAccountFragment target) {
    // The fragment must have an arguments Bundle, or containsKey fails on null. A key that is
    // missing leaves its field unchanged.
    Bundle args = target.getArguments();
    if (args.containsKey("newApiKey")) {
      target.newApiKey = args.getString("newApiKey");
    }
    if (args.containsKey("destination")) {
      target.destination = (RebirthDestination) args.getParcelable("destination");
    }
    if (args.containsKey("accountName")) {
      target.accountName = args.getString("accountName");
    }
  }
}
