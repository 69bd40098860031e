package com.meltetec.android.mcm.ui.neweditor

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes

import com.meltetec.android.mcm.R

/**
 * There are two types of user-configurable links in footer blocks and each has its own properties.
 *
 * @param title The title for the button listing both configurable options.
 * @param description The description for the view showing the options.
 * @param bridgeProperty The field in the block info where the link value will be stored.
 */
enum class FooterLinkType(
        @StringRes
        val title: Int,
        @StringRes
        val description: Int,
        val bridgeProperty: String) : Parcelable {
    UPDATE_PREFERENCES(
            title = R.string.footer_update_preferences_link,
            description = R.string.footer_update_preferences_detail,
            bridgeProperty = "updatePreferencesInput"
    ),
    UNSUBSCRIBE_LINK(
            title = R.string.footer_unsubscribe_link_title,
            description = R.string.footer_unsubscribe_link_detail,
            bridgeProperty = "unsubscribeInput"
    );

    /**
     * Zero because no file descriptors are written.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.name)
    }

    /**
     * Named CREATOR so the class exposes the static CREATOR field that Parcelable lookup requires.
     */
    companion object CREATOR : Parcelable.Creator<FooterLinkType> {
        /**
         * Only the constant name is parceled, so renaming a constant breaks reading parcels
         * written before; a null or unknown name throws.
         */
        override fun createFromParcel(parcel: Parcel): FooterLinkType =
                FooterLinkType.valueOf(parcel.readString()!!)

        override fun newArray(size: Int): Array<FooterLinkType?> = arrayOfNulls(size)
    }
}
