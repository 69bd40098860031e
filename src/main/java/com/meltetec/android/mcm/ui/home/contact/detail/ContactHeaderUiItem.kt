/*
 * Turns a contact's profile fields into values for the contact detail header: a title that falls
 * back to the email, the formatted added date, the source, the phone taken from merge data, a
 * background drawable chosen from the id, and the header actions this device can perform. The view
 * holder reads these getters while binding. Each getter recomputes its value from the constructor
 * fields on every call.
 */
package com.meltetec.android.mcm.ui.home.contact.detail

import android.content.Context
import android.text.SpannableStringBuilder
import com.meltetec.android.mcm.api.value.EngagementLevel
import com.meltetec.android.mcm.api.value.MergeData
import com.meltetec.android.mcm.api.value.SourceInformation
import com.meltetec.android.mcm.api.value.Status
import com.meltetec.android.mcm.core.DateFormatter
import com.meltetec.android.mcm.ui.home.detail.contact.R
import com.meltetec.android.mcm.util.ImplicitIntentHelper
import com.meltetec.android.mcm.util.styleUnbreakableEmailText
import org.joda.time.DateTime

data class ContactHeaderUiItem(
    val fullName: String,
    val email: String,
    private val dateAdded: DateTime,
    val sourceInformation: SourceInformation,
    val status: Status,
    val vip: Boolean,
    val engagementLevel: EngagementLevel,
    val id: String,
    val mergeData: List<MergeData>,
    val consentsToOneOnOneMessaging: Boolean
) {
    /**
     * Declared in the body rather than the constructor, so Kotlin leaves it out of equals,
     * hashCode, copy and toString.
     */
    val dateFormatter = DateFormatter()
    fun getDateAdded(): String {
        return dateFormatter.mediumDateFormatter().print(dateAdded)
    }

    /**
     * A blank or whitespace-only full name falls back to the email.
     */
    val headerTitle: String
        get() =
            if (fullName.isNotBlank())
                fullName else email

    /**
     * Null when the full name is the title; otherwise the email is styled so it is not broken
     * across lines, e.g. fullName "" gives a styled email.
     */
    val styledHeaderTitle: SpannableStringBuilder?
        get() =
            if (headerTitle == fullName) null else styleUnbreakableEmailText(email)

    val source: String?
        get() = sourceInformation.source

    // Picks one of the header backgrounds from the contact id
    val backgroundImage: Int
        get() =
            when ((id.toInt() / 4) % NUMBER_OF_HEADER_BACKGROUNDS) {
                ZERO -> R.drawable.contact_header_background_10
                FIRST -> R.drawable.contact_header_background_1
                SECOND -> R.drawable.contact_header_background_2
                THIRD -> R.drawable.contact_header_background_3
                FOURTH -> R.drawable.contact_header_background_4
                FIFTH -> R.drawable.contact_header_background_5
                SIXTH -> R.drawable.contact_header_background_6
                SEVENTH -> R.drawable.contact_header_background_7
                EIGHTH -> R.drawable.contact_header_background_8
                NINTH -> R.drawable.contact_header_background_9
                else -> 0
            }

    /**
     * Returns the value of the first merge entry typed "phone", or null when there is none.
     */
    fun phone(): String? {
        return mergeData.firstOrNull { it.type == "phone" }?.value
    }

    /**
     * Order is EMAIL, CALL, TEXT, INBOX, NOTE; each intent-backed action is added only when
     * ImplicitIntentHelper returns an intent for it. NOTE is always appended last, so the list is
     * never empty and a size of 1 means NOTE alone.
     */
    fun headerActions(context: Context): ArrayList<ContactDetailHeaderActions> {
        val actionsList = arrayListOf<ContactDetailHeaderActions>()
        if (email.isNotBlank() && ImplicitIntentHelper.emailIntent(context, email) != null) {
            actionsList.add(ContactDetailHeaderActions.EMAIL)
        }
        phone()?.let {
            if (it.isNotBlank()) {
                if (ImplicitIntentHelper.phoneIntent(context, it) != null) actionsList.add(ContactDetailHeaderActions.CALL)
                if (ImplicitIntentHelper.phoneTextIntent(context, it) != null) actionsList.add(ContactDetailHeaderActions.TEXT)
            }
        }
        if (consentsToOneOnOneMessaging) {
            actionsList.add(ContactDetailHeaderActions.INBOX)
        }
        actionsList.add(ContactDetailHeaderActions.NOTE)

        return actionsList
    }

    companion object {
        /**
         * Must equal the number of when branches in backgroundImage, or some remainders fall
         * through to 0.
         */
        private const val NUMBER_OF_HEADER_BACKGROUNDS = 10
        private const val ZERO = 0
        private const val FIRST = 1
        private const val SECOND = 2
        private const val THIRD = 3
        private const val FOURTH = 4
        private const val FIFTH = 5
        private const val SIXTH = 6
        private const val SEVENTH = 7
        private const val EIGHTH = 8
        private const val NINTH = 9
    }
}
