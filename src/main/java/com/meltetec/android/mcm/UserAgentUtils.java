/*
 * Builds a user agent of the form product/version (Android release; Build/display), using
 * AppVersion 6, 30, 0 and the device's Build fields.
 */
package com.meltetec.android.mcm;

import android.os.Build;

import com.meltetec.android.mcm.model.AppVersion;

public final class UserAgentUtils {
  public final String getUserAgent() {
    AppVersion appVersion = new AppVersion(6, 30, 0);

    String userAgentPlatform = "Android " + Build.VERSION.RELEASE + "; Build/" + Build.DISPLAY;

    return "Mailchimp/" + appVersion + " (" + userAgentPlatform + ")";
  }
}
