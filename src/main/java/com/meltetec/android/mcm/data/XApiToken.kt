/*
 * Holds an API token with epoch-millisecond times; it counts as expired only strictly after
 * expirationTimeMillis.
 */
package com.meltetec.android.mcm.data

data class XApiToken(
    val token: String,
    val creationTimeMillis: Long,
    val expirationTimeMillis: Long
) {
    val isExpired get() = System.currentTimeMillis() > expirationTimeMillis
}
