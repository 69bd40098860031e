/*
 * Lists the content types the API sends, which Gson maps through each constant's serialized name.
 * UNKNOWN has no serialized name and is the value toUnknownType returns.
 */
package com.meltetec.android.mcm.api.value

import com.google.gson.annotations.SerializedName
import com.meltetec.android.mcm.core.network.PossiblyUnknownEnum
import com.meltetec.android.mcm.core.network.TypeAdapterCache

enum class ContentType : PossiblyUnknownEnum<ContentType> {

    @SerializedName("template")
    TEMPLATE,

    @SerializedName("html")
    HTML,

    @SerializedName("url")
    URL,

    @SerializedName("multichannel")
    MULTICHANNEL,

    UNKNOWN;

    override fun toUnknownType() = UNKNOWN

    /** The serialized name, as the API spells the content type. */
    fun asString(): String = TypeAdapterCache.enumTypeAdapter(declaringJavaClass).serializedNameString(this)
}
