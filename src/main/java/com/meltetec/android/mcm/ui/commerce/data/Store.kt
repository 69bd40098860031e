/*
 * Pairs a store id with its currency code as an immutable value.
 */
package com.meltetec.android.mcm.ui.commerce.data

/**
 * Equality compares both fields, so matching ids alone aren't equal.
 */
data class Store(val id: String, val currencyCode: String) {
}
