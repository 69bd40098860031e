/*
 * Carries a blob view's header, description and button texts plus its image ints through a Parcel.
 * writeToParcel writes four strings, the first image, then a flag and optional second image, and
 * createFromParcel must read them in that same order or every later field shifts.
 */
package com.meltetec.android.uicomponents.blobview

import android.os.Parcel
import android.os.Parcelable

data class BlobViewData (
    val headerText: String?,
    val descriptionText: String?,
    val extendedButtonText: String?,
    val primaryButtonText: String?,
    val firstImage: Int,
    val secondImage: Int?
): Parcelable {

    companion object CREATOR : Parcelable.Creator<BlobViewData> {
        override fun createFromParcel(parcel: Parcel): BlobViewData {
            return BlobViewData(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                if (parcel.readInt() != 0) parcel.readInt() else null
            )
        }

        override fun newArray(size: Int): Array<BlobViewData?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(headerText)
        parcel.writeString(descriptionText)
        parcel.writeString(extendedButtonText)
        parcel.writeString(primaryButtonText)
        parcel.writeInt(firstImage)
        // Presence flag for the optional second image, followed by its value when set
        parcel.writeInt(if(secondImage != null) 1 else 0)
        secondImage?.let { parcel.writeInt(it) }
    }

    /**
     * Zero, since only strings and ints are written and no file descriptors.
     */
    override fun describeContents(): Int = 0
}
