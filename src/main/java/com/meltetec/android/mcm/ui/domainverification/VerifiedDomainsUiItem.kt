/*
 * Wraps the domain list that showItem hands to the adapter.
 */
package com.meltetec.android.mcm.ui.domainverification

import com.meltetec.android.mcm.api.value.Domain

class VerifiedDomainsUiItem(
    val domains: List<Domain>
)
