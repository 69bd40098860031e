/*
 * Callback that makes the constraint layout redo its measurement. Flipping the boolean changes the
 * state, which invalidates its readers, and the constraint set is marked dirty.
 */
package com.meltetec.android.mcm.ui.customerjourneys.composables

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

internal class RemeasureRequest(
	private val remeasureRequesterState: MutableState<Boolean>,
	private val constraintSet: ConstraintSetForInlineDsl,
) : Function0<Unit> {
	override fun invoke() {
		remeasureRequesterState.value = !remeasureRequesterState.value
		constraintSet.setKnownDirty(true)
	}
}
