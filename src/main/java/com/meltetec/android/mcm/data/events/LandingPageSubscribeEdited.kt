/*
 * Value object holding subscribe text, name-field toggles and list ID.
 */
package com.meltetec.android.mcm.data.events

data class LandingPageSubscribeEdited(
    val title: String,
    val description: String,
    val firstNameEnabled: Boolean,
    val lastNameEnabled: Boolean,
    val listID: String
)
