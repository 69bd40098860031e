package com.meltetec.android.mcm

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Where the app lands after it restarts into another account: the fragment to open. It travels as
 * a fragment argument and is stored as JSON under "rebirth_destination_key".
 */
@Parcelize
data class RebirthDestination(val fragmentClassName: String) : Parcelable
