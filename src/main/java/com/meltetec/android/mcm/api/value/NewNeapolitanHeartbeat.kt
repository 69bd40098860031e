package com.meltetec.android.mcm.api.value

/**
 * Heartbeat sent by the new Neapolitan editor's page; it is answered with the same id.
 */
data class NewNeapolitanHeartbeat(val id: String)
