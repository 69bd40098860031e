/*
 * Describes a content folder that Gson reads and that moves between Android components as a
 * Parcelable. writeToParcel and Creator.createFromParcel must handle the fields in the same order:
 * id, name, fileCount, createdAt, createdBy. Each nullable Int is preceded by a presence flag.
 */
package com.meltetec.android.mcm.api.value

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import org.joda.time.DateTime

data class ContentStudioFolder(
    val id: Int?,
    val name: String,
    @SerializedName("file_count")
    val fileCount: Int?,
    @SerializedName("created_at")
    val createdAt: DateTime? = null,
    @SerializedName("created_by")
    val createdBy: String? = null
) : Parcelable, Serializable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
        // Nullable ints are preceded by a presence flag (0 = null, 1 = value follows)
        if (id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(id)
        }

        dest.writeString(name)

        if (fileCount == null) {
            dest.writeInt(0)
        } else  {
            dest.writeInt(1)
            dest.writeInt(fileCount)
        }

        // createdAt is written through Java serialization and cast back to DateTime? on read.
        dest.writeSerializable(createdAt)
        dest.writeString(createdBy)
    }

    companion object {
        const val UNFILED_FOLDER_NAME = "None"
        @JvmField
        val CREATOR: Parcelable.Creator<ContentStudioFolder> = Creator()
    }

    class Creator : Parcelable.Creator<ContentStudioFolder> {
        override fun createFromParcel(parcel: android.os.Parcel): ContentStudioFolder {
            return ContentStudioFolder(
                parcel.readInt().takeUnless { it == 0 }?.let { parcel.readInt() },
                parcel.readString()!!,
                parcel.readInt().takeUnless { it == 0 }?.let { parcel.readInt() },
                parcel.readSerializable() as DateTime?,
                parcel.readString()
            )
        }

        /**
         * Supplies a sized array for Parcelable array unmarshalling, with every slot starting as
         * null.
         */
        override fun newArray(size: Int): Array<ContentStudioFolder?> {
            return arrayOfNulls(size)
        }
    }
}
