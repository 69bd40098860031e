/*
 * Opens the image dialog by setting the shared flag to true on each call.
 */
package com.meltetec.android.mcm.ui.commerce.products.edit

import androidx.compose.runtime.MutableState

private class ShowImageDialog(
    private val showImageDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showImageDialog.value = true
    }
}
