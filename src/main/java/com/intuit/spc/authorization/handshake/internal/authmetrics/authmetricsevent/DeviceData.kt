/*
 * Captures device traits once, at construction: the build constants, the context's configuration,
 * a system setting, the accessibility service and a caller-supplied identifier. Gson serializes
 * them under the annotated keys.
 */
package com.intuit.spc.authorization.handshake.internal.authmetrics.authmetricsevent

import android.accessibilityservice.AccessibilityServiceInfo
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.provider.Settings
import android.view.accessibility.AccessibilityManager

import com.google.gson.annotations.SerializedName
import com.intuit.identity.util.GooglePlayServicesUtil

internal class DeviceData(context: Context, uniqueIdentifier: String) {
    @SerializedName("identifier")
    private val identifier: String = uniqueIdentifier
    @SerializedName("modelName")
    private val modelName: String = Build.MODEL
    @SerializedName("manufacturer")
    private val manufacturer: String = Build.MANUFACTURER
    @SerializedName("platform")
    private val platform: String = "Android"
    @SerializedName("osVersion")
    private val osVersion: String = Build.VERSION.RELEASE

    @SerializedName("darkMode")
    private val darkMode: Boolean = context.resources?.configuration?.let {
        // Masking uiMode isolates the night bits; null resources or configuration fall back to
        // false.
        val currentNightMode = it.uiMode and Configuration.UI_MODE_NIGHT_MASK
        currentNightMode == Configuration.UI_MODE_NIGHT_YES
    } ?: false

    // Font scale applied to a 14pt body size
    @SerializedName("preferredBodyFontPointSize")
    private val preferredBodyFontPointSize: Float? = try {
        // For example, a font scale of 1.15 gives 16.1; an unreadable setting leaves null instead
        // of failing construction.
        Settings.System.getFloat(context.contentResolver, Settings.System.FONT_SCALE) * 14
    } catch (_: Exception) {
        null
    }

    @SerializedName("voiceOver")
    private val voiceOver: Boolean = (context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager).run {
        // True only when accessibility is on and at least one spoken-feedback service is enabled.
        isEnabled && getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_SPOKEN).isNotEmpty()
    }

    @JvmField
    val googlePlayServicesVersion:Long?= GooglePlayServicesUtil.getGooglePlayServicesVersion(context)
}
