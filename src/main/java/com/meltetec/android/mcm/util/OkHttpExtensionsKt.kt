package com.meltetec.android.mcm.util

import java.io.IOException
import java.nio.charset.StandardCharsets

import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.ResponseBody

import okio.Buffer

import timber.log.Timber

/**
 * Make a copy of the response body, peek at the contents, and return a string version
 * of the body with optionally read charset.  Basically safely copies the okio Buffer.
 *
 * @return A peeked at String version of the response body.
 */
fun ResponseBody.peek(): String? {
    return try {
        val source = source()
        // Asking for Long.MAX_VALUE bytes buffers the whole body without consuming it, so the
        // response can still be read afterwards.
        source.request(java.lang.Long.MAX_VALUE) // Buffer the entire body

        // Reading happens on a clone, which leaves the source's buffered bytes unread.
        val buffer = source.buffer.clone()

        // UTF-8 applies when Content-Type has no charset; with no Content-Type at all, this
        // returns null.
        val charset = contentType()?.charset(StandardCharsets.UTF_8);
        charset?.let {
            buffer.clone().readString(it)
        }
    } catch (e: IOException) {
        Timber.e(e)
        null
    }
}

/**
 * Peek at the body contents of the OkHttp network request.
 *
 * @return A string of the request body.
 */
fun RequestBody.peek(): String? {
    return try {
        val buffer = Buffer()
        writeTo(buffer)
        // Always decoded as UTF-8, whatever the body's declared content type.
        buffer.readString(StandardCharsets.UTF_8)
    } catch (e: IOException) {
        Timber.e(e)
        null
    }
}

/**
 * Get a summary of the request's most important parts for logging purposes.
 */
fun Request?.summary(): String {
    // A null request gives "null" for the URL instead of throwing.
    return "Request url: ${this?.url}\nRequest body: ${this?.body?.peek().sanitize()}"
}
