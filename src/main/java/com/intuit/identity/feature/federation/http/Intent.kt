/*
 * Serializable request intent: nullable scope and purpose_ids lists, plus a required security
 * category sent under the acr key.
 */
package com.intuit.identity.feature.federation.http

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Intent(val scopes: List<String>?,
                  @SerialName("purpose_ids")
                  val purposeIDs: List<String>?,
                  @SerialName("acr")
                  val securityCategory: String)
