/*
 * Lists the contact familiarity filters for survey responses, each carrying the string shown in
 * its cell, and maps each one to the value sent to the API.
 */
package com.meltetec.android.mcm.ui.home.detail.survey.filter

import androidx.annotation.StringRes

import com.meltetec.android.mcm.ui.home.detail.survey.R
import com.meltetec.android.uicomponents.resourceproviders.TwoLineCellResourceProvider

enum class ContactFamiliarityFilter(@StringRes override val primaryTextResId: Int) : TwoLineCellResourceProvider {
    ALL_RESPONSES(R.string.all_responses_title),
    NEW_CONTACTS(R.string.new_contacts_title),
    NEW_AND_KNOWN_CONTACTS(R.string.new_and_known_contacts_title);

    companion object {
        /**
         * Drops NEW_AND_KNOWN_CONTACTS, leaving ALL_RESPONSES and NEW_CONTACTS in declaration
         * order.
         */
        fun valuesForSurveyOptionResponses() = values().filter {
            it != NEW_AND_KNOWN_CONTACTS
        }.toTypedArray()

        /**
         * ALL_RESPONSES yields null, meaning no familiarity value. The exhaustive when means a new
         * constant fails to compile until it is mapped here.
         */
        fun apiValueForFamiliarity(filter: ContactFamiliarityFilter): String? = when (filter) {
            ALL_RESPONSES -> null
            NEW_AND_KNOWN_CONTACTS -> "known"
            NEW_CONTACTS -> "new"
        }
    }
}
