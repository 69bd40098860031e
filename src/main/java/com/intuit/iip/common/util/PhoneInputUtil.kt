package com.intuit.iip.common.util

import android.content.Context
import android.telephony.TelephonyManager
import com.google.i18n.phonenumbers.AsYouTypeFormatter
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber
import com.intuit.identity.Logger
import com.intuit.identity.common.Country
import com.intuit.spc.authorization.handshake.internal.configuration.ConfigurationUtil
import java.io.BufferedReader
import java.io.InputStreamReader
import java.util.Locale

/**
 * Stateless helpers around libphonenumber and the bundled "Countries" asset. Parse failures are
 * logged and replaced by a fallback value rather than thrown.
 */
internal object PhoneInputUtil {

    /**
     * @param country The Country Object for which to verify.
     * @return Whether or not the country supports Voice OTP codes
     */
    @JvmStatic
    fun countrySupportsVoiceOTP(
        country: Country
    ): Boolean {
        val iso2 = country.iso2
        // Only countries in the configured supported list return true. Any other country is also
        // logged before returning false.
        return if (ConfigurationUtil.supportedCountriesForSMSMessaging.contains(iso2)) {
            true
        } else {
            Logger.getInstance().logInfo("User country $iso2 is not supported")
            false
        }
    }

    /**
     * @param phoneCountry The Country Object for which to verify.
     * @return Whether or not the country supports SMS OTP codes
     */
    @JvmStatic
    fun isSmsSupportedForCountry(
        phoneCountry: Country
    ): Boolean {
        return ConfigurationUtil.supportedCountriesForSMSMessaging.contains(phoneCountry.iso2)
    }

    /**
     * Returns a country code derived from the network, or if that fails, the device locale.
     * If neither return a valid country, default to US.
     */
    @JvmStatic
    fun getPhoneCountryCode(
        context: Context
    ): String? {
        // The safe cast yields null when the service is unavailable, so countryCode may start as
        // null. The validity check rejects null, and the fallbacks take over.
        val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        var countryCode = tm?.networkCountryIso
        // Each fallback is checked against the Countries asset, so a locale country with no entry
        // there still falls through to "US".
        if (!isValidCountryIso(context.applicationContext, countryCode)) {
            countryCode = Locale.getDefault().country
        }
        if (!isValidCountryIso(context.applicationContext, countryCode)) {
            countryCode = "US"
        }
        // Network ISO codes come in lower case, e.g. "us" becomes "US". Because of the "US"
        // fallback, the result is never null despite the String? type.
        return countryCode?.uppercase()
    }

    /**
     * Each call reopens and parses the Countries asset, so getPhoneCountryCode may read it twice.
     */
    private fun isValidCountryIso(
        context: Context,
        countryIso: String?
    ): Boolean {
        return countryFromIso2Code(context, countryIso) != null
    }

    /**
     * Given a phone number as a String extract and return the country code for that number.
     *
     * @param phoneNumber The phone number we wish to know the country code for.
     * @param countries A List of @Country that we consider this phoneNumber to be from. Will prefer numbers from the front of the list over the back. If this list is null or empty will return United States
     * @return A Country object representing the given phone number.
     */
    fun countryFromPhone(
        phoneNumber: String?,
        countries: List<Country>?
    ): Country {
        // A null or empty number, or no candidate countries, skips parsing and returns the US
        // default below.
        if (phoneNumber != null && phoneNumber.isNotEmpty() && countries != null && countries.isNotEmpty()) {
            try {
                val parsedNumber =
                    PhoneNumberUtil.getInstance().parseAndKeepRawInput(phoneNumber, "US")
                val regionCode =
                    PhoneNumberUtil.getInstance().getRegionCodeForNumber(parsedNumber)
                Logger.getInstance().logInfo("Inferred region: $regionCode from phoneNumber $phoneNumber")
                // The first candidate whose iso2 equals the inferred region wins. With no match,
                // or a null region, the head of the list is returned.
                if (regionCode != null && countries.isNotEmpty()) {
                    for (country in countries) {
                        if (country.iso2 == regionCode) {
                            return country
                        }
                    }
                }
                return countries[0]
            } catch (e: Exception) {
                Logger.getInstance().log(e)
                return countries[0]
            }
        }
        return Country("United States", "US", "+1")
    }

    /**
     * Given a phone number with a country code parse out the national number.
     *
     * @param phoneNumber The phone number we wish to know the country code for.
     * @param country The country object used to parse the phone number.
     * @return String representing the national portion of a phone number.
     */
    @JvmStatic
    fun parseNationalPhoneNumberForCountry(
        phoneNumber: String,
        country: Country
    ): String? {
        try {
            // Gets rid of leading and trailing whitespaces
            val numberWithoutLeadingOrTrailingWhiteSpaces: Phonenumber.PhoneNumber
            val pnu = PhoneNumberUtil.getInstance()
            var beginMarker = 0
            var endMarker = phoneNumber.length - 1
            var findingBeginMarker = true
            // Manual trim: beginMarker skips chars <= ' ' (spaces and control chars), then
            // endMarker walks back the same way. Example: "  555 " gives begin 2, end 4, so "555".
            // All-blank input ends with begin = end + 1 and an empty substring.
            while (beginMarker <= endMarker) {
                val index = if (findingBeginMarker) beginMarker else endMarker
                val shouldAdjust = phoneNumber[index] <= ' '
                if (!findingBeginMarker) {
                    if (!shouldAdjust) break
                    endMarker -= 1
                } else {
                    if (!shouldAdjust) {
                        findingBeginMarker = false
                    } else {
                        beginMarker += 1
                    }
                }
            }
            val phoneNumberWithoutLeadingOrTrailingWhiteSpaces =
                phoneNumber.substring(beginMarker, endMarker + 1)

            // country.iso2 is used only when the trimmed input has no '+' prefix. Any parse
            // exception is logged and the method returns null.
            numberWithoutLeadingOrTrailingWhiteSpaces = pnu
                .parseAndKeepRawInput(phoneNumberWithoutLeadingOrTrailingWhiteSpaces, country.iso2)
            // nationalNumber is a Long, so the result is bare digits with no formatting.
            return numberWithoutLeadingOrTrailingWhiteSpaces.nationalNumber.toString()
        } catch (e: Exception) {
            Logger.getInstance().log(e)
        }
        return null
    }


    /**
     * Given a phone number as a String extract and return the country code for that number.
     *
     * @param phoneNumber The phone number we wish to know the country code for.
     * @param countries A List of @Strings that we consider this phoneNumber to be from. Will prefer numbers from the front of the list over the back. If this list is null or empty will return United States
     * @return A Country object representing the given phone number.
     */
    fun countryFromPhone(
        context: Context,
        phoneNumber: String?,
        countries: List<String?>?
    ): Country {
        // Codes not found in the Countries asset, including null, are dropped with a warning.
        // Input order is kept, so earlier codes keep priority. If every code is dropped, the empty
        // list yields the US default.
        val finalListOfCountries: MutableList<Country> = ArrayList()
        if (countries != null && countries.isNotEmpty()) {
            for (code in countries) {
                val country = countryFromIso2Code(context, code)
                if (country != null) {
                    finalListOfCountries.add(country)
                } else {
                    Logger.getInstance().logWarn("Invalid country code $code in countries list is being ignored")
                }
            }
        }
        return countryFromPhone(phoneNumber, finalListOfCountries)
    }

    /**
     * Given a ISO 2 code return the Country Object for the given String.
     *
     * @param context The context used to read in the Countries file
     * @param iso2Code A 2 digit ISO 2 code
     * @return The country represented by the given String.
     */
    fun countryFromIso2Code(
        context: Context,
        iso2Code: String?
    ): Country? {
        var foundCountry: Country? = null
        try {
            // The whole asset is read and parsed on every lookup. Open or parse failures are only
            // logged and return null. Matching ignores case, so "us" and "US" find the same entry.
            val buffReader =
                BufferedReader(InputStreamReader(context.assets.open("Countries")))
            val allCountries = CountryUtil.readCountryListFromBufferedReader(buffReader)
            for (c in allCountries) {
                if (c.iso2.equals(iso2Code, ignoreCase = true)) {
                    foundCountry = c
                    break
                }
            }
        } catch (e: Exception) {
            Logger.getInstance().logWarn("Failed to read Countries file with error: $e")
        }
        return foundCountry
    }

    /**
     * Determine if the two phone numbers are the same phone number
     */
    @JvmStatic
    fun doNumbersMatch(
        countryCodeFromPhoneInput: String?,
        localPhoneFromPhoneInput: String?,
        countryCodeFromVerify: String?,
        localPhoneFromVerify: String?
    ): Boolean {
        // Each number is parsed with its own region, and any parse failure counts as no match.
        // Only EXACT_MATCH returns true; weaker match types such as NSN_MATCH return false.
        return try {
            val libphonePhoneNumber =
                PhoneNumberUtil.getInstance()
                    .parseAndKeepRawInput(localPhoneFromPhoneInput, countryCodeFromPhoneInput)
            val libphoneVerifyNumber =
                PhoneNumberUtil.getInstance()
                    .parseAndKeepRawInput(localPhoneFromVerify, countryCodeFromVerify)
            PhoneNumberUtil.MatchType.EXACT_MATCH == PhoneNumberUtil.getInstance()
                .isNumberMatch(libphonePhoneNumber, libphoneVerifyNumber)
        } catch (e: Exception) {
            Logger.getInstance().log(e)
            false
        }
    }

    /**
     * Formats a phone number in its national format
     *
     * @param phoneNumber a phone number, possibly masked with '*'
     * @param iso2CountryCode US
     * @return a formatted masked phone number
     */
    fun formatMaskedPhoneNumberForCountry(
        phoneNumber: String,
        iso2CountryCode: String
    ): String {
        // A '*' means the number is masked and cannot be parsed. The stars become bullets (U+2022)
        // with no other formatting, e.g. "***-1234" gives "•••-1234".
        val maskIndex = phoneNumber.indexOf('*')
        if (maskIndex >= 0) return phoneNumber.replace('*', '\u2022')
        return try {
            PhoneNumberUtil.getInstance()
                .format(
                    PhoneNumberUtil.getInstance().parseAndKeepRawInput(phoneNumber, iso2CountryCode),
                    PhoneNumberUtil.PhoneNumberFormat.NATIONAL
                )
        } catch (e: Exception) {
            // Unparseable numbers come back unchanged and are not logged.
            phoneNumber
        }
    }

    /**
     * Attempts to format the phone number in its national format
     */
    @JvmStatic
    fun formatPartialPhoneNumberForCountry(phoneNumber: String, country: Country?): String {
        val formatter: AsYouTypeFormatter = try {
            PhoneNumberUtil.getInstance().getAsYouTypeFormatter(country?.iso2)
        } catch (e: Exception) {
            Logger.getInstance().log(e)
            return phoneNumber
        }
        // Non-digits are skipped. inputDigit returns the full formatted text so far, so only the
        // last result is kept. Input with no digits returns "" rather than the original string.
        var formattedPhoneNumber = ""
        for (c in phoneNumber.toCharArray()) {
            if (c.isDigit()) {
                formattedPhoneNumber = formatter.inputDigit(c)
            }
        }
        return formattedPhoneNumber
    }

    /**
     * Allows us to properly format a phone number in its national format
     *
     * @return The phone number in its national format or just the phone number if it was unable to be formatted
     */
    @JvmStatic
    fun phoneNumberToFormattedNationalNumber(
        phoneNumber: String
    ): String {
        return try {
            val libphonePhoneNumber =
                PhoneNumberUtil.getInstance().parse(phoneNumber, null)
            PhoneNumberUtil.getInstance().format(
                libphonePhoneNumber,
                PhoneNumberUtil.PhoneNumberFormat.NATIONAL
            )
        } catch (e: Exception) {
            Logger.getInstance().log(e)
            phoneNumber
        }
    }

}
