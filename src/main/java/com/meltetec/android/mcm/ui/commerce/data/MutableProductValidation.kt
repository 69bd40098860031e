/*
 * Per-field validity flags returned by MutableProduct.validate when a check fails.
 */
package com.meltetec.android.mcm.ui.commerce.data

data class MutableProductValidation(
    val nameIsValid: Boolean = true,
    val priceIsValid: Boolean = true
)
