/*
 * Builds the lazy-list row at an index by taking the item at that position as a Domain and drawing
 * it with the shared analytics and event handler.
 */
package com.meltetec.android.mcm.ui.domainverification.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.meltetec.android.mcm.api.value.domainverification.Domain
import com.meltetec.android.mcm.log.McmAnalytics
import unnamed.DomainVerificationEvent

internal class GroupDomainsByStatusItemContent(
    private val items: List<Any?>,
    private val mcmAnalytics: McmAnalytics,
    private val eventHandler: (DomainVerificationEvent) -> Unit,
):@Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // This throws if the index is out of range or if the item at that index is not a Domain.
        val domain = items[index] as Domain
        GroupDomainItem(domain, mcmAnalytics, eventHandler)
    }
}
