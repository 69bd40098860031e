/*
 * Holds the loaded domains and splits them by the free-email-provider flag, once, at construction.
 */
package com.meltetec.android.mcm.ui.domainverification

import com.meltetec.android.mcm.api.value.domainverification.Domain

data class DomainVerificationState(val domains: List<Domain>) {
    val customDomains: List<Domain>
    val publicDomains: List<Domain>
    init {
        // Each domain lands in exactly one list, and each list keeps the original order.
        customDomains = domains.filterNot { it.isFreeEmailProvider }
        publicDomains = domains.filter { it.isFreeEmailProvider }
    }
}
