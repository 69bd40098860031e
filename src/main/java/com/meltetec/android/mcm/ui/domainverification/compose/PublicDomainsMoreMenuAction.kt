/*
 * Opens the bottom sheet by setting the shared bottomSheetOpen state to true, which recomposes the
 * code that reads it, then logs the more-menu tap to analytics.
 */
package com.meltetec.android.mcm.ui.domainverification.compose

import androidx.compose.runtime.MutableState
import com.meltetec.android.mcm.log.McmAnalytics
import com.meltetec.android.mcm.log.McmEcsEvent

internal class PublicDomainsMoreMenuAction(
    private val bottomSheetOpen: MutableState<Boolean>,
    private val mcmAnalytics: McmAnalytics,
):()->Unit {
    override operator fun invoke() {
        bottomSheetOpen.value = true
        mcmAnalytics.logDynamicEvent(McmEcsEvent.EmailDomainsMoreMenuTapped)
    }
}
