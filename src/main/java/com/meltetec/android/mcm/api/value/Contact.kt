/*
 * Models one contact record read from JSON by Gson. Each SerializedName maps a JSON key onto a
 * Kotlin property whose name may differ, such as merge_fields onto name. The nested status enum,
 * name and stats types are decoded as parts of the same record. The class and each nested type
 * implement Serializable. The companion lists the JSON keys of some top-level fields.
 */
package com.meltetec.android.mcm.api.value

import com.google.gson.annotations.SerializedName
import com.meltetec.android.mcm.core.network.PossiblyUnknownEnum
import com.meltetec.android.mcm.pager.external.PagerItem
import java.io.Serializable
import org.joda.time.DateTime

data class Contact(
    val id: String,
    @SerializedName("contact_id") val contactId: String?,
    @SerializedName("merge_fields") val name: Name?,
    @SerializedName("email_address") val email: String,
    val status: ContactStatus?,
    @SerializedName("consents_to_one_to_one_messaging") val consentsToOneOnOneMessaging: Boolean,
    @SerializedName("vip") val vip: Boolean,
    @SerializedName("member_rating") val memberRating: Int?,
    val stats: Stats?,
    // Is there a good reason for below fields to be any of not null?
    @SerializedName("timestamp_signup") val signupTime: DateTime?,
    @SerializedName("timestamp_opt") val optInTime: DateTime?,
    @SerializedName("last_changed") val lastChangedTime: DateTime?,
    @SerializedName("list_id") val audienceId: String?,
    val tags: List<Tag>?,
    @SerializedName("tags_count") val tagsCount: Int?
) : Serializable, PagerItem {
    /**
     * UNKNOWN has no serialized name, so no JSON string names it directly; toUnknownType returns
     * it as this enum's unknown value under PossiblyUnknownEnum.
     */
    enum class ContactStatus : PossiblyUnknownEnum<ContactStatus>, Serializable {
        @SerializedName("subscribed") SUBSCRIBED,
        @SerializedName("unsubscribed") UNSUBSCRIBED,
        @SerializedName("cleaned") CLEANED,
        @SerializedName("pending") PENDING,
        @SerializedName("transactional") TRANSACTIONAL,
        @SerializedName("archived") ARCHIVED,
        UNKNOWN;

        override fun toUnknownType() = UNKNOWN
    }

    /**
     * Read from the merge_fields object, with the given name taken from FNAME and the family name
     * from LNAME; either may be null.
     */
    data class Name(
        @SerializedName("FNAME") val givenName: String?,
        @SerializedName("LNAME") val familyName: String?
    ) : Serializable

    /**
     * These fields have no SerializedName, so Gson matches them to JSON keys by field name unless
     * a naming policy is set.
     */
    data class Stats(
        private val avgOpenRate: Double,
        private val avgClickRate: Double
    ) : Serializable

    companion object {
        /**
         * This is a getter, so each read builds a new list. Its eight entries are the JSON keys of
         * id, name, email, status, audienceId, vip, consentsToOneOnOneMessaging and contactId, so
         * renaming one of those keys means changing it here too.
         */
        val searchQueryFilterParams get() = listOf(
            "id",
            "merge_fields",
            "email_address",
            "status",
            "list_id",
            "vip",
            "consents_to_one_to_one_messaging",
            "contact_id"
        )
    }
}
