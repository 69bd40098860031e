/*
 * Action that opens the bottom sheet showing the customize performance stats sheet. The sheet is
 * chosen before the open flag is set.
 */
package com.meltetec.android.mcm.ui.customerjourneys.composables

import androidx.compose.runtime.MutableState

internal class ShowCustomizeSheetAction(
	private val bottomSheetOpen: MutableState<Boolean>,
	private val sheetBeingShown: MutableState<CustomerJourneyBottomSheet?>,
) : Function0<Unit> {
	override fun invoke() {
		sheetBeingShown.value = CustomerJourneyBottomSheet.CustomizePerformanceStatsSheet
		bottomSheetOpen.value = true
	}
}
