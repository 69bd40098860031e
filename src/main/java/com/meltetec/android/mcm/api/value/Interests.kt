/*
 * Holds a page of interests for a list and category as Gson reads it, and writes it into a Parcel
 * that createFromParcel reads back field by field in the same order. Nullable numbers and the list
 * carry a presence flag, and the list also carries its size so that reading knows how many
 * Interest records follow.
 */
package com.meltetec.android.mcm.api.value

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Interests(
    @SerializedName("list_id")
    val listId: String?,
    @SerializedName("category_id")
    val categoryId: String?,
    @SerializedName("total_count")
    val totalCount: Int?,
    val interests: List<Interest>?
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(listId)
            writeString(categoryId)
            // Nullable values are preceded by a presence flag (0 = null, 1 = present)
            if (totalCount == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(totalCount)
            }
            // A list of two interests is written as 1, then 2, then the six fields of each
            // Interest in list order; a null list is written as a single 0, while an empty list is
            // written as 1 then 0.
            if (interests == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(interests.size)
                interests.forEach {
                    it.writeToParcel(parcel, flags)
                }
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<Interests> {
        override fun createFromParcel(parcel: Parcel): Interests {
            return parcel.run {
                Interests(
                    listId = readString(),
                    categoryId = readString(),
                    totalCount = if (readInt() == 0) {
                        null
                    } else {
                        readInt()
                    },
                    interests = if (readInt() == 0) {
                        null
                    } else {
                        val size = readInt()
                        // The capacity is preset to the stored count, so the list does not grow
                        // while filling.
                        ArrayList<Interest>(size).apply {
                            (0 until size).forEach {
                                // this@run names the parcel, because inside apply this is the list
                                // being filled.
                                add(Interest.CREATOR.createFromParcel(this@run))
                            }
                        }
                    }
                )
            }
        }

        override fun newArray(size: Int): Array<Interests?> {
            return arrayOfNulls(size)
        }
    }
}
