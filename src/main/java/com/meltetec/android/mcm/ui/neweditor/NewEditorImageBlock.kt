/*
 * Immutable value grouping an image url, height, width, a targetBlock number and a replace flag.
 */
package com.meltetec.android.mcm.ui.neweditor

data class NewEditorImageBlock (val url: String, val height: Int, val width: Int, val targetBlock: Int, val replace: Boolean)
