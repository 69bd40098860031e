package com.intuit.spc.authorization.handshake.internal.configuration

/**
 * Where sign-up asks for marketing consent, by ISO 3166 region code: the regions whose law wants
 * express consent (opt-in), and those where the user is asked whether to opt out.
 */
private val optInRegions = setOf(
    "AT", "BE", "BG", "CY", "CZ", "DE", "DK", "EE", "ES", "FI", "FR", "GR", "HR", "HU", "IE", "IT", "LT",
    "LU", "LV", "MT", "NL", "PL", "PT", "RO", "SE", "SI", "SK", "GB", "CA"
)
private val optOutRegions = setOf("AU")

fun doesRegionRequireMarketingConsent(region: String): Boolean =
    region.uppercase() in optInRegions || region.uppercase() in optOutRegions

fun isRegionOptOut(region: String): Boolean = region.uppercase() in optOutRegions

/**
 * The consent the sign-up's switch stands for before the user touches it; the switch starts on
 * only when this is false, and no region starts with the switch on.
 */
@Suppress("UNUSED_PARAMETER")
fun getDefaultConsentStateForRegion(region: String): Boolean = true
