/*
 * Lists the actions a contact detail header can trigger.
 */
package com.meltetec.android.mcm.ui.home.contact.detail

enum class ContactDetailHeaderActions {
    TEXT, CALL, INBOX, EMAIL, NOTE;
}
