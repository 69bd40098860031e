/*
 * Holds the details of one stored file: id, full-size URL, size, width, type and name. Gson maps
 * full_size_url to fullSizeUrl, and the class is Parcelable. Strings and ints are written and read
 * in one fixed, interleaved order, so a change on either side has to be matched on the other.
 */
package com.meltetec.android.mcm.api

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
        val name: String) : Parcelable {

    override fun describeContents() = 0

    /**
     * Writes the fields in constructor order, and createFromParcel relies on that order because it
     * passes the reads straight to the constructor.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeString(fullSizeUrl)
        writeInt(size)
        writeInt(width)
        writeString(type)
        writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FileManagerResponse> = object : Parcelable.Creator<FileManagerResponse> {
            override fun createFromParcel(source: Parcel): FileManagerResponse = FileManagerResponse(
                    source.readString(),
                    source.readString(),
                    source.readInt(),
                    source.readInt(),
                    source.readString(),
                    source.readString()
            )
            override fun newArray(size: Int): Array<FileManagerResponse?> = arrayOfNulls(size)
        }
    }
}
