/*
 * Carries one file record whose JSON keys map through Gson's SerializedName, and flattens it into
 * an Android Parcel and back so it can be passed between components.
 */
package com.meltetec.android.mcm.api.value

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import org.joda.time.DateTime

data class FileManagerFile(
    val id: String,
    @SerializedName("folder_id")
    val folderId: String,
    val type: String,
    val name: String,
    @SerializedName("full_size_url")
    val fullSizeUrl: String,
    @SerializedName("thumbnail_url")
    val thumbnailUrl: String,
    val size: Int,
    @SerializedName("created_at")
    val createdAt: DateTime,
    @SerializedName("created_by")
    val createdBy: String,
    val width: Int,
    val height: Int
) : Parcelable {

    /**
     * Field order here is the parcel's layout: createFromParcel reads back in exactly this
     * sequence, so adding or reordering a field means changing both.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(id)
            writeString(folderId)
            writeString(type)
            writeString(name)
            writeString(fullSizeUrl)
            writeString(thumbnailUrl)
            writeInt(size)
            // The Joda DateTime goes in as a Serializable and comes back through a cast in
            // createFromParcel.
            writeSerializable(createdAt)
            writeString(createdBy)
            writeInt(width)
            writeInt(height)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<FileManagerFile> {
        override fun createFromParcel(parcel: Parcel): FileManagerFile = with(parcel) {
            // Each !! turns a null string read from the parcel into a NullPointerException instead
            // of letting null reach a non-null field.
            FileManagerFile(
                readString()!!,
                readString()!!,
                readString()!!,
                readString()!!,
                readString()!!,
                readString()!!,
                readInt(),
                readSerializable() as DateTime,
                readString()!!,
                readInt(),
                readInt()
            )
        }

        override fun newArray(size: Int): Array<FileManagerFile?> = arrayOfNulls(size)
    }
}
