/*
 * Data-class event wrapping a single non-null contact id string, compared by value.
 */
package com.meltetec.android.mcm.data.events

data class ContactEdited(
    val contactId: String
)
