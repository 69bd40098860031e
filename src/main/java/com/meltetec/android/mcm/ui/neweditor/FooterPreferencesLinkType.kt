/*
 * A footer link type fixed to the update-preferences title, detail and input key. Since it holds
 * no state, parceling writes a single int that is read back and discarded, and every unparceled
 * copy is rebuilt from the fixed constructor arguments.
 */
package com.meltetec.android.mcm.ui.neweditor

import android.os.Parcel
import android.os.Parcelable
import com.meltetec.android.mcm.R

class FooterPreferencesLinkType() : EditorFooterLinkType(
    R.string.footer_update_preferences_link,
    R.string.footer_update_preferences_detail,
    "updatePreferencesInput"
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

    class Creator : Parcelable.Creator<FooterPreferencesLinkType> {
        override fun createFromParcel(parcel: Parcel): FooterPreferencesLinkType {
            // This read must stay paired with the write in writeToParcel to keep the parcel
            // position aligned.
            parcel.readInt()
            return FooterPreferencesLinkType()
        }

        override fun newArray(size: Int): Array<FooterPreferencesLinkType?> {
            return arrayOfNulls(size)
        }
    }
}
