/*
 * Holds one required TextColor and four nullable marks (Strong, Em, Underline, Link) and flattens
 * them into a Parcel and back. writeToParcel and Creator.createFromParcel must stay in step: the
 * colour comes first, then each optional mark in a fixed order, each behind an int flag that the
 * reader checks before handing the Parcel to that type's CREATOR. Changing the order or count on
 * one side alone breaks reading.
 */
package com.meltetec.android.mcm.ui.neweditor

import android.os.Parcel
import android.os.Parcelable

data class Marks (
        val textColor: TextColor,
        val strong: Strong?,
        val em: Em?,
        val underline: Underline?,
        val link: Link?): Parcelable {

    override fun describeContents(): Int  = 0

    // Each optional mark is preceded by a presence flag (0 = absent, 1 = present)
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Written with no flag because textColor is non-null, and the reader likewise reads it
        // first without checking an int.
        textColor.writeToParcel(dest, flags)
        if (strong == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            strong.writeToParcel(dest, flags)
        }
        if (em == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            em.writeToParcel(dest, flags)
        }
        if (underline == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            underline.writeToParcel(dest, flags)
        }
        if (link == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            link.writeToParcel(dest, flags)
        }
    }

    class Creator: Parcelable.Creator<Marks> {
        override fun createFromParcel(parcel: Parcel): Marks {
            // Kotlin evaluates the arguments left to right, so each readInt takes the flag just
            // before its own mark. For example, flags 1, 0, 0, 1 give Strong and Link, with Em and
            // Underline left null. Any nonzero flag counts as present.
            return Marks(
                    TextColor.CREATOR.createFromParcel(parcel),
                    if(parcel.readInt() == 0) null else Strong.CREATOR.createFromParcel(parcel),
                    if(parcel.readInt() == 0) null else Em.CREATOR.createFromParcel(parcel),
                    if(parcel.readInt() == 0) null else Underline.CREATOR.createFromParcel(parcel),
                    if(parcel.readInt() == 0) null else Link.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<Marks?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Marks> = Creator()
    }
}
