/*
 * Serializable single flag with no default, so decoded JSON must supply it.
 */
package com.intuit.identity.config

import kotlinx.serialization.Serializable

@Serializable
data class FidoConfiguration(
    val nnlSignatureFallbackEnabled: Boolean
)
