/*
 * Wraps a list of Domain values in one object under a domains field.
 */
package com.meltetec.android.mcm.api.value

data class AccountDomains(
    val domains: List<Domain>
)
