/*
 * Sets the shared showDialog state to true, so the code that reads it recomposes.
 */
package com.meltetec.android.mcm.ui.domainverification.compose

import androidx.compose.runtime.MutableState

internal class ShowRemoveDialogAction(
    private val showDialog: MutableState<Boolean>,
):()->Unit {
    override operator fun invoke() {
        showDialog.value = true
    }
}
