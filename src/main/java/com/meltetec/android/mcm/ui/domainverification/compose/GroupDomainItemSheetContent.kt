/*
 * Draws a domain's status bottom sheet and connects its buttons to events or to the shared dialog
 * flag. The disable, restart, resend and submit-code clicks each send one DomainVerificationEvent
 * to eventHandler. The remove click only sets showDialog to true. Because showDialog is Compose
 * state, that write recomposes invoke, and the destructive dialog is then drawn below the sheet
 * for as long as the flag stays true.
 */
package com.meltetec.android.mcm.ui.domainverification.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.meltetec.android.mcm.api.value.domainverification.Domain
import com.meltetec.android.mcm.log.McmAnalytics
import com.meltetec.android.uicomponents.compose.widget.SheetActions
import unnamed.DomainVerificationEvent

internal class GroupDomainItemSheetContent(
    private val domain: Domain,
    private val showDialog: MutableState<Boolean>,
    private val eventHandler: (DomainVerificationEvent) -> Unit,
    private val bottomSheetOpen: MutableState<Boolean>,
    private val mcmAnalytics: McmAnalytics,
) {
    @Composable
    operator fun invoke(sheetActions: SheetActions) {
        val status = domain.status
        GetDomainStatusBottomSheet(
            status = status,
            onRemoveClick = { showDialog.value = true },
            onDisableClick = { eventHandler(DomainVerificationEvent.DisableAuthentication) },
            onRestartClick = { eventHandler(DomainVerificationEvent.StartRestartAuthentication(domain.status)) },
            onResendClick = { eventHandler(DomainVerificationEvent.ResendEmail(domain.domain)) },
            onSubmitCodeClick = { eventHandler(DomainVerificationEvent.EnterCode(domain.domain)) },
        )
        // The dialog receives both shared flags and eventHandler. This class only ever sets
        // showDialog to true, so hiding the dialog again depends on code that changes that flag.
        if (showDialog.value) {
            DisplayDestructiveDialog(
                showDeleteDomainDialog = showDialog,
                bottomSheetOpen = bottomSheetOpen,
                mcmAnalytics = mcmAnalytics,
                eventHandler = eventHandler,
                domain = domain,
            )
        }
    }
}
