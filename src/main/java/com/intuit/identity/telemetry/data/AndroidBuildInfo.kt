/*
 * Reads the embedding app's label, package name, version name and version code through
 * PackageManager, using the context from englishContext. The library's package, version and debug
 * flag are taken from the constructor. If the package lookup fails, it is logged and the values
 * fall back to "Unknown" and -1.
 */
package com.intuit.identity.telemetry.data

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.pm.PackageInfoCompat
import com.intuit.identity.Logger
import com.intuit.identity.internal.extensions.englishContext

/**
 * [BuildInfo] implemented using Android APIs.
 */
class AndroidBuildInfo(
    context: Context,
    override val libraryPackageName: String,
    override val libraryVersionName: String,
    val isDebug: Boolean,
    logger: Logger = Logger
) : BuildInfo {
    val appName: String
    override val appPackageName: String
    override val appVersionName: String
    override val appVersionCode: Long

    init {
        val appContext = context.englishContext

        val packageInfo = try {
            // API 33 and later need the PackageInfoFlags overload; older versions use the
            // deprecated int flags, and 0 requests no extra data.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                appContext.packageManager.getPackageInfo(
                    appContext.packageName,
                    PackageManager.PackageInfoFlags.of(0L)
                )
            } else {
                @Suppress("DEPRECATION")
                appContext.packageManager.getPackageInfo(appContext.packageName, 0)
            }
        } catch (e: Exception) {
            logger.logError("Failed to get PackageInfo")
            logger.log(e)
            null
        }

        // This line is outside the try, so a failure here propagates out of the constructor.
        appName = appContext.applicationInfo.loadLabel(appContext.packageManager).toString()
        appPackageName = packageInfo?.packageName ?: "Unknown"
        appVersionName = packageInfo?.versionName ?: "Unknown"
        // -1 marks a version code that could not be read.
        appVersionCode = packageInfo?.let { PackageInfoCompat.getLongVersionCode(it) } ?: -1
    }
}
