/*
 * Gson-decoded open counts for one country and region, with a separate count that excludes proxy
 * opens.
 */
package com.meltetec.android.mcm.api.value

import com.google.gson.annotations.SerializedName

data class OpenLocation(
    @SerializedName("country_code") val countryCode: String,
    val region: String,
    @SerializedName("region_name") val regionName: String,
    val opens: Int,
    @SerializedName("proxy_excluded_opens") val proxyExcludedOpens: Int
)
