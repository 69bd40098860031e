/*
 * Records which of the two containers is shown and can travel in a Parcel. It writes the
 * constant's name as a string, and the creator looks the name up again with valueOf, which throws
 * for any name that matches no constant.
 */
package com.meltetec.android.mcm.util.preloadwebview

import android.os.Parcel
import android.os.Parcelable

enum class PreloadWebViewState: Parcelable {
    FRAGMENT_CONTAINER_VISIBLE,
    WEB_VIEW_VISIBLE;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<PreloadWebViewState> {
        override fun createFromParcel(parcel: Parcel): PreloadWebViewState? {
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<PreloadWebViewState?> {
            return arrayOfNulls(size)
        }
    }
}
