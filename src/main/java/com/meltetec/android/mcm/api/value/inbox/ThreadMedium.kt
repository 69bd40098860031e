/*
 * Enum of the media a thread can arrive through, read by Gson via EnumTypeAdapter.Factory, with
 * UNKNOWN returned from toUnknownType.
 */
package com.meltetec.android.mcm.api.value.inbox

import com.google.gson.annotations.JsonAdapter
import com.meltetec.android.mcm.core.network.EnumTypeAdapter
import com.meltetec.android.mcm.core.network.PossiblyUnknownEnum

import java.util.Locale

@JsonAdapter(EnumTypeAdapter.Factory::class)
enum class ThreadMedium : PossiblyUnknownEnum<ThreadMedium> {
    EMAIL,
    SMS,
    UNKNOWN;

    override fun toUnknownType(): ThreadMedium = UNKNOWN

    /**
     * Builds a display label from the constant name: EMAIL becomes "Email" and SMS becomes "Sms",
     * since only the first letter is raised after lowercasing.
     */
    override fun toString(): String {
        return super.toString()
            .replace('_', ' ')
            .lowercase(Locale.ROOT)
            .capitalize()
    }
}
