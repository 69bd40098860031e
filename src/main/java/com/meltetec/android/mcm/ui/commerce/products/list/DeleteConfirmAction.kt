/*
 * Confirms a pending delete by passing the product id held in the dialog state to the confirm
 * callback.
 */
package com.meltetec.android.mcm.ui.commerce.products.list

private class DeleteConfirmAction(
    private val onDeleteConfirmClicked: (String) -> Unit,
    private val showDeleteConfirm: ShowDeleteConfirmDialog,
) : () -> Unit {
    override fun invoke() = onDeleteConfirmClicked(showDeleteConfirm.productId)
}
