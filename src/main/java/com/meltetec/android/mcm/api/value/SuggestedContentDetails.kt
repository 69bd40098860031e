/*
 * Pairs a section title with the kind of suggested content it holds. The nested Type maps two JSON
 * names to constants, and toUnknownType yields UNKNOWN. Only Type is Parcelable, not the enclosing
 * class.
 */
package com.meltetec.android.mcm.api.value

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.meltetec.android.mcm.core.network.PossiblyUnknownEnum
import kotlinx.parcelize.Parcelize

data class SuggestedContentDetails(
    val title: String,
    val type: Type
) {
    @Parcelize
    enum class Type : Parcelable, PossiblyUnknownEnum<Type> {
        @SerializedName("suggested_articles")
        SUGGESTED_ARTICLES,

        @SerializedName("mailchimp_presents")
        MAILCHIMP_PRESENTS,
        UNKNOWN;

        override fun toUnknownType(): Type {
            return UNKNOWN
        }
    }
}
