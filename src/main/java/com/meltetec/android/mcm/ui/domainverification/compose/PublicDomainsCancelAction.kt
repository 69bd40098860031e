/*
 * Logs the public-domains cancel tap to analytics each time it is called and changes no UI state.
 */
package com.meltetec.android.mcm.ui.domainverification.compose

import com.meltetec.android.mcm.log.McmAnalytics
import com.meltetec.android.mcm.log.McmEcsEvent

internal class PublicDomainsCancelAction(
    private val mcmAnalytics: McmAnalytics,
): () -> Unit {
    override operator fun invoke() {
        mcmAnalytics.logDynamicEvent(McmEcsEvent.PublicDomainsCancelTapped)
    }
}
