/*
 * Request body for creating a template. Gson serializes it to JSON with a name, an optional folder
 * id and HTML content. It is also Parcelable so it can be passed between Android components.
 */
package com.meltetec.android.mcm.api.value

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TemplateRequest(
    @SerializedName("name")
    val name: String,
    @SerializedName("folder_id")
    val folder_id: String?,
    @SerializedName("html")
    val html: String
) : Parcelable
{
    override fun describeContents(): Int
    {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int)
    {
        parcel.writeString(name)
        parcel.writeString(folder_id)
        parcel.writeString(html)
    }

    companion object {
        @JvmField
        val CREATOR : Parcelable.Creator<TemplateRequest> =
            object : Parcelable.Creator<TemplateRequest> {
                override fun createFromParcel(parcel: Parcel): TemplateRequest
                {
                    return TemplateRequest(parcel);
                }

                override fun newArray(size: Int): Array<TemplateRequest?>
                {
                    return arrayOfNulls(size);
                }
            }
    }

    // Reads the three strings in the order writeToParcel wrote them. name and html are asserted
    // non-null with !!, while folder_id may be null.
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString()!!)
}
