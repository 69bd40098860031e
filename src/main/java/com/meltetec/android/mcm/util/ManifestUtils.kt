package com.meltetec.android.mcm.util

import android.content.Context
import android.content.pm.PackageManager

/** Values read from the app's own manifest. */
object ManifestUtils {

    /** The manifest's versionName, or null when the package can't be read. */
    @JvmStatic
    fun getAppVersion(context: Context): String? = try {
        context.packageManager.getPackageInfo(context.packageName, 0).versionName
    } catch (e: PackageManager.NameNotFoundException) {
        null
    }

    /** A <meta-data> string of the application element, or null. */
    @JvmStatic
    fun getMetaData(context: Context, key: String): String? = try {
        context.packageManager
            .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            .metaData?.getString(key)
    } catch (e: PackageManager.NameNotFoundException) {
        null
    }
}
