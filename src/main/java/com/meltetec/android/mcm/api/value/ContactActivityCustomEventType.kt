/*
 * Maps the JSON names of a contact's custom activity events to enum values, and keeps each event's
 * underscore-separated name in rawEventName. UNKNOWN is the value returned by toUnknownType.
 */
package com.meltetec.android.mcm.api.value

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.meltetec.android.mcm.core.network.EnumTypeAdapter
import com.meltetec.android.mcm.core.network.PossiblyUnknownEnum

/**
 * Gson serializes this enum through the adapter that EnumTypeAdapter.Factory builds, not through
 * its default enum handling.
 */
@JsonAdapter(value = EnumTypeAdapter.Factory::class)
enum class ContactActivityCustomEventType(val rawEventName: String): PossiblyUnknownEnum<ContactActivityCustomEventType> {
    @SerializedName("Mailchimp Mobile - Called")
    CALL("Mailchimp_Mobile_-_Called"),
    @SerializedName("Mailchimp Mobile - Texted")
    TEXT("Mailchimp_Mobile_-_Texted"),
    UNKNOWN("unknown")
    ;

    override fun toUnknownType(): ContactActivityCustomEventType {
        return UNKNOWN
    }
}
