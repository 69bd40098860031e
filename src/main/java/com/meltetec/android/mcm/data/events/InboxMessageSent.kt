package com.meltetec.android.mcm.data.events

/**
 * Triggered when an inbox message is sent
 **/
data class InboxMessageSent(
    val showSnackbar: Boolean = false,
    val contactName: String? = null
)
