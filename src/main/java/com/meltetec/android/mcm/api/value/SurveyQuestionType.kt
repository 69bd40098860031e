/*
 * Lists the kinds of survey question. Each kind is bound to its JSON string by SerializedName, and
 * Gson parses them through EnumTypeAdapter.Factory.
 */
package com.meltetec.android.mcm.api.value

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.meltetec.android.mcm.core.network.EnumTypeAdapter
import com.meltetec.android.mcm.core.network.PossiblyUnknownEnum

@JsonAdapter(EnumTypeAdapter.Factory::class)
enum class SurveyQuestionType : PossiblyUnknownEnum<SurveyQuestionType> {
    @SerializedName("pickOne") PICK_ONE,
    @SerializedName("pickMany") PICK_MANY,
    @SerializedName("range") RANGE,
    @SerializedName("text") TEXT,
    @SerializedName("email") EMAIL,
    @SerializedName("contactInformation") CONTACT_INFORMATION,
    /**
     * Unlike the other constants it has no SerializedName, and toUnknownType returns it.
     */
    UNKNOWN;

    override fun toUnknownType() = UNKNOWN
}
