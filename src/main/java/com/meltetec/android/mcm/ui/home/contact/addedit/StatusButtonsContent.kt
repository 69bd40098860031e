/*
 * Renders EditContactButtons for a status and wires its three positional callbacks to the
 * fragment's unsubscribe, archive and delete dialogs.
 */
package com.meltetec.android.mcm.ui.home.contact.addedit

import androidx.compose.runtime.Composable
import com.meltetec.android.mcm.api.value.Status
import com.meltetec.android.mcm.ui.home.contact.addedit.ui.EditContactButtons

class StatusButtonsContent(
    private val fragment: AddEditContactFragment,
    private val status: Status
) {

    @Composable
    fun Content() {
        // The lambdas are positional, so their order must match the parameters of
        // EditContactButtons.
        EditContactButtons(
            { fragment.showUnsubscribeDialog() },
            { fragment.showArchiveDialog() },
            { fragment.showDeleteDialog() },
            status
        )
    }
}
