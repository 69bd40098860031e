/*
 * Data-class event pairing a contact id with a list id, both non-null strings.
 */
package com.meltetec.android.mcm.data.events

data class ContactAddedViaScanning(
    val contactId: String,
    val listId: String
)
