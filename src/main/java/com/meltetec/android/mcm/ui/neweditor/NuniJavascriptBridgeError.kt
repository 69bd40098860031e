/*
 * Pairs an error description with a type string, both kept as mutable properties.
 */
package com.meltetec.android.mcm.ui.neweditor

data class NuniJavascriptBridgeError(var description: String, var type: String)
