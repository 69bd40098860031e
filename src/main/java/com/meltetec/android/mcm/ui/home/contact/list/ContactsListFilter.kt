/*
 * Lists the contact status filters, each with a title, a subtitle, an empty-state string and the
 * status value sent to the member query. primaryTextString resolves a filter's title. The
 * overriding variant returns the all-contacts header as plain text, and other filters use the
 * provider's default formatting with the given arguments.
 */
package com.meltetec.android.mcm.ui.home.contact.list

import android.content.Context

import androidx.annotation.StringRes

import com.meltetec.android.mcm.ui.home.detail.contact.R
import com.meltetec.android.uicomponents.resourceproviders.TwoLineCellResourceProvider

enum class ContactsListFilter (@StringRes override val primaryTextResId: Int,
                 @StringRes val subtitleTextResId: Int,
                 @StringRes val emptyStateResId: Int,
                 val queryParam: String) :
TwoLineCellResourceProvider {

    /**
     * ALL requests three statuses joined by commas, so cleaned and archived contacts are left out
     * of it.
     */
    ALL(R.string.all_contacts_header,
        R.string.all_contacts_subtitle,
        R.string.all_contacts_empty_state_title,
        "subscribed,transactional,unsubscribed"),
    SUBSCRIBED(R.string.subscribed,
        R.string.subscribed_contacts_subtitle,
        R.string.subscribed_contacts_empty_state_title,
        "subscribed"),
    UNSUBSCRIBED(R.string.unsubscribed,
        R.string.unsubscribed_contacts_subtitle,
        R.string.unsubscribed_contacts_empty_state_title,
        "unsubscribed"),
    /**
     * This filter is queried with the "transactional" status.
     */
    NONSUBSCRIBED(R.string.nonsubscribed,
            R.string.nonsubscribed_contacts_subtitle,
            R.string.nonsubscribed_contacts_empty_state_title,
            "transactional"),
    CLEANED(R.string.cleaned,
        R.string.cleaned_contacts_subtitle,
        R.string.cleaned_contacts_empty_state_title,
        "cleaned"),
    ARCHIVED(R.string.archived,
        R.string.archived_contacts_subtitle,
        R.string.archived_contacts_empty_state_title,
        "archived");


    fun primaryTextString(context: Context) : String =
            context.getString(primaryTextResId,  R.string.all_contacts_header)

    /**
     * Only the ALL filter, identified by its title resource, ignores textArgs; the others defer to
     * the interface's default.
     */
    override fun primaryTextString(context: Context, textArgs: Array<String>?): String =
        if (primaryTextResId == R.string.all_contacts_header) {
            context.getString(primaryTextResId)
        } else {
            super.primaryTextString(context, textArgs)
        }
}
