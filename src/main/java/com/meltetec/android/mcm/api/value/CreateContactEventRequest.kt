/*
 * Request body naming a contact event, whose properties may be null.
 */
package com.meltetec.android.mcm.api.value

data class CreateContactEventRequest(
    val name: String,
    val properties: Map<String, String>?
)
