package com.meltetec.android.mcm.data.events

/**
 * Dispatched when a username is picked on the forgot-username screen.
 */
data class UsernameSelected(val username: String)
