/*
 * Creates a fresh mutable state holding no selected product id; each call returns a new, separate
 * instance.
 */
package com.meltetec.android.mcm.ui.commerce.products.list

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object SelectedProductState : () -> MutableState<String?> {
    override fun invoke(): MutableState<String?> = mutableStateOf(null)
}
