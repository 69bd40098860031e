/*
 * A function object that forwards each call to the change-image callback.
 */
package com.meltetec.android.mcm.ui.commerce.products.edit

private class ChangeImageClick(
    private val onChangeImage: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onChangeImage()
    }
}
