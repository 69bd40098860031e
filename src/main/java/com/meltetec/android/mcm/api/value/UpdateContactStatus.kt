/*
 * Two contact statuses, which Gson writes and reads as lowercase subscribed and unsubscribed.
 */
package com.meltetec.android.mcm.api.value

import com.google.gson.annotations.SerializedName

enum class UpdateContactStatus {
    @SerializedName("subscribed") SUBSCRIBED,
    @SerializedName("unsubscribed") UNSUBSCRIBED
}
