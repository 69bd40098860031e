/*
 * Serializable name value whose family and given names both default to null.
 */
package com.intuit.identity.feature.profile

import kotlinx.serialization.Serializable

@Serializable
data class UpdatePersonInfoPersonNameData(
    val familyName: String? = null,
    val givenName: String? = null
)
