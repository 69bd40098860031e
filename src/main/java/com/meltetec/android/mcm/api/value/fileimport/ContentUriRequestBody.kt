/*
 * Streams a content URI as an OkHttp request body, so a file reached through a ContentResolver is
 * uploaded straight from its source. Type and length come from the resolver, and the stream opens
 * only when OkHttp writes the body.
 */
package com.meltetec.android.mcm.api.value.fileimport

import android.content.ContentResolver
import android.net.Uri
import com.meltetec.android.mcm.util.extensions.getFileSize
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okio.BufferedSink
import okio.source
import java.io.IOException

class ContentUriRequestBody(
    private val contentResolver: ContentResolver,
    private val contentUri: Uri
) : RequestBody() {

    override fun contentType(): MediaType? {
        return contentResolver.getType(contentUri)?.toMediaTypeOrNull()
    }

    override fun contentLength(): Long {
        // Falls back to the base RequestBody value of -1, meaning unknown length, when no size is
        // found.
        return contentResolver.getFileSize(contentUri) ?: super.contentLength()
    }

    override fun writeTo(sink: BufferedSink) {
        // use closes the stream after writeAll; a null stream becomes an IOException, so the
        // upload fails rather than sending nothing.
        contentResolver.openInputStream(contentUri)?.source()?.use(sink::writeAll)
            ?: throw IOException("Couldn't open content URI for reading: $contentUri")
    }
}
