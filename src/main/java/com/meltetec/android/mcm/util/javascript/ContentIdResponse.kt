/*
 * Holds one content ID, read from JSON under the key "contentID" through Gson, and carries it
 * between Android components as a Parcelable. The parcel constructor reads back the one string
 * that writeToParcel writes, and it throws if that string is null.
 */
package com.meltetec.android.mcm.util.javascript

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class ContentIdResponse(@SerializedName("contentID") val contentId: String): Parcelable {
    constructor(parcel: Parcel) : this(parcel.readString()!!)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(contentId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ContentIdResponse> {
        override fun createFromParcel(parcel: Parcel): ContentIdResponse {
            return ContentIdResponse(parcel)
        }

        override fun newArray(size: Int): Array<ContentIdResponse?> {
            return arrayOfNulls(size)
        }
    }
}
