/*
 * Formats address parts into one-line or two-line display strings, and looks up countries in a
 * list of SignUpOptions.Country by name or by code. The AddressInfo overload of twoLineAddress
 * reads the fields from AddressInfo and passes them to the String overload. countryFromCountryName
 * reuses indexForCountryName. No state is kept between calls.
 */
package com.meltetec.android.mcm.util

import androidx.core.util.Pair

import com.meltetec.android.mcm.api.value.AddressInfo
import com.meltetec.android.mcm.api.value.SignUpOptions

object AddressUtils {

    @JvmStatic
    fun oneLineAddress(
        addr1: String,
        addr2: String,
        city: String,
        state: String,
        zip: String
    ): String {
        // addr1 is always appended, and each later non-empty part adds its own separator, so ("1
        // Main St", "", "Austin", "TX", "78701") gives "1 Main St, Austin, TX, 78701".
        val sb = StringBuilder()
            .append(addr1)

        if (addr2.isNotEmpty()) {
            sb.append(" ").append(addr2)
        }

        if (city.isNotEmpty()) {
            sb.append(", ")
                .append(city)
        }

        if (state.isNotEmpty()) {
            sb.append(", ")
                .append(state)
        }

        if (zip.isNotEmpty()) {
            sb.append(", ")
                .append(zip)
        }

        return sb.toString()
    }

    @JvmStatic
    fun twoLineAddress(addressInfo: AddressInfo): Pair<String, String> {
        return twoLineAddress(
            addressInfo.address1(),
            addressInfo.address2(),
            addressInfo.city(),
            addressInfo.state(),
            addressInfo.zip(),
            addressInfo.country()
        )
    }

    @JvmStatic
    fun twoLineAddress(
        address1: String,
        address2: String,
        city: String,
        state: String,
        zip: String,
        country: String
    ): Pair<String, String> {

        // line1 holds the street parts and line2 holds city, state, zip and country; the result's
        // first and second are in that order.
        val line1 = StringBuilder()
            .append(address1)

        if (address2.isNotEmpty()) {
            line1.append(" ").append(address2)
        }

        val line2 = StringBuilder()
            .append(city)

        if (state.isNotEmpty()) {
            // The comma is added only when line2 already has text, so an empty city does not leave
            // a leading separator: ("", "CA", "", "US") gives "CA, US".
            line2.append(if (line2.isEmpty()) "" else ", ")
                .append(state)
        }

        if (zip.isNotEmpty()) {
            line2.append(if (line2.isEmpty()) "" else ", ")
                .append(zip)
        }

        if (country.isNotEmpty()) {
            line2.append(if (line2.isEmpty()) "" else ", ")
                .append(country)
        }

        return Pair.create(line1.toString(), line2.toString())
    }

    @JvmStatic
    fun indexForCountryName(name: String, countries: List<SignUpOptions.Country>): Int? {
        var countryName = name

        // Only "United States" is rewritten, to "USA". Any other name must equal name() exactly,
        // and the comparison is case-sensitive.
        if (countryName == "United States") {
            countryName = "USA"
        }

        // Returns the first matching index, so with duplicate names the earliest one wins. An
        // empty list or no match gives null.
        countries.indices.forEach { i ->
            if (countries[i].name() == countryName) {
                return i
            }
        }

        return null
    }

    @JvmStatic
    fun countryFromCountryName(name: String, countries: List<SignUpOptions.Country>): SignUpOptions.Country? {
        val index = indexForCountryName(name, countries)
        return if (index != null) {
            countries[index]
        } else null
    }

    @JvmStatic
    fun countryFromCountryCode(code: String, countries: List<SignUpOptions.Country>): SignUpOptions.Country? {
        // Returns the first country whose code() equals code, or null if none does.
        countries.forEach { c ->
            if (c.code().equals(code)) {
                return c
            }
        }
        return null
    }
}
