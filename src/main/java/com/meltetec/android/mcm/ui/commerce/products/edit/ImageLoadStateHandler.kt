/*
 * Shows the change-image control once Coil reports a successful image load.
 */
package com.meltetec.android.mcm.ui.commerce.products.edit

import androidx.compose.runtime.MutableState
import coil.compose.AsyncImagePainter

private class ImageLoadStateHandler(
    private val changeImageVisible: MutableState<Boolean>
) : (AsyncImagePainter.State) -> Unit {
    override fun invoke(it: AsyncImagePainter.State) {
        // Other states leave the flag as it was, and nothing here resets it.
        if (it is AsyncImagePainter.State.Success) {
            changeImageVisible.value = true
        }
    }
}
