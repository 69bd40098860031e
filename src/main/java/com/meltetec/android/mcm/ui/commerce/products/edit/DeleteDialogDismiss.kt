/*
 * A function object that forwards each call to the dismiss callback.
 */
package com.meltetec.android.mcm.ui.commerce.products.edit

private class DeleteDialogDismiss(
    private val onDismiss: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onDismiss()
    }
}
