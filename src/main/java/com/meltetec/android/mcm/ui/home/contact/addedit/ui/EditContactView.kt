/*
 * Renders the buttons for editing a contact, choosing which of unsubscribe, archive and delete to
 * show from the contact's subscription status. Each button only forwards its click to the matching
 * callback, so the caller decides what each action does.
 */
package com.meltetec.android.mcm.ui.home.contact.addedit.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.meltetec.android.mcm.api.value.Status
import com.meltetec.android.mcm.ui.home.detail.contact.R
import com.meltetec.android.uicomponents.compose.theme.ButtonTextDestructive
import com.meltetec.android.uicomponents.compose.theme.ButtonTextPrimary

/**
 * For example, a SUBSCRIBED contact gets all three buttons, an UNSUBSCRIBED or NONSUBSCRIBED one
 * gets archive and delete, and a CLEANED one gets delete only; a status in none of the sets leaves
 * the column empty.
 */
@Composable
fun EditContactButtons(
    onUnsubClick: () -> Unit,
    onArchiveClick: () -> Unit,
    onDeleteClick: () -> Unit,
    status: Status
) {
    // These sets are the only gate on which buttons appear, so offering an action for another
    // status means adding it here.
    val statusesForUnsub = hashSetOf(Status.SUBSCRIBED)
    val statusesForArchive =
        hashSetOf(Status.SUBSCRIBED, Status.UNSUBSCRIBED, Status.NONSUBSCRIBED)
    // CLEANED is in this set but not in the archive set, so cleaned contacts can be deleted but
    // not archived.
    val statusesForDelete =
        hashSetOf(Status.SUBSCRIBED, Status.UNSUBSCRIBED, Status.CLEANED, Status.NONSUBSCRIBED)

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Buttons keep a fixed order of unsubscribe, archive, delete, each full width with 8dp top
        // padding, so a hidden one leaves no gap.
        if (statusesForUnsub.contains(status)) {
            ButtonTextPrimary(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp),
                text = stringResource(id = R.string.contact_detail_menu_unsubscribe),
                enabled = true,
                onClick = onUnsubClick
            )
        }
        if (statusesForArchive.contains(status)) {
            ButtonTextPrimary(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp),
                text = stringResource(id = R.string.contact_detail_menu_archive),
                enabled = true,
                onClick = onArchiveClick
            )
        }
        if (statusesForDelete.contains(status)) {
            ButtonTextDestructive(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp),
                text = stringResource(id = R.string.contact_detail_menu_delete),
                enabled = true,
                onClick = onDeleteClick,
            )
        }
    }
}
