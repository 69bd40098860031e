/*
 * A stateless footer link type fixed to the unsubscribe title, detail and input key. It parcels as
 * a single int, which the Creator reads and ignores before building a fresh instance.
 */
package com.meltetec.android.mcm.ui.neweditor

import android.os.Parcel
import android.os.Parcelable
import com.meltetec.android.mcm.R

class FooterUnsubscribeLinkType() : EditorFooterLinkType(
    R.string.footer_unsubscribe_link_title,
    R.string.footer_unsubscribe_link_detail,
    "unsubscribeInput"
) {
    companion object {
        @JvmField
        val CREATOR = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    class Creator : Parcelable.Creator<FooterUnsubscribeLinkType> {
        override fun createFromParcel(parcel: Parcel): FooterUnsubscribeLinkType {
            // Consumes the one int written by writeToParcel so that later reads from the parcel
            // start at the right position.
            parcel.readInt()
            return FooterUnsubscribeLinkType()
        }

        override fun newArray(size: Int): Array<FooterUnsubscribeLinkType?> {
            return arrayOfNulls(size)
        }
    }
}
