/*
 * Holds the known, unknown and new contact counts, and is Parcelable so they can pass through an
 * Android Parcel.
 */
package com.meltetec.android.mcm.api.value

import android.os.Parcel
import android.os.Parcelable

data class SurveyQuestionContactCounts(
        val known: Int,
        val unknown: Int,
        val new: Int
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(known)
        writeInt(unknown)
        writeInt(new)
    }

    class Creator : Parcelable.Creator<SurveyQuestionContactCounts> {
        /**
         * Reads the three ints back in the order writeToParcel wrote them: known, unknown, new. If
         * the two orders differ, the counts are swapped silently.
         */
        override fun createFromParcel(parcel: Parcel): SurveyQuestionContactCounts = with(parcel) {
            SurveyQuestionContactCounts(readInt(), readInt(), readInt())
        }
        override fun newArray(size: Int): Array<SurveyQuestionContactCounts?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<SurveyQuestionContactCounts> = Creator()
    }
}
