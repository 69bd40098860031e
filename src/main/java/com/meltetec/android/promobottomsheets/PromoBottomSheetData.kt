/*
 * Holds the texts, image resource and padding values for one promo bottom sheet, and lets them
 * travel through a Parcel so the fragment can receive them as an argument. writeToParcel writes
 * the fields in declaration order. The Parcel constructor, reached through
 * CREATOR.createFromParcel, reads them back in that same order.
 */
package com.meltetec.android.promobottomsheets

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes

data class PromoBottomSheetData(
    val headerText: String,
    val descriptionText: String,
    val primaryActionText: String,
    val secondaryActionText: String?,
    @DrawableRes val imageResId: Int,
    val imagePaddingBottom: Int = 0,
    val imagePaddingTop: Int = 0,
    val imagePaddingRight: Int = 0,
    val imagePaddingLeft: Int = 0,
    val containerPaddingBottom: Int = 0,
    val containerPaddingTop: Int = 0,
    val containerPaddingRight: Int = 0,
    val containerPaddingLeft: Int = 0
) : Parcelable {
    /**
     * Each read must match writeToParcel one for one, because swapping two Int reads would
     * silently swap two paddings. The first three strings are asserted non-null, so a null there
     * throws; only secondaryActionText may come back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(headerText)
        parcel.writeString(descriptionText)
        parcel.writeString(primaryActionText)
        parcel.writeString(secondaryActionText)
        parcel.writeInt(imageResId)
        parcel.writeInt(imagePaddingBottom)
        parcel.writeInt(imagePaddingTop)
        parcel.writeInt(imagePaddingRight)
        parcel.writeInt(imagePaddingLeft)
        parcel.writeInt(containerPaddingBottom)
        parcel.writeInt(containerPaddingTop)
        parcel.writeInt(containerPaddingRight)
        parcel.writeInt(containerPaddingLeft)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up the object named CREATOR to rebuild instances. newArray returns an array of
     * nulls for the framework to fill.
     */
    companion object CREATOR : Parcelable.Creator<PromoBottomSheetData> {
        override fun createFromParcel(parcel: Parcel): PromoBottomSheetData {
            return PromoBottomSheetData(parcel)
        }

        override fun newArray(size: Int): Array<PromoBottomSheetData?> {
            return arrayOfNulls(size)
        }
    }
}
