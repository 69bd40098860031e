/*
 * Data-class event with a contact id and a name, both non-null.
 */
package com.meltetec.android.mcm.data.events

data class ContactSelected(
    val contactId: String,
    val name: String
)
