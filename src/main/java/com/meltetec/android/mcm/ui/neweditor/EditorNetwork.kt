/*
 * Holds one editor network entry: a key, its block value, a URL, an enabled flag and a
 * description. It writes itself to a Parcel and reads itself back field by field.
 */
package com.meltetec.android.mcm.ui.neweditor

import android.os.Parcel
import android.os.Parcelable

data class EditorNetwork(
    val key: String,
    val value: NuniBlockValueResponse.Block.Value,
    var url: String = "",
    @Transient var enabled: Boolean,
    @Transient val description: String
) : Parcelable {
    /**
     * Reads the fields in exactly the order writeToParcel writes them; the Boolean travels as an
     * Int (1 or 0), and !! throws if a string came back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        NuniBlockValueResponse.Block.Value.CREATOR.createFromParcel(parcel),
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        value.writeToParcel(parcel, flags)
        parcel.writeString(url)
        parcel.writeInt(if (enabled) 1 else 0)
        parcel.writeString(description)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR :
        Parcelable.Creator<EditorNetwork> {
        override fun createFromParcel(parcel: Parcel): EditorNetwork {
            return EditorNetwork(parcel)
        }

        override fun newArray(size: Int): Array<EditorNetwork?> {
            return arrayOfNulls(size)
        }
    }
}
