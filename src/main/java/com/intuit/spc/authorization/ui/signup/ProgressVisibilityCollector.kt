package com.intuit.spc.authorization.ui.signup

import kotlinx.coroutines.flow.FlowCollector

/**
 * Shows a progress dialog and hides UI elements while progress is needed,
 * and restores them afterwards
 */
internal class ProgressVisibilityCollector(private val fragment: SignUpFragment) :
    FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // Each emission drives both UI elements and dialog, so repeated equal values repeat the
        // calls.
        when (value) {
            true -> {
                fragment.hideUiElements()
                fragment.dialogWrapper.showProgressDialog()
            }
            false -> {
                fragment.showUiElements()
                fragment.dialogWrapper.dismissProgressDialog()
            }
        }
    }
}
