/*
 * Static build flags. Autofill and notification-intent support are switched on together at API
 * level 26 and above, and isRelease is true because both the debug and QA checks return false.
 */
package com.meltetec.android.mcm;

import android.os.Build;

public class BuildUtils {

  public static boolean SUPPORTS_AUTOFILL = false;
  public static boolean SUPPORTS_NOTIFICATION_INTENT = false;

  static {
    if (Build.VERSION.SDK_INT >= 26) {
      SUPPORTS_AUTOFILL = true;
      SUPPORTS_NOTIFICATION_INTENT = true;
    }

  }

  public static boolean isDebug() {
    return false;
  }

  public static boolean isQa() {
    return false;
  }

  public static boolean isRelease() {
    return !(isDebug() || isQa());
  }
}
