package com.intuit.spc.authorization.ui.challenge.onetimepassword.editor

import android.os.Parcel
import android.os.Parcelable

/**
 * Parameters for showing the phone confirmation editor.
 */
data class ConfirmationEditorData(
    /**
     * Data confirmationPhone input.
     */
    val confirmationPhone: String,

    /**
     * Phone country (ISO2 value) list to show.
     */
    val defaultPhoneCountryList: List<String>?,

    /**
     * The [System.currentTimeMillis] when the phone editor timer started.
     */
    val phoneEditorTimerStartTime: Long
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<ConfirmationEditorData> {
        /**
         * Reads fields in the same order writeToParcel writes them: phone, country list, timer
         * start. A null phone throws here. A null list comes back as null.
         */
        override fun createFromParcel(source: Parcel) = ConfirmationEditorData(
            confirmationPhone = source.readString()!!,
            defaultPhoneCountryList = source.createStringArrayList(),
            phoneEditorTimerStartTime = source.readLong()
        )

        override fun newArray(size: Int): Array<ConfirmationEditorData?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    /**
     * Keep this write order in step with createFromParcel, or fields read back shifted.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(confirmationPhone)
            writeStringList(defaultPhoneCountryList)
            writeLong(phoneEditorTimerStartTime)
        }
    }
}
