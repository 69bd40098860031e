package com.intuit.identity.common

import java.io.Serializable

/**
 * A country a phone number can belong to: its display name, ISO 3166 two-letter code and dialing
 * prefix (e.g. "United States", "US", "+1").
 */
data class Country(
    val name: String,
    val iso2: String,
    val countryCode: String
) : Serializable
