/*
 * Gson model of one contact's detail record. SerializedName maps the snake_case JSON keys onto
 * camelCase properties. The record nests status, source, merge data, engagement, tag and note
 * objects, plus interest categories.
 */
package com.meltetec.android.mcm.api.value

import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime

/**
 * Only interestCategories and noteInformation are declared nullable. Every other property is typed
 * non-null.
 */
data class ContactDetailResponse(
    val id: String,
    @SerializedName("contact_id")
    val contactId: String,
    val status: Status,
    val email: String,
    @SerializedName("full_name")
    val fullName: String,
    val vip: Boolean,
    val archived: Boolean,
    @SerializedName("source_information")
    val sourceInformation: SourceInformation,
    @SerializedName("date_added")
    val dateAdded: DateTime,
    @SerializedName("merge_data")
    val mergeData: List<MergeData>,
    val engagement: Engagement,
    @SerializedName("tag_information")
    val tagInformation: TagInformation,
    @SerializedName("interest_categories")
    val interestCategories: List<ContactDetailInterestCategory>?,
    @SerializedName("note_information")
    val noteInformation: NoteInformation?,
    @SerializedName("consents_to_one_to_one_messaging")
    val consentsToOneOnOneMessaging: Boolean,
)
