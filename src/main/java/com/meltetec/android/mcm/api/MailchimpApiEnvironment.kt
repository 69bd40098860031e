/*
 * Lists the backend environments, each carrying a login base URL, an API base URL and a web-view
 * auth base URL; Gson handles them through EnumTypeAdapter.Factory, with each constant tagged by a
 * SerializedName.
 */
package com.meltetec.android.mcm.api

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.meltetec.android.mcm.core.network.EnumTypeAdapter

/**
 * Enum to hold the different environment based urls or service endpoints
 */
@JsonAdapter(EnumTypeAdapter.Factory::class)
enum class MailchimpApiEnvironment(
    val accessBaseUrl: String,
    val apiBaseUrl: String,
    val webViewAuthBaseUrl: String
) {

    @SerializedName("Production")
    Production(
            "https://api-login.meltetec.com",
            "https://%s.api.meltetec.com",
            "https://%s.admin.meltetec.com"
    ),
    @SerializedName("E2E")
    E2E(
            "https://e2e-api-login.meltetec.com",
            "https://e2e.api.meltetec.com",
            "https://e2e.admin.meltetec.com"
    ),
    /**
     * Same three URLs as E2E, so both reach the same hosts.
     */
    @SerializedName("E2E2")
    E2E2(
            "https://e2e-api-login.meltetec.com",
            "https://e2e.api.meltetec.com",
            "https://e2e.admin.meltetec.com"
    ),
    /**
     * Uses one dev host for login and API alike.
     */
    @SerializedName("Local")
    Local(
            "https://dev.api.meltetec.com",
            "https://dev.api.meltetec.com",
            "https://dev.meltetec.com/dev.php"
    ),

}
