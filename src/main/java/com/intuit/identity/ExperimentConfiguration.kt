/*
 * Collects experiment entries in a mutable list and flattens them into two metrics attributes, one
 * for ids and one for platforms, each joining per-entry strings with "|".
 */
package com.intuit.identity

import com.intuit.spc.authorization.analytics.MetricsAttributeName

class ExperimentConfiguration {

    enum class ExperimentPlatform {
        IXP
    }

    class ExperimentInfo {
        var experimentId: String? = null
        var experimentVersion: String? = null
        var treatmentId: String? = null
        var experimentPlatform: ExperimentPlatform? = null
    }

    val experiments: MutableList<ExperimentInfo> = mutableListOf()

    /**
     * An empty list gives an empty map, so no experiment attributes are added. Two entries with
     * ids a:1:t and b:2:u give "a:1:t|b:2:u".
     */
    internal fun metricAttributes(): Map<MetricsAttributeName, String> {
        return if (experiments.isEmpty()) {
            mapOf()
        } else mapOf(
            MetricsAttributeName.EXPERIMENT_IDS to experiments.joinToString("|") { it.idForMetrics },
            MetricsAttributeName.EXPERIMENT_PLATFORMS to experiments.joinToString("|") { it.platformForMetrics }
        )
    }

    companion object {

        /**
         * Null parts print as the literal text "null". For example, id x, version null and
         * treatment t give "x:null:t".
         */
        val ExperimentInfo.idForMetrics: String
            get() = "$experimentId:$experimentVersion:$treatmentId"

        val ExperimentInfo.platformForMetrics: String
            @Suppress("KotlinConstantConditions") // Suppressed for when() statement
            get() = when(experimentPlatform) {
                ExperimentPlatform.IXP -> "IXP"
                // A null platform becomes the text "null", so the joined string keeps one slot per
                // entry.
                null -> "null"
            }
    }
}
