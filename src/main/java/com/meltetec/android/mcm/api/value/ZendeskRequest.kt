/*
 * Groups subject, requester, form id and comment, and Gson writes ticketFormId under the key
 * ticket_form_id instead of its property name.
 */
package com.meltetec.android.mcm.api.value

import com.google.gson.annotations.SerializedName

data class ZendeskRequest(
    val subject: String,
    val requester: ZendeskRequester,
    @SerializedName("ticket_form_id") val ticketFormId: String,
    val comment: ZendeskComment
)
