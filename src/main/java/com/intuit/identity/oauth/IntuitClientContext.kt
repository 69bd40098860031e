package com.intuit.identity.oauth

import com.intuit.identity.telemetry.data.DeviceInfo

/**
 * Default implementation of a client context.
 */
class IntuitClientContext(deviceInfo: DeviceInfo) : ClientContext {
    companion object {
        // Drops the separator characters ':' and '|' and limits the result to 100 characters
        fun String.sanitize(): String {
            return this
                .filterNot { char -> listOf(':', '|').contains(char) }
                .take(100)
        }
    }

    override val value: String by lazy {
        // Removing ':' and '|' keeps values from faking the separators. For example, "A:B" and
        // "C|1" give Manufacturer: "AB" | Model: "C1".
        mapOf(
            "Manufacturer" to deviceInfo.manufacturerName,
            "Model" to deviceInfo.modelName
        ).map { "${it.key}: \"${it.value.sanitize()}\"" }.joinToString(" | ")
    }
}
