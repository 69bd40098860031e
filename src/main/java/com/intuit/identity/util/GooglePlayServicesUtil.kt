/*
 * Reads the installed version code of the Google Play services package, logging and returning null
 * when the lookup fails.
 */
package com.intuit.identity.util

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.pm.PackageInfoCompat
import com.intuit.identity.Logger

internal object GooglePlayServicesUtil {
    fun getGooglePlayServicesVersion(context: Context): Long? =
        try {
            // PackageInfoCompat gives the version code as a Long on every API level.
            PackageInfoCompat.getLongVersionCode(
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        context.packageManager.getPackageInfo(
                                "com.google.android.gms",
                                PackageManager.PackageInfoFlags.of(0)
                        )
                    } else {
                        @Suppress("DEPRECATION")
                        context.packageManager.getPackageInfo(
                                "com.google.android.gms",
                                0
                        )
                    }
            )
        } catch (exception: Exception) {
            // Any exception, including the package not being installed, is logged as a message
            // plus the exception and becomes null.
            Logger.getInstance().logError("Failed to get Google Play Services PackageInfo")
            Logger.getInstance().log(exception)
            null
        }
}
