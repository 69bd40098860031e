/*
 * Serializable record of a count and two session ids, defaulting to zero and empty strings.
 */
package com.meltetec.android.mcm.data.store.survey

import kotlinx.serialization.Serializable

@Serializable
data class EditorCESUserPreferences(
    val numberOfTimesEditorCESSeen: Int = 0,
    val currentSessionId: String = "",
    val previousSessionId: String = "",
)
