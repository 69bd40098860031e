/*
 * Holds an interest category as Gson reads it and flattens it, with its optional nested interests,
 * into a Parcel. writeToParcel and createFromParcel must mirror each other exactly: each nullable
 * field is preceded by an int presence flag, and the nested Subresources and Interests data are
 * written inline into the same parcel right after their flag.
 */
package com.meltetec.android.mcm.api.value

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.meltetec.android.mcm.pager.external.PagerItem

data class InterestCategory(
    val id: String,
    @SerializedName("list_id")
    val listId: String?,
    val title: String,
    @SerializedName("display_order")
    val displayOrder: Int?,
    val type: Type,
    val subresources: Subresources?
) : Parcelable, PagerItem {
    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(id)
            writeString(listId)
            writeString(title)
            // Nullable values are preceded by a presence flag (0 = null, 1 = present)
            if (displayOrder == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(displayOrder)
            }
            // The enum is stored by its Kotlin constant name, such as CheckBox, not by its JSON
            // string, and createFromParcel reads it back with valueOf, so renaming a constant
            // breaks restoring parcels written earlier.
            writeString(type.name)
            if (subresources == null) {
                writeInt(0)
            } else {
                writeInt(1)
                subresources.writeToParcel(parcel, flags)
            }
        }
    }

    /**
     * The SerializedName values map the JSON strings, such as "dropdown", onto these constants
     * when Gson parses.
     */
    enum class Type {
        @SerializedName("checkboxes")
        CheckBox,

        @SerializedName("dropdown")
        DropDown,

        @SerializedName("radio")
        Radio,

        @SerializedName("hidden")
        Hidden
    }

    /**
     * Subresources adds nothing of its own to the parcel, so its parcel form is exactly that of
     * the wrapped Interests.
     */
    data class Subresources(
        val interests: Interests
    ) : Parcelable {
        override fun describeContents() = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.apply {
                interests.writeToParcel(this, flags)
            }
        }

        companion object CREATOR : Parcelable.Creator<Subresources> {
            override fun createFromParcel(parcel: Parcel): Subresources {
                return Subresources(Interests.CREATOR.createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<Subresources?> {
                return arrayOfNulls(size)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<InterestCategory> {
        override fun createFromParcel(parcel: Parcel): InterestCategory {
            return parcel.run {
                InterestCategory(
                    id = readString(),
                    listId = readString(),
                    title = readString(),
                    displayOrder = if (readInt() == 0) {
                        null
                    } else {
                        readInt()
                    },
                    type = Type.valueOf(readString()),
                    subresources = if (readInt() == 0) {
                        null
                    } else {
                        // The same parcel is passed on, so reading continues at the current
                        // position right after the presence flag.
                        Subresources.CREATOR.createFromParcel(this)
                    }
                )
            }
        }

        override fun newArray(size: Int): Array<InterestCategory?> {
            return arrayOfNulls(size)
        }
    }
}
