/*
 * Carries a message id plus a nested Data payload between Android components as a Parcelable.
 * Writing puts the id string first and then Data's fields into the same parcel. The parcel
 * constructor reads them back in that same order, so the two sides must change together.
 */
package com.meltetec.android.mcm.util.javascript

import android.os.Parcel
import android.os.Parcelable

class MessageResponse(
    val id: String,
    val data: Data
): Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        Data.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        // Data writes its fields straight into this parcel, not as a nested Parcelable, so no
        // class marker comes before its fields.
        data.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MessageResponse> {
        override fun createFromParcel(parcel: Parcel): MessageResponse {
            return MessageResponse(parcel)
        }

        override fun newArray(size: Int): Array<MessageResponse?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * versionNumber is "3" only when Data is built without an argument; Data rebuilt from a parcel
     * takes the string stored there.
     */
    class Data(val versionNumber: String = "3") : Parcelable {
        constructor(parcel: Parcel) : this(parcel.readString()!!)

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(versionNumber)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Data> {
            override fun createFromParcel(parcel: Parcel): Data {
                return Data(parcel)
            }

            override fun newArray(size: Int): Array<Data?> {
                return arrayOfNulls(size)
            }
        }
    }
}
