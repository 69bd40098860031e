/*
 * Wraps a new column mapping that Gson writes under the "column_mapping" key.
 */
package com.meltetec.android.mcm.data

import com.google.gson.annotations.SerializedName

data class UpdateColumnMappingRequest(@SerializedName("column_mapping")
                                      private val newMapping: List<FileColumnPairing>)
