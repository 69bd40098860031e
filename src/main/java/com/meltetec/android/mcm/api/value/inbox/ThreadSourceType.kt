/*
 * Enum of where a thread originated, read by Gson via EnumTypeAdapter.Factory, with UNKNOWN
 * returned from toUnknownType.
 */
package com.meltetec.android.mcm.api.value.inbox

import com.google.gson.annotations.JsonAdapter
import com.meltetec.android.mcm.core.network.EnumTypeAdapter
import com.meltetec.android.mcm.core.network.PossiblyUnknownEnum

import java.util.Locale

@JsonAdapter(EnumTypeAdapter.Factory::class)
enum class ThreadSourceType : PossiblyUnknownEnum<ThreadSourceType> {
    CAMPAIGN,
    CONTACT_FORM,
    SURVEY,
    UNKNOWN;

    override fun toUnknownType() = UNKNOWN

    /**
     * Turns the constant name into a label: CONTACT_FORM becomes "contact form" after replace and
     * lowercase, then "Contact form" after capitalize.
     */
    override fun toString(): String {
        return super.toString()
            .replace('_', ' ')
            .lowercase(Locale.ROOT)
            .capitalize()
    }
}
