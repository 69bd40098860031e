/*
 * Constraint block that pins a composable's bottom edge to the bottom of its parent constraint
 * layout.
 */
package com.meltetec.android.mcm.ui.customerjourneys.composables

import androidx.constraintlayout.compose.ConstrainScope

internal object BottomLinkConstraint : Function1<ConstrainScope, Unit> {
	override fun invoke(constrainAs: ConstrainScope) {
		constrainAs.bottom.linkTo(constrainAs.parent.bottom)
	}
}
