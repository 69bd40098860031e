/*
 * Measures the children of a constraint layout by handing the incoming constraints, layout
 * direction, constraint set and measurables to the measurer, then lays out at the size it returns.
 * The placeables produced while measuring are gathered in a map that goes to ConstraintPlacement,
 * so the placement step works from those placeables.
 */
package com.meltetec.android.mcm.ui.customerjourneys.composables

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2

internal class ConstraintLayoutMeasurePolicy(
	private val contentTracker: MutableState<*>,
	private val measurer: Measurer2,
	private val constraintSet: ConstraintSetForInlineDsl,
	private val optimizationLevel: Int,
	private val remeasureRequesterState: MutableState<*>,
) : MeasurePolicy {
	override fun MeasureScope.measure(
		measurables: List<Measurable>,
		constraints: Constraints
	): MeasureResult {
		// The map is filled by performMeasure and read later by the placement block. A new map is
		// made on each pass.
		val placeableMap = mutableMapOf<Measurable, Placeable>()
		// Reading the states makes this measure pass observe them.
		contentTracker.value
		val size = with(measurer) {
			performMeasure(
				constraints,
				layoutDirection,
				constraintSet,
				measurables,
				placeableMap,
				optimizationLevel
			)
		}
		remeasureRequesterState.value
		return layout(
			size.width,
			size.height,
			placementBlock = ConstraintPlacement(
				measurer,
				measurables,
				placeableMap
			)
		)
	}
}
