/*
 * Collects a Boolean flow to drive the fragment's progress dialog: each true shows it and each
 * false dismisses it.
 */
package com.intuit.spc.authorization.ui.signin.identifierfirst

import kotlinx.coroutines.flow.FlowCollector

private class ProgressDialogCollector(private val fragment: IdentifierFirstSignInFragment) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        if (value) {
            fragment.dialogWrapper.showProgressDialog()
        } else {
            fragment.dialogWrapper.dismissProgressDialog()
        }
    }
}
