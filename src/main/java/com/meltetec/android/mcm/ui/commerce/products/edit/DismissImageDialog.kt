/*
 * Closes the image dialog by setting the shared flag to false on each call.
 */
package com.meltetec.android.mcm.ui.commerce.products.edit

import androidx.compose.runtime.MutableState

private class DismissImageDialog(
    private val showImageDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showImageDialog.value = false
    }
}
