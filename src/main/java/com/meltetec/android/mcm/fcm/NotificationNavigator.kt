package com.meltetec.android.mcm.fcm

import android.os.Parcelable

/**
 * Parcelable so navigators can be carried in Intent extras and Bundles.
 */
interface NotificationNavigator : Parcelable
