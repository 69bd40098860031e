/*
 * Parcelable pairing of a file id with its adapter position.
 */
package com.meltetec.android.mcm.ui.contentstudio

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FileIdAndPosition(val id: String, val adapterPosition: Int) : Parcelable
