/*
 * Holds a single text alignment setting as a plain string, and it is not Parcelable.
 */
package com.meltetec.android.mcm.ui.neweditor

data class TextAlign(val textAlign: String)
