/*
 * Gson-mapped message inside an inbox thread, holding its direction, timestamps, sender details, a
 * Content body tagged with its presentation kind, and optional attachments. Snake-case JSON keys
 * reach camelCase fields through SerializedName.
 */
package com.meltetec.android.mcm.api.value.inbox

import com.google.gson.annotations.SerializedName
import com.meltetec.android.mcm.core.network.PossiblyUnknownEnum

import org.joda.time.DateTime

data class ThreadMessage (
    val id: String,

    val direction: MessageDirection,

    @SerializedName("sent_at")
    val sentAt: DateTime?,

    @SerializedName("created_at")
    val createdAt: DateTime?,

    @SerializedName("from_name")
    val fromName: String?,

    val from: String?,

    val subject: String?,

    val content: Content,

    val contact: InboxContact?,

    val login: ThreadMessageLogin?,

    val attachments: List<Attachment>?
)   {
    /**
     * Pairs the body text with its presentation kind, so callers can tell HTML from plain text
     * before rendering.
     */
    data class Content(
        val presentation: ContentPresentation,
        val body: String
    ) {
        /**
         * toUnknownType yields UNKNOWN for this presentation enum.
         */
        enum class ContentPresentation: PossiblyUnknownEnum<ContentPresentation> {
            HTML,
            TEXT,
            UNKNOWN;

            override fun toUnknownType() = UNKNOWN
        }
    }

    /**
     * One attached file: id, mime_type and data_url are non-null, while file_name may be absent.
     */
    data class Attachment(
        val id: String,

        @SerializedName("file_name")
        val fileName: String?,

        @SerializedName("mime_type")
        val mimeType: String,

        @SerializedName("data_url")
        val dataUrl: String
    )
}
