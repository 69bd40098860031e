/*
 * Lists the content kinds, read from lowercase JSON names through Gson's SerializedName. UNKNOWN
 * has no serialized name and is what toUnknownType returns.
 */
package com.meltetec.android.mcm.ui.neweditor

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.meltetec.android.mcm.core.network.PossiblyUnknownEnum

enum class Type : Parcelable, PossiblyUnknownEnum<Type> {
    @SerializedName("button")
    BUTTON,
    @SerializedName("text")
    TEXT,
    @SerializedName("heading")
    HEADING,
    @SerializedName("paragraph")
    PARAGRAPH,
    UNKNOWN;

    override fun toUnknownType(): Type = UNKNOWN

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Parcels by constant name; createFromParcel reverses this with valueOf, which throws for
        // an unmatched name, and the !! throws on a null string.
        dest.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<Type> {
        override fun createFromParcel(parcel: Parcel): Type {
            return Type.valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int) = arrayOfNulls<Type?>(size)
    }
}
