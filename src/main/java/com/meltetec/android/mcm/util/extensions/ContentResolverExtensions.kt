/*
 * Looks up a content URI's display name and byte size by querying the resolver for the
 * OpenableColumns and reading only the first row. Either lookup returns null when the query gives
 * no cursor, no rows or a null value.
 */
package com.meltetec.android.mcm.util.extensions

import android.content.ContentResolver
import android.net.Uri
import android.provider.OpenableColumns

/**
 * The name of the file referred by the uri
 */
fun ContentResolver.getFileName(uri: Uri): String? {

    // Only content-scheme URIs are queried, so a file or other scheme falls straight through to
    // null.
    if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
        // use closes the cursor even on the early return inside it.
        this.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                val columnIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                if (!cursor.isNull(columnIndex)) {
                    return cursor.getString(columnIndex)
                }
            }
        }
    }
    return null
}

/**
 * The size of the file referred by the uri in Long
 */
fun ContentResolver.getFileSize(uri: Uri): Long? {
    // The projection is null, so every column is requested, and no scheme check is made here.
    this.query(uri, null, null, null, null)?.use { cursor ->
        if (cursor.moveToFirst()) {
            val columnIndex = cursor.getColumnIndex(OpenableColumns.SIZE)
            if (!cursor.isNull(columnIndex)) {
                return cursor.getLong(columnIndex)
            }
        }
    }
    return null
}
