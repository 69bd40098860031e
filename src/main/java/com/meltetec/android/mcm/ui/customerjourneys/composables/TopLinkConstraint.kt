/*
 * Constraint block that pins a composable's top edge to the top of its parent constraint layout.
 */
package com.meltetec.android.mcm.ui.customerjourneys.composables

import androidx.constraintlayout.compose.ConstrainScope

internal object TopLinkConstraint : Function1<ConstrainScope, Unit> {
	override fun invoke(constrainAs: ConstrainScope) {
		constrainAs.top.linkTo(constrainAs.parent.top)
	}
}
