/*
 * Carries the server's verdict on whether sending to a thread is allowed, with a code and reason.
 * It implements Parcelable so it can travel in Android bundles and intents.
 */
package com.meltetec.android.mcm.api.value.inbox

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ThreadClearance(
        @SerializedName("ok") val canSendClearance: Boolean,
        val code: Int,
        val reason: String
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The fields must be written in the same order createFromParcel reads them; the Boolean
        // goes out as 1 or 0 and comes back as true for any nonzero value.
        dest.writeInt(if (canSendClearance) 1 else 0)
        dest.writeInt(code)
        dest.writeString(reason)
    }

    class Creator : Parcelable.Creator<ThreadClearance> {
        override fun createFromParcel(source: Parcel) = ThreadClearance(
                source.readInt() != 0,
                source.readInt(),
                source.readString()!!
        )

        override fun newArray(size: Int) = arrayOfNulls<ThreadClearance?>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ThreadClearance> = Creator()
    }
}
