/*
 * Wraps a pager Contact for list display, exposing its name, email, VIP flag and messaging
 * consent, and tracks a selection flag for the list. The display name falls back from full name to
 * a single name part to email. Equality and hashing use only the contact id, so two wrappers of
 * the same contact match whatever their selection or layout.
 */
package com.meltetec.android.mcm.pager

import android.content.Context
import android.text.TextUtils
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.api.value.Contact
import com.meltetec.android.mcm.pager.external.PagerItem
import com.meltetec.android.mcm.pager.external.PagerListUiItem
import java.io.Serializable

open class ContactUiItem(
    val rawItem: PagerItem,
    val layoutResId: Int = R.layout.view_subscriber_item
) : PagerListUiItem<Contact>(rawItem),
    SubscriberUiItem, Serializable {

    var isSelected = false

    val isSelectableForTagging: Boolean
        get() = rawItem().status == Contact.ContactStatus.SUBSCRIBED

    override fun itemLayout(): Int {
        return layoutResId
    }

    override fun fullName(context: Context): String? {
        val name = rawItem().name

        if (name != null) {
            val firstName = name.givenName
            val lastName = name.familyName
            // Two non-empty parts are joined by the format string. With only a family name, that
            // name alone is returned. With neither part, the email is used, which may itself be
            // null.
            return if (!TextUtils.isEmpty(firstName) && !TextUtils.isEmpty(lastName)) {
                context.getString(R.string.format_full_name, firstName, lastName)
            } else if (!TextUtils.isEmpty(firstName)) {
                firstName
            } else if (!TextUtils.isEmpty(lastName)) {
                lastName
            } else {
                email()
            }
        } else {
            return email()
        }
    }

    override fun email(): String? {
        return rawItem().email
    }

    override fun isVip(): Boolean {
        return rawItem().vip
    }

    fun id(): String? {
        return rawItem().id
    }

    fun consentsToOneOnOneMessaging(): Boolean {
        return rawItem().consentsToOneOnOneMessaging
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || javaClass != other.javaClass) {
            return false
        }

        // Compares ids only, so isSelected and layoutResId don't affect equality and stay
        // consistent with hashCode.
        val that = other as ContactUiItem?

        return this.rawItem().id == that!!.id()
    }

    override fun hashCode(): Int {
        return this.rawItem().id.hashCode()
    }
}
