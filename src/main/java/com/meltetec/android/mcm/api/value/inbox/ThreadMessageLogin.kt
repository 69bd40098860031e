/*
 * Gson-mapped author login: email is required, while name and avatar_url may be null.
 */
package com.meltetec.android.mcm.api.value.inbox

import com.google.gson.annotations.SerializedName

data class ThreadMessageLogin (
    val name: String?,
    val email: String,

    @SerializedName("avatar_url")
    val avatarUrl: String?
)
