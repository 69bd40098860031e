package com.meltetec.android.mcm.data.events

/**
 * Emitted when the user successfully enters the NUNI editor.
 */
data class UserEnteredNuniEditor(val userEntered: Boolean = false)
