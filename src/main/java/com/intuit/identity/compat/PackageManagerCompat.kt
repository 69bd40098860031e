package com.intuit.identity.compat

import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.os.Build

/**
 * getPackageInfo with the flags as the API level in use takes them; throws
 * PackageManager.NameNotFoundException for a package that is not installed.
 */
@Suppress("DEPRECATION")
fun PackageManager.getPackageInfoCompat(packageName: String, flags: Int = 0): PackageInfo =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(flags.toLong()))
    } else {
        getPackageInfo(packageName, flags)
    }

/** queryBroadcastReceivers with the flags as the API level in use takes them. */
@Suppress("DEPRECATION")
fun PackageManager.queryBroadcastReceiversCompat(intent: Intent, flags: Int = 0): List<ResolveInfo> =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        queryBroadcastReceivers(intent, PackageManager.ResolveInfoFlags.of(flags.toLong()))
    } else {
        queryBroadcastReceivers(intent, flags)
    }
