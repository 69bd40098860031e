package com.intuit.spc.authorization.handshake.internal.http

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.pm.PackageInfoCompat
import com.intuit.identity.AuthorizationClient
import com.intuit.identity.Logger
import com.intuit.identity.compat.getPackageInfoCompat

/**
 * [HttpUserAgent] provides a user agent for attaching to HTTP requests as a header field value.
 */
internal object HttpUserAgent {
    private var applicationContext: Context? = null

    /**
     * Initializes this [HttpUserAgent] for use on the Android operating system.
     *
     * @param applicationContext an Android [Context] representing the application this
     * [HttpUserAgent] is being used within.
     */
    fun initialize(applicationContext: Context) {
        this.applicationContext = applicationContext
    }

    /**
     * The complete text of the user agent.
     */
    val text: String by lazy {
        // Computed once on first read and kept, so initialize() must run before the first access.
        // Otherwise the cached text stays "Unknown AppName(Context=null)" for the life of the
        // process.
        generateText(applicationContext)
    }

    /**
     * Generates the text of the user agent.
     */
    fun generateText(androidContext: Context?): String {
        val agentName = AuthorizationClient::class.java.`package`?.name
        val agentVersion = "3.2.48"

        var appName = "Unknown"
        var appVersion = "0"
        var appBuild = 0L
        val systemName = "Android"
        val systemVersion = Build.VERSION.SDK_INT

        if (androidContext == null) {
            appName = "Unknown AppName(Context=null)"
            Logger.getInstance().logError("androidContext is null")
        } else {
            try {
                val packageManager = androidContext.packageManager
                // A missing package throws NameNotFoundException, which leaves appVersion "0" and
                // appBuild 0.
                val packageInfo: PackageInfo = packageManager.getPackageInfoCompat(androidContext.packageName);
                appName = androidContext.getPackageName()
                // versionName may be null; the fallback keeps the version segment non-empty.
                appVersion = packageInfo.versionName ?: "Unknown"
                appBuild = getVersionCode(packageInfo)
            } catch (e: PackageManager.NameNotFoundException) {
                appName = "Unknown AppName(PackageManager error=${e.message})"
                Logger.getInstance()
                    .logError("$appName. Detail:$e")
            }
        }
        val appComponent = "$appName/$appVersion ($appBuild) $systemName/$systemVersion"
        // Example: "com.intuit.identity/3.2.48 com.example.app/1.4 (42) Android/33". A null
        // package name prints as "null".
        return "$agentName/$agentVersion $appComponent"
    }

    @Suppress("DEPRECATION")
    fun getVersionCode(packageInfo: PackageInfo): Long {
        // Returns the full long version code, with the major part in the high 32 bits on newer
        // platforms.
        return PackageInfoCompat.getLongVersionCode(packageInfo)
    }

}
