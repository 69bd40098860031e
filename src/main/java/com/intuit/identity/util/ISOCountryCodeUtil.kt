/*
 * Maps between two-letter and three-letter ISO country codes using the country data in
 * java.util.Locale.
 */
package com.intuit.identity.util

import java.util.Locale
import java.util.MissingResourceException

object ISOCountryCodeUtil {
    /**
     * Built once on first use and keyed by uppercase alpha-3 codes, so lowercase, null or unknown
     * keys return null.
     */
    val alpha3ToAlpha2CountryCodeMap by lazy {
        Locale.getISOCountries().associateBy { country -> Locale("", country).isO3Country.uppercase(Locale.getDefault()) }
    }
    fun convertToAlpha2CountryCode(isoAlpha3CountryCode: String?): String? = alpha3ToAlpha2CountryCodeMap[isoAlpha3CountryCode]

    fun convertToAlpha3CountryCode(isoAlpha2CountryCode: String?): String? = isoAlpha2CountryCode?.let {
        try {
            Locale("en", isoAlpha2CountryCode).isO3Country
        } catch (e: MissingResourceException) {
            // Locale not found
            null
        }
    }
}
