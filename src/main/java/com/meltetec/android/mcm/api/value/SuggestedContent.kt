/*
 * Models one suggested content item that an Explore list can show and that Android can pass
 * between components as a Parcelable. Its presentation selects the list view type, while its type
 * and metadata drive the media and saved or liked checks.
 */
package com.meltetec.android.mcm.api.value

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.meltetec.android.mcm.core.network.PossiblyUnknownEnum
import kotlinx.parcelize.Parcelize

@Parcelize
data class SuggestedContent(
    val id: String,
    val title: String,
    val description: String?,
    val thumbnail: String,
    val type: Type,
    val presentation: Presentation?,
    val url: String,
    val metadata: SuggestedContentMetadata?
) : ExploreListItem, Parcelable {

    // Hero items use view type 2, normal items view type 3
    override val itemType: Int get() =
        when (presentation) {
            // A null or UNKNOWN presentation matches neither branch and yields -1.
            Presentation.HERO -> 2
            Presentation.NORMAL -> 3
            else -> -1
        }

    @Parcelize
    enum class Type : Parcelable, PossiblyUnknownEnum<Type> {
        /**
         * Gson matches these lowercase names; UNKNOWN has none and is what toUnknownType returns.
         */
        @SerializedName("article")
        ARTICLE,
        @SerializedName("video")
        VIDEO,
        @SerializedName("audio")
        AUDIO,
        UNKNOWN;

        override fun toUnknownType(): Type {
            return UNKNOWN
        }
    }

    @Parcelize
    enum class Presentation : Parcelable, PossiblyUnknownEnum<Presentation> {
        @SerializedName("hero")
        HERO,
        @SerializedName("normal")
        NORMAL,
        UNKNOWN;

        override fun toUnknownType(): Presentation {
            return UNKNOWN
        }
    }

    /**
     * A null metadata reports false here, as it does in isLiked.
     */
    fun isSaved(): Boolean = metadata?.saved ?: false

    fun isLiked(): Boolean = metadata?.liked ?: false

    val isMailchimpPresentsContent: Boolean
        get() = type == Type.AUDIO || type == Type.VIDEO
}
