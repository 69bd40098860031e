/*
 * Direction of a message, with Gson deserialization routed through EnumTypeAdapter.Factory;
 * toUnknownType names UNKNOWN as this enum's fallback constant.
 */
package com.meltetec.android.mcm.api.value.inbox

import com.google.gson.annotations.JsonAdapter
import com.meltetec.android.mcm.core.network.EnumTypeAdapter
import com.meltetec.android.mcm.core.network.PossiblyUnknownEnum

@JsonAdapter(EnumTypeAdapter.Factory::class)
enum class MessageDirection: PossiblyUnknownEnum<MessageDirection> {
    OUTBOUND,
    INBOUND,
    UNKNOWN;

    override fun toUnknownType(): MessageDirection {
        return UNKNOWN
    }
}
