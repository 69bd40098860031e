package com.meltetec.android.mcm.api.value

import com.google.gson.annotations.SerializedName

/**
 * Report Results API container for list info.
 */
data class Recipients(@SerializedName("list_name") val listName: String?)
