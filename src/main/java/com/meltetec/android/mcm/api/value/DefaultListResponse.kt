/*
 * Holds a response whose lists field carries a list of Audience entries.
 */
package com.meltetec.android.mcm.api.value

data class DefaultListResponse(val lists: List<Audience>)
