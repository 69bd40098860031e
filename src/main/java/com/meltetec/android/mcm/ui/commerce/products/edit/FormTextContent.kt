/*
 * A composable function object that renders the stored hint string as a single Text.
 */
package com.meltetec.android.mcm.ui.commerce.products.edit

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

private class FormTextContent(
    private val hint: String
) {
    @Composable
    operator fun invoke() {
        Text(text = hint)
    }
}
