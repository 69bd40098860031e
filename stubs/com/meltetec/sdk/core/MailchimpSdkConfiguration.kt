// Stand-in for the audience SDK's configuration (the SDK is not served by the registry).
package com.meltetec.sdk.core

import android.content.Context

class MailchimpSdkConfiguration private constructor(
    val context: Context,
    val sdkKey: String,
    val isDebugModeEnabled: Boolean,
    val isAutoTaggingEnabled: Boolean
) {
    class Builder(private val context: Context, private val sdkKey: String) {
        private var debugMode = false
        private var autoTagging = true

        fun isDebugModeEnabled(enabled: Boolean) = apply { debugMode = enabled }

        fun isAutoTaggingEnabled(enabled: Boolean) = apply { autoTagging = enabled }

        fun build() = MailchimpSdkConfiguration(context, sdkKey, debugMode, autoTagging)
    }
}
