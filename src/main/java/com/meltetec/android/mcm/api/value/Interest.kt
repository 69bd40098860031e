/*
 * Holds one interest as Gson reads it from snake_case JSON keys, and lets it travel through an
 * Android Parcel and serve as a pager item. writeToParcel writes the six fields in a fixed order
 * and createFromParcel reads them back in that same order, so changing the order on one side alone
 * shifts every later field.
 */
package com.meltetec.android.mcm.api.value

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.meltetec.android.mcm.pager.external.PagerItem

data class Interest(
    val id: String,
    @SerializedName("list_id")
    val listId: String,
    @SerializedName("category_id")
    val categoryId: String,
    val name: String,
    @SerializedName("subscriber_count")
    val subscriberCount: Int,
    @SerializedName("display_order")
    val displayOrder: Int
) : Parcelable, PagerItem {
    /**
     * Returning 0 means the parcel form holds no special objects such as file descriptors.
     */
    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(id)
            writeString(listId)
            writeString(categoryId)
            writeString(name)
            writeInt(subscriberCount)
            writeInt(displayOrder)
        }
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that the Parcelable
     * framework looks up to rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<Interest> {
        override fun createFromParcel(parcel: Parcel): Interest {
            return parcel.run {
                Interest(
                    id = readString(),
                    listId = readString(),
                    categoryId = readString(),
                    name = readString(),
                    subscriberCount = readInt(),
                    displayOrder = readInt()
                )
            }
        }

        override fun newArray(size: Int): Array<Interest?> {
            return arrayOfNulls(size)
        }
    }
}
