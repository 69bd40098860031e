package com.meltetec.android.mcm.log

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope

/**
 * MC wrapper for underlying third-party analytics facilities.
 */
interface McmAnalytics {
    /**
     * Initialize the underlying dynamic events config. This will emit the current
     * instance of the config and replace the default fallback configuration.
     */
    fun init(scope: CoroutineScope = GlobalScope)

    /**
     * Attempt to filter, parse, and log the event passed. Return false if logging
     * failed or the config is not yet initialized.
     */
    fun logDynamicEvent(event: McmEcsEvent): Boolean
}
