/*
 * The three states of the screen: browsing, selected URL ready, or lookup failed.
 */
package com.meltetec.android.mcm.ui.commerce.products.edit.image

sealed interface ContentStudioState {
    object ContentStudioWebView : ContentStudioState
    data class NavigateBackAfterEdit(val contentUrl: String) : ContentStudioState
    data class SelectionFailed(val error: Throwable) : ContentStudioState
}
