/*
 * Lists a fixed set of numbered file paths that share a base path and suffix, and reads each one
 * back as a name paired with its bytes.
 */
package com.intuit.spc.authorization.handshake.internal.flightrecorder

import java.io.File
import java.io.IOException

class RollingFiles(
    val basePath: String,
    val suffix: String,
    val numberOfFiles: Int,
    val maxFileSizeInBytes: Int
) {
    /**
     * Computed once at construction from the constructor values.
     */
    var files = getFilesList()

    fun getFilesList(): List<File> {
        return (0 until numberOfFiles).map {
            // For example, base ".../FIDO", index 2 and suffix "-log" give ".../FIDO2-log.txt".
            File("$basePath$it$suffix.txt")
        }
    }

    @Synchronized
    @Throws(IOException::class)
    fun getFilenamesAndBytes(): List<Pair<String, ByteArray?>> {
        return files.map {
            // Each existing file is read whole into memory, and missing files map to null.
            it.name to if (it.exists()) {
                it.readBytes()
            } else {
                null
            }
        }
    }
}
