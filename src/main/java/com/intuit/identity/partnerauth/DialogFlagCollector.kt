/*
 * Shows the activity's dialog on every true emission; a false emission does nothing.
 */
package com.intuit.identity.partnerauth

import kotlinx.coroutines.flow.FlowCollector

internal class DialogFlagCollector(private val activity: PartnerSignInActivity): FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) activity.showDialog()
    }
}
