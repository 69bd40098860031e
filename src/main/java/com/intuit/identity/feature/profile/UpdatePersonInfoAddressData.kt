/*
 * Serializable address part of UpdatePersonInfoData, holding an id and a country code.
 */
package com.intuit.identity.feature.profile

import kotlinx.serialization.Serializable

@Serializable
data class UpdatePersonInfoAddressData(
    val id: String,
    val countryCode: String
)
