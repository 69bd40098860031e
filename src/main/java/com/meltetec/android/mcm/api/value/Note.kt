/*
 * A note record that Gson decodes, accepting either an id or a note_id key, and that Android can
 * pass between components as a Parcelable.
 */
package com.meltetec.android.mcm.api.value

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import org.joda.time.DateTime

data class Note(
    @SerializedName("id", alternate = ["note_id"]) val id: Int,
    val note: String,
    @SerializedName("created_by") val createdBy: String,
    @SerializedName("updated_at") val updatedAt: DateTime
) : Parcelable {
    override fun describeContents() = 0
    /**
     * The write order here must match the read order in Creator.createFromParcel, and DateTime
     * travels as a Serializable.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(id)
            writeString(note)
            writeString(createdBy)
            writeSerializable(updatedAt)
        }
    }

    class Creator : Parcelable.Creator<Note> {
        override fun createFromParcel(source: Parcel): Note = with(source) {
            // The !! calls throw if a string was written as null, and the cast fails unless the
            // serialized value is a DateTime.
            Note(readInt(), readString()!!, readString()!!, readSerializable() as DateTime)
        }

        override fun newArray(size: Int): Array<Note?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Note> = Creator()
    }
}
