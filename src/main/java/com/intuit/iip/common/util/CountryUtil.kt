package com.intuit.iip.common.util

import android.content.Context
import androidx.annotation.Keep
import androidx.annotation.VisibleForTesting
import com.intuit.identity.Logger
import com.intuit.identity.common.Country
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.util.Locale
import java.util.regex.Pattern

@Keep
object CountryUtil {
    @JvmField
    val countryStringPattern: Pattern = Pattern.compile("^\\s*([^,]+)\\s*,\\s*([^,]+)\\s*,\\s*(\\d+)")

    @Keep
    @JvmStatic
    fun readSortedCountryListFromFile(context: Context): List<Country> {
        var countryList = mutableListOf<Country>()
        try {
            // readCountryListFromBufferedReader closes this reader. If the asset cannot be opened,
            // the IOException is logged and an empty list is returned.
            val bufferedReader = BufferedReader(InputStreamReader(context.assets.open("Countries")))
            countryList = readCountryListFromBufferedReader(bufferedReader)
            // Sorting happens after parsing because names come from the device locale, so file
            // order says nothing about name order.
            sortCountryList(countryList)
        } catch (e: IOException) {
            Logger.getInstance().logError("Failed to read countries from file with error: $e")
        }
        return  countryList
    }

    /**
     * Sorts the given list of countries in place by country name.
     *
     * @param countryList list of countries to be sorted
     */
    @Keep
    @VisibleForTesting
    fun sortCountryList(countryList: MutableList<Country>) {
        // This is plain case-sensitive String.compareTo, not locale collation, so names starting
        // with accented letters sort after "Z".
        countryList.sortWith(Comparator { country, country2 -> country.name.compareTo(country2.name) })
    }

    /**
     * Parses an inputted buffered reader and returns a list of countries
     *
     * @param reader - stream of characters
     *
     * @return list of Countries
     */
    @Keep
    @VisibleForTesting
    fun readCountryListFromBufferedReader(reader: BufferedReader): MutableList<Country> {
        val countryList = mutableListOf<Country>()
        try {
            // Unparseable lines are logged and skipped. A read error partway through keeps the
            // countries parsed before it.
            reader.forEachLine {
                val country = parseCountryFromString(it)
                if (country != null) {
                    countryList.add(country)
                } else {
                    // The line could not be parsed into a country
                    Logger.getInstance().logError("Country parsed from file is null.")
                }
            }
        } catch (e: IOException) {
            Logger.getInstance().logError("Failed to read Countries file with error: $e")
        } finally {
            try {
                reader.close()
            } catch (e: IOException) {
                Logger.getInstance().logError("Failed to close Countries file reader with error: $e")
            }
        }
        return  countryList
    }

    /**
     * Takes in an input string, and parses it into a country object
     *
     * @param countryString string that we want to parse into a country
     *
     * @return Country if input string is valid, else null if the string is not able to be parsed
     */
    @VisibleForTesting
    fun parseCountryFromString(countryString: String): Country? {
        val matcher = countryStringPattern.matcher(countryString)
        if (matcher.find()) {
            val iso2 = matcher.group(2)
            val telephonePrefixDigits = matcher.group(3)

            // Country name in the device's default locale
            val name = Locale("", iso2).displayCountry

            // Locale.ROOT keeps uppercasing independent of the device locale, so "ci" always
            // becomes "CI".
            val shouldBeHonestIconFindersResourcesAreProbablyBetterUsedSomewhereElse = iso2.uppercase(Locale.ROOT)
            val emojiPrefix = "+$telephonePrefixDigits"
            return Country(name, shouldBeHonestIconFindersResourcesAreProbablyBetterUsedSomewhereElse, emojiPrefix)
        }
        // Was not able to turn the string into a country. Log and return null
        Logger.getInstance().logWarn("Malformatted entry in country file: \"$countryString\"")
        return null
    }

    /**
     *  Given a list of all countries, returns a list that contains only those countries which
     *  have a matching ISO2 country code property in the allowedCountryIso2Codes list
     *
     *  @param countryList - list to filter
     *  @param allowedCountryIso2Codes - filter parameter
     *
     *  @return filtered country list
     */
    @Keep
    @JvmStatic
    fun filterCountryList(countryList: List<Country>, allowedCountryIso2Codes: List<String>): List<Country> {
        val countryListFiltered = mutableListOf<Country>()
        for (country in countryList) {
            for (iso2 in allowedCountryIso2Codes) {
                // Matching ignores case and keeps the order of countryList. The break adds a
                // country once even if its code is repeated in the allowed list.
                if (country.iso2.equals(iso2, ignoreCase = true)) {
                    // Keep the country with a matching iso2 code
                    countryListFiltered.add(country)
                    break
                }
            }
        }
        return countryListFiltered
    }

    /**
     * Returns the index of the country in the country list, by using the iso2 identifier
     *
     * @param country - country we want the index of
     * @param countryList - list of country we're iterating over
     *
     * @return the index of the country passed, -1 if country/countryList doesn't exist or has no match
     */
    @Keep
    @JvmStatic
    fun indexOfCountry(country: Country?, countryList: List<Country>?): Int {
        var index: Int = -1
        if (country == null || countryList.isNullOrEmpty()) {
            // Without a country or a non-empty list there is nothing to search
            return index
        }
        // The first country with a matching code (ignoring case) wins.
        for ((i, indexerCount: Country) in countryList.withIndex()) {
            if (indexerCount.iso2.equals(country.iso2, ignoreCase = true)) {
                index = i
                break
            }
        }
        return index
    }
}
