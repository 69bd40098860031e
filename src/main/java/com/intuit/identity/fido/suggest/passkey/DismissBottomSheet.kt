/*
 * Function object that hides the bottom sheet by setting the shared visibility flag to false.
 */
package com.intuit.identity.fido.suggest.passkey

import androidx.compose.runtime.MutableState

class DismissBottomSheet(
    private val showBottomSheet: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showBottomSheet.value = false
    }
}
