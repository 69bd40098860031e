/*
 * Models the JSON body Gson sends to post an inbox message. The outer request names a target
 * thread or contact and wraps a MessageContent, which may carry Attachment entries.
 */
package com.meltetec.android.mcm.api.value.inbox

import com.google.gson.annotations.SerializedName

/**
 * Both threadId and contactId are nullable, and nothing here checks which one is set.
 */
data class SendMessageRequest(
        @SerializedName("thread_id") val threadId: String?,
        @SerializedName("contact_id") val contactId: String?,
        @SerializedName("message_content") val messageContent: MessageContent) {
    /**
     * Gson skips null fields by default, so optional settings left null are absent from the JSON.
     */
    data class MessageContent(
            val body: String,
            val attachments: List<Attachment>?,
            val medium: ThreadMedium,
            val subject: String?,
            val from: String?,
            @SerializedName("from_name_setting") val fromNameSetting: FromNameSetting?,
            @SerializedName("include_consent_link") val includeConsentLink: Boolean?
    )

    /**
     * File bytes travel inline as the dataUrl string, with the name and MIME type alongside.
     */
    data class Attachment(
            @SerializedName("file_name") val fileName: String,
            @SerializedName("mime_type") val mimeType: String,
            @SerializedName("data_url") val dataUrl: String
    )
}
