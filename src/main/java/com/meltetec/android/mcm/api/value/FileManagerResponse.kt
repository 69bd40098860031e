/*
 * Holds a slimmer file record from the API and parcels its id, URL, size, width, type and name, in
 * that order.
 */
package com.meltetec.android.mcm.api.value

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class FileManagerResponse(
        val id: String,
        @SerializedName("full_size_url")
        val fullSizeUrl: String,
        val size: Int,
        val width: Int,
        val type: String,
        val name: String
): Parcelable {

    override fun describeContents(): Int = 0

    /**
     * The positional constructor call in createFromParcel reads in this same order, so swapping
     * size and width here would silently swap them on read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(id)
            writeString(fullSizeUrl)
            writeInt(size)
            writeInt(width)
            writeString(type)
            writeString(name)
        }
    }

    companion object CREATOR : Parcelable.Creator<FileManagerResponse> {
        override fun createFromParcel(parcel: Parcel): FileManagerResponse = with(parcel) {
            FileManagerResponse(readString()!!, readString()!!, readInt(), readInt(), readString()!!, readString()!!)
        }

        override fun newArray(size: Int): Array<FileManagerResponse?> = arrayOfNulls(size)
    }
}
