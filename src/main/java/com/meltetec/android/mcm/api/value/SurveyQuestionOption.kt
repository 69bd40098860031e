/*
 * Describes one answer option of a survey question: its id, its label and how often it was chosen.
 * It is Parcelable so it can pass through a Parcel.
 */
package com.meltetec.android.mcm.api.value

import android.os.Parcel
import android.os.Parcelable

data class SurveyQuestionOption(
    val id: String,
    val label: String,
    val count: Int
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeString(label)
        writeInt(count)
    }

    class Creator : Parcelable.Creator<SurveyQuestionOption> {
        override fun createFromParcel(parcel: Parcel): SurveyQuestionOption = with(parcel) {
            // Reads the fields in the order writeToParcel writes them. The !! throws if either
            // string comes back null.
            SurveyQuestionOption(readString()!!, readString()!!, readInt())
        }
        override fun newArray(size: Int): Array<SurveyQuestionOption?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<SurveyQuestionOption> = Creator()
    }
}
