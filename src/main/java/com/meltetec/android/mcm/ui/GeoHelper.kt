package com.meltetec.android.mcm.ui

import android.content.Context
import com.google.gson.Gson
import com.meltetec.android.mcm.api.value.SignUpOptions
import timber.log.Timber
import java.io.IOException
import java.io.Serializable

/**
 * A helper class which can read in the lists of countries and return particular countries by their country code.
 */
class GeoHelper(context: Context, gson: Gson) : Serializable {
    private var countries: List<SignUpOptions.Country> = mutableListOf()

    init {
        init(context, gson)
    }

    private fun init(context: Context, gson: Gson) {
        countries = getCountries(context, gson)
    }

    private fun getCountries(context: Context, gson: Gson): List<SignUpOptions.Country> {
        // Countries are read from the signup_options.json asset; an unreadable asset yields no countries.
        val jsonString = try {
            with(context) {
                this.assets.open("signup_options.json").use {
                    String(it.readBytes())
                }
            }
        } catch (e: IOException) {
            Timber.e(e)
            "{}"
        }

        // The "{}" fallback parses to options with no countries, so the list ends up empty.
        val signUpOptions = gson.fromJson(jsonString, SignUpOptions::class.java)

        // A missing countries field gives an empty list rather than null.
        return signUpOptions.countries() ?: emptyList()
    }

    fun countries(): List<SignUpOptions.Country> = countries

    fun findCountryByCountryCode(code: String): SignUpOptions.Country {
        // An unknown code falls back to the "US" entry; this throws only when neither is present,
        // for example when the asset could not be read.
        return countries.find { country -> country.code() == code }
            ?: countries.find { it.code() == "US" }
            ?: throw IllegalArgumentException("'$code' is not a valid country code.")
    }

    companion object {
        const val MC_COUNTRIES_US_NAME = "USA"
    }
}
