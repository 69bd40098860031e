/*
 * Gson-mapped comment on an inbox thread; the created_at and login JSON keys fill createdAt and
 * user, both nullable.
 */
package com.meltetec.android.mcm.api.value.inbox

import com.google.gson.annotations.SerializedName

import org.joda.time.DateTime

data class ThreadComment (
    val id: String,
    val body: String,

    @SerializedName("created_at")
    val createdAt: DateTime?,

    @SerializedName("login")
    val user: ThreadMessageLogin?
)
