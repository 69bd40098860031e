/*
 * Wraps a PartialDeviceContact as a list row of view type 1 and derives its text, style and
 * whether it can be selected. The primary text prefers the display name and falls back to the
 * email. The secondary line shows the email, or a no-email or invalid-email message. Only contacts
 * whose email passes both validation checks can be selected.
 */
package com.meltetec.android.mcm.ui.home.contact.deviceimport

import android.content.Context
import androidx.annotation.StyleRes
import com.meltetec.android.mcm.data.PartialDeviceContact
import com.meltetec.android.mcm.ui.home.detail.contact.R
import com.meltetec.android.uicomponents.R as UiComponentsR
import com.meltetec.android.uicomponents.validator.EmailValidationPredicate

data class DeviceContactUiItem(val contact: PartialDeviceContact) : ContactSelectionItem(1) {

    fun getPrimaryText(): String {
        if (!contact.displayName.isNullOrEmpty()) return contact.displayName!!
        return contact.emailAddress ?: ""
    }

    /**
     * Returns null when there is no display name, because the email is then already shown as the
     * primary text.
     */
    fun getSecondaryText(context: Context): String? {
        if (contact.displayName.isNullOrEmpty()) return null
        if (contact.emailAddress.isNullOrEmpty()) {
            return context.getString(R.string.contact_import_contact_no_email)
        }

        if (!contact.emailAddress!!.isValidEmail()) {
            return context.getString(R.string.contact_import_contact_invalid_email)
        }

        return contact.emailAddress
    }

    /**
     * Uses the disabled style only when the name or email is missing; an email that fails
     * validation keeps the normal style.
     */
    @StyleRes
    fun getSecondaryTextStyle(): Int {
        return if (contact.displayName.isNullOrEmpty() || contact.emailAddress.isNullOrEmpty()) {
            UiComponentsR.style.disabled_cell_detail
        } else {
            UiComponentsR.style.cell_detail
        }
    }

    /**
     * Selection depends only on the email, so a contact with a name but no valid email is shown
     * but cannot be checked.
     */
    fun isSelectable(): Boolean = !contact.emailAddress.isNullOrEmpty() && contact.emailAddress!!.isValidEmail()

    private fun String.isValidEmail(): Boolean {
        // Requires both EmailValidationPredicate and the pattern; find succeeds when any part of
        // the string matches the pattern.
        return EmailValidationPredicate.isValidEmail(this) && "[a-zA-Z0-9.!#\$%&'*+/=?^_`{|}~-]+@[a-zA-Z0-9](?:[a-zA-Z0-9-]{0,61}[a-zA-Z0-9])?(?:\\.[a-zA-Z0-9](?:[a-zA-Z0-9-]{0,61}[a-zA-Z0-9])?)*".toRegex().find(this) != null
    }

    companion object
}
