/*
 * Links a file column, given by integer index, to a named destination string.
 */
package com.meltetec.android.mcm.api.value

data class FileColumnPairing(val column: Int, val destination: String)
