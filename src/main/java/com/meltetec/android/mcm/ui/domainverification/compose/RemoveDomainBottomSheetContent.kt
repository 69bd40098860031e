/*
 * Fills a bottom sheet with the remove-domain sheet, whose remove click only sets the shared
 * showDialog flag to true, leaving the dialog to the code that reads that flag.
 */
package com.meltetec.android.mcm.ui.domainverification.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.meltetec.android.uicomponents.compose.widget.SheetActions

internal class RemoveDomainBottomSheetContent(
    private val showDialog: MutableState<Boolean>,
):@Composable SheetActions.() -> Unit {
    @Composable
    override operator fun invoke(sheetActions: SheetActions) {
        RemoveDomainBottomSheet(onRemoveClick = { showDialog.value = true })
    }
}
