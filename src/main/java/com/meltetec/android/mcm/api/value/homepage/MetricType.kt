/*
 * Names how a metric value is formatted, keyed by the server's type string.
 */
package com.meltetec.android.mcm.api.value.homepage

enum class MetricType(val serverValue: String) {
    NUMBER("number"),
    PERCENT("percent"),
    CURRENCY("currency");

    companion object {
        /**
         * Any unmatched value, including "Percent" with different case, falls back to NUMBER
         * rather than null.
         */
        fun fromServerValue(serverValue: String): MetricType =
            MetricType.values().firstOrNull {
                it.serverValue == serverValue
            } ?: NUMBER
    }
}
