/*
 * Data-class event holding one contact id; instances with the same id are equal.
 */
package com.meltetec.android.mcm.data.events

data class ContactDeleted(
    val contactId: String
)
