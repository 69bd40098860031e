/*
 * Email actions for a contact, each supplying a label resource and optional format arguments to a
 * two-line cell.
 */
package com.meltetec.android.mcm.ui.home.contact.detail

import com.meltetec.android.mcm.ui.home.detail.contact.R
import com.meltetec.android.uicomponents.resourceproviders.TwoLineCellResourceProvider

enum class ContactEmailAction(override val primaryTextResId: Int) : TwoLineCellResourceProvider {
    EMAIL(R.string.contact_email_action_email),
    COPY(R.string.contact_email_action_copy),
    OPEN(R.string.contact_email_action_open);

    /**
     * Each enum value is a single instance, so arguments set here are seen by every later user of
     * that constant until replaced.
     */
    var stringArgs: Array<String>? = null
    override fun primaryTextArgs() = stringArgs
}
