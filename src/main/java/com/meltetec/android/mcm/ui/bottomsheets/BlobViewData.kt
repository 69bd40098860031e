/*
 * Holds the texts and image resource ids for one page of the blob modal, and parcels them so a
 * list of pages can travel in fragment arguments. Null texts hide their views, and secondImage is
 * optional.
 */
package com.meltetec.android.mcm.ui.bottomsheets

import android.os.Parcel
import android.os.Parcelable

data class BlobViewData(
    val headerText: String?,
    val descriptionText: String?,
    val extendedButtonText: String?,
    val primaryButtonText: String?,
    val firstImage: Int,
    val secondImage: Int?
    ): Parcelable {

    /**
     * Reads the fields in writeToParcel's order. A flag comes before secondImage: 0 means null,
     * and 1 means the next int is the id.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        if(parcel.readInt() == 0) null else parcel.readInt()
    )
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(headerText)
        dest.writeString(descriptionText)
        dest.writeString(extendedButtonText)
        dest.writeString(primaryButtonText)
        dest.writeInt(firstImage)
        if (secondImage == null){
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(secondImage)
        }
    }

    companion object CREATOR : Parcelable.Creator<BlobViewData> {

        override fun createFromParcel(source: Parcel): BlobViewData {
            return BlobViewData(source)
        }

        override fun newArray(size: Int): Array<BlobViewData?> {
            return arrayOfNulls(size)
        }
    }
}
