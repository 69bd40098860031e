/*
 * Builds a user agent string from the app version, the Android release and the build display name.
 */
package com.meltetec.android.mcm.util

import android.os.Build
import com.meltetec.android.mcm.model.AppVersion

class UserAgentUtils {
    fun getUserAgent(appVersion: AppVersion): String {
        val deviceInformation = "Android ${Build.VERSION.RELEASE};" +
                " Build/${Build.DISPLAY}"
        return "Mailchimp/$appVersion ($deviceInformation)"
    }
}
