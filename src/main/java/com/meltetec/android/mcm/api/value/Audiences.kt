/*
 * Wraps a list of Audience entries; constraints stays null when the JSON omits it.
 */
package com.meltetec.android.mcm.api.value

data class Audiences(
    val lists: List<Audience>,
    val constraints: Constraints?
)
