/*
 * Draws one row of a lazy list of public domains: the domain name with a remove button, plus a
 * bottom sheet and a destructive confirmation dialog tied to that row. Two saveable flags record
 * whether the sheet is open and whether the dialog shows. The button's handler gets the sheet
 * flag, the sheet content gets the dialog flag, and the dialog gets both flags plus the domain and
 * the event handler. Dismissing the sheet goes through a handler built with the analytics object.
 */
package com.meltetec.android.mcm.ui.domainverification.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.meltetec.android.mcm.api.value.domainverification.Domain
import com.meltetec.android.mcm.log.McmAnalytics
import com.meltetec.android.mcm.ui.domainverification.R
import com.meltetec.android.uicomponents.compose.widget.SimpleModalBottomSheet

import unnamed.DomainVerificationEvent

/**
 * One instance serves the whole list; each call picks its row by index.
 */
class PublicDomainItem(
    private val items: List<Domain>,
    private val mcmAnalytics: McmAnalytics,
    private val eventHandler: (DomainVerificationEvent) -> Unit
) {

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke(scope: LazyItemScope, i: Int) {
        // i must be a valid index into items, or this throws IndexOutOfBoundsException; for
        // example, items of size 3 accepts only 0 to 2.
        val domain = items[i]

        // rememberSaveable keeps the flag across configuration changes such as rotation, so an
        // open sheet stays open; each row has its own flag.
        val isBottomSheetOpen = rememberSaveable {
            mutableStateOf(false)
        }

        val isDialogVisible = rememberSaveable {
            mutableStateOf(false)
        }

        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // skipPartiallyExpanded makes the sheet open straight to full height, with no
            // half-open step.
            val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
            // Keyed on mcmAnalytics so the same dismiss handler is reused across recompositions.
            val onDismiss = remember(mcmAnalytics) {
                BottomSheetDismissed(mcmAnalytics = mcmAnalytics)
            }
            SimpleModalBottomSheet(
                isBottomSheetOpen = isBottomSheetOpen,
                sheetState = sheetState,
                onDismiss = onDismiss,
                content = { BottomSheetContent(isDialogVisible) }
            )

            // The dialog is composed only while its flag is true, and it is handed the sheet flag
            // too along with the domain it acts on.
            if (isDialogVisible.value) {
                DisplayDestructiveDialog(
                    isDialogVisible,
                    isBottomSheetOpen,
                    mcmAnalytics,
                    eventHandler,
                    domain
                )
            }

            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // The name gets 16 dp padding on every side.
                Text(
                    modifier = Modifier.padding(16.dp),
                    text = domain.domain,
                    style = MaterialTheme.typography.bodyMedium
                )
                // The click handler is rebuilt only when the sheet flag or the analytics object
                // changes.
                val onRemoveClick = remember(isBottomSheetOpen, mcmAnalytics) {
                    BottomSheetOpenClick(
                        isBottomSheetOpen = isBottomSheetOpen,
                        mcmAnalytics = mcmAnalytics
                    )
                }
                IconButton(
                    onClick = onRemoveClick
                ) {
                    // Color.Unspecified skips tinting, so the drawable shows in its own colors.
                    Icon(
                        painter = painterResource(R.drawable.ic_remove_domain),
                        contentDescription = stringResource(R.string.remove_domain_button),
                        tint = Color.Unspecified
                    )
                }
            }
        }
    }
}
