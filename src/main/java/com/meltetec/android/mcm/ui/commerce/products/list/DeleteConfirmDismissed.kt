/*
 * Wraps the delete-confirm dismiss callback as a no-argument function object that only calls it.
 */
package com.meltetec.android.mcm.ui.commerce.products.list

private class DeleteConfirmDismissed(
    private val onDeleteConfirmDismissed: () -> Unit,
) : () -> Unit {
    override fun invoke() = onDeleteConfirmDismissed()
}
