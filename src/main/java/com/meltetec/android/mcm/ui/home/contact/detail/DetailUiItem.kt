/*
 * Holds one detail row: shown title and value, plus a type string.
 */
package com.meltetec.android.mcm.ui.home.contact.detail

data class DetailUiItem(val title: String, val value: String, val type: String)
