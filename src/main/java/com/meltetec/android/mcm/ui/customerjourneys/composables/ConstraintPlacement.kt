/*
 * Placement block for a constraint layout. It asks the measurer to position the measurables using
 * the placeables recorded during the preceding measure pass, so it depends on that pass having
 * filled the map.
 */
package com.meltetec.android.mcm.ui.customerjourneys.composables

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.Placeable.PlacementScope
import androidx.constraintlayout.compose.Measurer2

internal class ConstraintPlacement(
	private val measurer: Measurer2,
	private val measurables: List<Measurable>,
	private val placeableMap: Map<Measurable, Placeable>,
) : Function1<PlacementScope, Unit> {
	override fun invoke(scope: PlacementScope) {
		measurer.performLayout(
			scope,
			measurables,
			placeableMap
		)
	}
}
