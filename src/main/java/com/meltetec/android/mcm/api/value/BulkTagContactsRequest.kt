/*
 * Request body listing contact emails to tag, sent under the members_to_add key.
 */
package com.meltetec.android.mcm.api.value

import com.google.gson.annotations.SerializedName

data class BulkTagContactsRequest(
        @SerializedName("members_to_add")
        val contactEmailsToTag: List<String>)
