/*
 * Stores cached decisions as plain text in a file under the app's internal files directory, named
 * either in the constructor or later through setCacheFile. While no file is set, decisionsExist
 * returns false, reads return an empty string and writes do nothing.
 */
package com.intuit.authz.cache

import android.content.Context
import java.io.File
import java.io.IOException

class AndroidDecisionsCacheStorage @JvmOverloads constructor(
    val context: Context,
    var cacheFileName: String? = null,
    var cacheFile: File? = cacheFileName?.let { File(context.filesDir.absolutePath, it) }
) : DecisionsCacheStorage {
    // fileName may include subfolders, and mkdirs creates them so that a later writeText does not
    // fail on a missing parent directory.
    override fun setCacheFile(fileName: String) {
        cacheFileName = fileName
        cacheFile = File(context.filesDir.absolutePath, fileName)

        // Create the parent directory if it doesn't exist yet.
        if (cacheFile?.parentFile?.exists() == false) {
            cacheFile?.parentFile?.mkdirs()
        }
    }

    override fun decisionsExist(): Boolean = cacheFile?.exists() == true

    @Throws(IOException::class)
    override fun readDecisions(): String {
        return cacheFile?.readText() ?: ""
    }

    @Throws(IOException::class)
    override fun writeDecisions(decisions: String) {
        cacheFile?.writeText(decisions)
    }
}
