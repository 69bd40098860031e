/*
 * Serializable shape of one error entry, where only type must be present.
 */
package com.intuit.identity.feature.fido.http.okhttp

import kotlinx.serialization.Serializable

@Serializable
internal data class FidoError(
    val code: String?,
    val type: String,
    val message: String?,
    val moreInfo: String?
)
