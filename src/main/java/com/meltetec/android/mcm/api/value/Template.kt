/*
 * Describes an email template that Gson can parse from JSON and that Android can pass between
 * components as a Parcelable, and it exposes its thumbnail as an image URL. writeToParcel and the
 * private Parcel constructor must handle all nine fields in the same order and with the same
 * types. CREATOR routes every unparceling through that constructor.
 */
package com.meltetec.android.mcm.api.value

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.meltetec.android.mcm.util.ImageUrlProvider
import org.joda.time.DateTime

data class Template(
        val id: String,
        val name: String?,
        val description: String?,
        val thumbnail: String?,
        val isLocal: Boolean,
        val localThumbnail: Int,
        @SerializedName("edited_by")
        val editedBy: String?,
        @SerializedName("date_edited")
        val dateEdited: DateTime?,
        @SerializedName("content_type")
        val contentType: String?

): Parcelable, ImageUrlProvider {
    /**
     * A null thumbnail yields an empty string rather than null.
     */
    override fun imageUrl(): String = thumbnail.orEmpty()
    override fun describeContents(): Int {
        return 0
    }


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id);
        parcel.writeString(name);
        parcel.writeString(description);
        parcel.writeString(thumbnail);
        // The Boolean travels as an Int, 1 for true and 0 for false. The constructor reads any
        // nonzero value back as true.
        parcel.writeInt(if (isLocal) 1 else 0);
        parcel.writeInt(localThumbnail);
        parcel.writeString(editedBy);
        // DateTime goes through Java serialization, and the constructor casts it back as nullable.
        parcel.writeSerializable(dateEdited);
        parcel.writeString(contentType);
    }

    companion object {

        @JvmField
        val CREATOR : Parcelable.Creator<Template> = object : Parcelable.Creator<Template> {
            override fun createFromParcel(parcel: Parcel): Template {
                return Template(parcel);
            }

            override fun newArray(size: Int): Array<Template?> {
                return arrayOfNulls(size);
            }
        }
    }



    /**
     * The !! on the id matches the non-null id field, so a null id in the parcel throws here.
     */
    private constructor(parcel: Parcel) : this(parcel.readString()!!,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt() != 0,
            parcel.readInt(),
            parcel.readString(),
            parcel.readSerializable() as DateTime?,
            parcel.readString()
            )

}
