/*
 * Phone actions for a contact, each giving the string resource used as a two-line cell's primary
 * text.
 */
package com.meltetec.android.mcm.ui.home.contact.detail

import com.meltetec.android.mcm.ui.home.detail.contact.R
import com.meltetec.android.uicomponents.resourceproviders.TwoLineCellResourceProvider

enum class ContactPhoneAction(override val primaryTextResId: Int) : TwoLineCellResourceProvider {
    CALL(R.string.contact_phone_action_call),
    TEXT(R.string.contact_phone_action_text),
    COPY(R.string.contact_phone_action_copy);
}
