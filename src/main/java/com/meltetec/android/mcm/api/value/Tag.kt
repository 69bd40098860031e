package com.meltetec.android.mcm.api.value

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import org.joda.time.DateTime

/**
 * A contact tag. nativeCreatedDate is set on the device when a tag is created here, so new tags
 * can be sorted by creation.
 */
@Parcelize
data class Tag(
    val id: String,
    val name: String,
    var nativeCreatedDate: DateTime? = null
) : Parcelable
