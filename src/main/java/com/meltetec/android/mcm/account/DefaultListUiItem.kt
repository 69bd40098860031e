package com.meltetec.android.mcm.account

import com.meltetec.android.mcm.api.value.Audience
import com.meltetec.android.mcm.api.value.RootResponse

/**
 * [rootResponse]
 * Information about the current account.
 *
 * [audience]
 * The default audience for the current account.
 *
 * [shouldShowCreateListPopup]
 * Indicates if the user is eligible to create
 * a new list.
 */
data class DefaultListUiItem(
    val rootResponse: RootResponse?,
    val audience: Audience?,
    val shouldShowCreateListPopup: Boolean
) {
    /**
     * An empty companion allows extension members to be declared as DefaultListUiItem.Companion.
     */
    companion object
}
