/*
 * Semantics block that attaches the given measurer to a node's semantics as its design info
 * provider, using the constraint layout library's setDesignInfoProvider.
 */
package com.meltetec.android.mcm.ui.customerjourneys.composables

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer2
import androidx.constraintlayout.compose.setDesignInfoProvider

internal class DesignInfoProviderSetter(
	private val measurer: Measurer2,
) : Function1<SemanticsPropertyReceiver, Unit> {
	override fun invoke(receiver: SemanticsPropertyReceiver) {
		receiver.setDesignInfoProvider(measurer)
	}
}
