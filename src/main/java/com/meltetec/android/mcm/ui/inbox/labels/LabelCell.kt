/*
 * Pairs a thread label with a checked flag that defaults to true, and makes the pair Parcelable so
 * a cell can be written out and rebuilt.
 */
package com.meltetec.android.mcm.ui.inbox.labels

import android.os.Parcel
import android.os.Parcelable
import com.meltetec.android.mcm.api.value.inbox.InboxThread

class LabelCell(
    val label: InboxThread.ThreadLabel,
    var checked: Boolean = true
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(label, flags)
        // The flag is written as 1 or 0 after the label, and createFromParcel reads the values in
        // the same order, so any new field must go at the same position in both.
        dest.writeInt(if (checked) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<LabelCell> {
        override fun createFromParcel(parcel: Parcel): LabelCell {
            return LabelCell(
                parcel.readParcelable<InboxThread.ThreadLabel>(
                    LabelCell::class.java.classLoader
                ) as InboxThread.ThreadLabel,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<LabelCell?> {
            return arrayOfNulls(size)
        }
    }
}
