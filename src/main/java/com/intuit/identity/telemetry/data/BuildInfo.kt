package com.intuit.identity.telemetry.data

/**
 * Build data of the library and the embedding app.
 */
interface BuildInfo {
    /**
     * The library's package name.
     */
    val libraryPackageName: String

    /**
     * The library's human readable version.
     */
    val libraryVersionName: String

    /**
     * The embedding app's package name.
     */
    val appPackageName: String

    /**
     * The embedding app's human readable version.
     */
    val appVersionName: String

    /**
     * The embedding app's version code.
     */
    val appVersionCode: Long
}
