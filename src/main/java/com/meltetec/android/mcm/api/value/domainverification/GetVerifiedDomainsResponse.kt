/*
 * Wraps the list of domains that this response body carries.
 */
package com.meltetec.android.mcm.api.value.domainverification

data class GetVerifiedDomainsResponse(
    val domains: List<Domain>
)
