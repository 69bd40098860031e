/*
 * Links one file column index to the destination it maps to.
 */
package com.meltetec.android.mcm.data

data class FileColumnPairing(val column: Int, val destination: String)
