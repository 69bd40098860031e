/*
 * Contract for a parcelable notification target that can be serialized to JSON and to a Bundle.
 */
package com.meltetec.android.mcm.fcm

import android.os.Bundle
import android.os.Parcelable

interface NotificationNavigator : Parcelable {
    fun toJson(): String

    fun toBundle(): Bundle
}
