package com.meltetec.android.mcm.api.value

import com.google.gson.annotations.SerializedName
import com.meltetec.android.mcm.core.network.PossiblyUnknownEnum

enum class ContentType : PossiblyUnknownEnum<ContentType> {

    @SerializedName("template")
    TEMPLATE,

    @SerializedName("html")
    HTML,

    @SerializedName("url")
    URL,

    @SerializedName("multichannel")
    MULTICHANNEL,

    /**
     * Returned by toUnknownType; it has no serialized name, so it never matches a JSON value.
     */
    UNKNOWN;

    override fun toUnknownType() = UNKNOWN
}
