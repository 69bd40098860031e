/*
 * Action that opens the bottom sheet showing the performance stats glossary. The sheet is chosen
 * before the open flag is set.
 */
package com.meltetec.android.mcm.ui.customerjourneys.composables

import androidx.compose.runtime.MutableState

internal class ShowGlossarySheetAction(
	private val bottomSheetOpen: MutableState<Boolean>,
	private val sheetBeingShown: MutableState<CustomerJourneyBottomSheet?>,
) : Function0<Unit> {
	override fun invoke() {
		sheetBeingShown.value = CustomerJourneyBottomSheet.PerformanceStatsGlossarySheet
		bottomSheetOpen.value = true
	}
}
