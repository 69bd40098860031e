package com.meltetec.android.mcm.ui.photoviewer

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A LocalOrRemoteImage is a wrapper around the resource id of a drawable if the imageUrl is null,
 *  else it is the url of the image if the imageUrl is not null
 *
 * @property imageResource drawable resourceId, else 0
 * @property imageUrl url of the image, else null
 */
@Parcelize
data class LocalOrRemoteImage(val imageResource: Int, val imageUrl: String?) : Parcelable {
    /**
     * Stores 0 as the resource id, so a remote image never also carries a drawable.
     */
    constructor(imageUrl: String) : this(imageUrl = imageUrl, imageResource = 0)

    constructor(imageResource: Int) : this(imageResource = imageResource, imageUrl = null)

    /**
     * Local whenever imageUrl is null, even if imageResource is also 0.
     */
    fun isLocal(): Boolean {
        return imageUrl == null
    }

    companion object {
        fun fromUrlList(urls: List<String>): List<LocalOrRemoteImage> = urls.map { LocalOrRemoteImage(it) }
    }
}
