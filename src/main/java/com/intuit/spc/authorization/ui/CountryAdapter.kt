/*
 * Adapts a list of Country items to a drop-down widget with two row layouts: a drop-down row with
 * flag, name, code and spacer, and a compact selected-item row with flag and an optional name.
 * Both paths either inflate a new row or reuse convertView and reset its children to visible. They
 * then fill in the text from the item and hide parts according to hideCountryCode and
 * useCountryNameForView. Flags come from getCountryFlagByCountryCode, which turns the two-letter
 * iso2 into a pair of Unicode regional indicator symbols.
 */
package com.intuit.spc.authorization.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

import com.intuit.identity.common.Country
import com.intuit.spc.authorization.R

import java.util.Locale

/**
 * Passes 0 as the layout resource because getView and getDropDownView inflate their own layouts.
 */
class CountryAdapter(
        context: Context,
        countries: List<Country>,
) : ArrayAdapter<Country>(context, 0, countries) {
    /**
     * Hides the code column in drop-down rows only; the selected-item row never shows a code.
     */
    var hideCountryCode = false
    /**
     * Unless true, the selected-item row shows only the flag.
     */
    var useCountryNameForView = false
    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        var view = convertView
        val country = getItem(position)
        val emoji: TextView
        val countryName: TextView
        val countryCode: TextView
        val spacer: View
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_country_drop, parent, false)
            emoji = view.findViewById(R.id.emoji)
            countryName = view.findViewById(R.id.country_name)
            countryCode = view.findViewById(R.id.country_code)
            spacer = view.findViewById(R.id.spacer)
        } else {
            // A recycled row may have had parts hidden for an earlier item, so visibility is reset
            // before the row is filled.
            emoji = view.findViewById(R.id.emoji)
            emoji.visibility = View.VISIBLE
            countryName = view.findViewById(R.id.country_name)
            countryName.visibility = View.VISIBLE
            countryCode = view.findViewById(R.id.country_code)
            countryCode.visibility = View.VISIBLE
            spacer = view.findViewById(R.id.spacer)
            spacer.visibility = View.VISIBLE
        }
        if (country != null) {
            countryName.text = country.name
            countryCode.text = country.countryCode
            if (country.iso2.length > 0) {
                emoji.text = getCountryFlagByCountryCode(country.iso2)
            } else {
                // With an empty iso2, both the flag and its spacer are collapsed.
                emoji.visibility = View.GONE
                spacer.visibility = View.GONE
            }
        }
        if (hideCountryCode) {
            countryCode.visibility = View.GONE
        }
        return view!!
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var view = convertView
        val country = getItem(position)
        val emoji: TextView
        val countryName: TextView
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_country, parent, false)
            emoji = view.findViewById(R.id.emoji)
            countryName = view.findViewById(R.id.country_name)
        } else {
            emoji = view.findViewById(R.id.emoji)
            emoji.visibility = View.VISIBLE
            countryName = view.findViewById(R.id.country_name)
            countryName.visibility = View.VISIBLE
        }
        if (country != null) {
            countryName.text = country.name
            if (country.iso2.length > 0) {
                emoji.text = getCountryFlagByCountryCode(country.iso2)
            } else {
                emoji.visibility = View.GONE
            }
        }
        if (!useCountryNameForView) {
            countryName.visibility = View.GONE
        }
        return view!!
    }

    fun getCountryFlagByCountryCode(countryCode: String): String {
        if (countryCode.length == 2) {
            // Maps A–Z onto regional indicators U+1F1E6–U+1F1FF: for "us", 'U' is 0x55, and 0x55 −
            // 0x41 + 0x1F1E6 = 0x1F1FA; 'S' gives 0x1F1F8, and the pair renders as one flag.
            val firstLetter = Character.codePointAt(countryCode.uppercase(Locale.ROOT), 0) - 0x41 + 0x1F1E6
            val secondLetter = Character.codePointAt(countryCode.uppercase(Locale.ROOT), 1) - 0x41 + 0x1F1E6
            // trimIndent drops the blank first and last lines and the indentation, leaving only
            // the two code points.
            return """
            ${String(Character.toChars(firstLetter))}${String(Character.toChars(secondLetter))}
            """.trimIndent()
        }
        // Any input whose length is not two gives an empty string.
        return ""
    }
}
