/*
 * Suspends while scrolling the state to the given value; ScrollState.scrollTo takes a pixel
 * offset, not an item position.
 */
package com.meltetec.android.mcm.ui.commerce.products.list

import androidx.compose.foundation.ScrollState

private class ScrollToIndex(
    private val scrollState: ScrollState,
) : suspend (Int) -> Unit {
    override suspend operator fun invoke(index: Int) {
        scrollState.scrollTo(index)
    }
}
