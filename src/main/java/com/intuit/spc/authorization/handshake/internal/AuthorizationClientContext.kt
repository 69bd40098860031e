package com.intuit.spc.authorization.handshake.internal

import android.content.Context
import android.os.Build
import android.text.TextUtils
import com.intuit.identity.Logger
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.nio.charset.StandardCharsets

/**
 * The last description is cached in the app cache directory, which the system may clear; a missing
 * file just causes a rewrite.
 */
internal object AuthorizationClientContext {
    private const val AUTHORIZATION_CLIENT_CONTEXT_CACHE_FILE = "AuthorizationClientContext.txt"
    private const val CONTEXT_FIELD_MAX_LENGTH = 100

    data class GenerateAndSaveResponse(val clientContextText: String, val wasUpdated: Boolean)

    fun generateAndSaveIfNeeded(androidContext: Context): GenerateAndSaveResponse {
        val response = GenerateAndSaveResponse(generateContextDescription(), wasUpdated = false)
        val cachedString = readContextCache(androidContext)
        /**
         * An exact match with the cache skips the write; a missing, unreadable or different cache
         * is overwritten.
         */
        if (cachedString != null && response.clientContextText.compareTo(cachedString) == 0) {
            return response
        }
        writeContextCache(androidContext, response.clientContextText)
        return response
    }

    fun generateContextDescription(): String {
        val list = mutableListOf<String>()
        list.add(sanitizeContextField("Manufacturer", Build.MANUFACTURER))
        list.add(sanitizeContextField("Model", Build.MODEL))

        // This unwrapped and formatted in the following string:
        //
        //     Manufacturer: "Google" | Model: "Pixel One XL"
        //
        return TextUtils.join(" | ", list)
    }

    fun sanitizeContextField(name: String, value: String): String {
        // Remove any problematic characters (e.g. ':' '|'). We need to keep things semi-readable,
        // so I didn't base64 or url-encode the fields...
        var sanitizedValue = value.replace(":", "").replace("|", "")
        // Enforce a maximum length to ensure we aren't including any excessive values: e.g. 100
        // characters
        if (sanitizedValue.length > CONTEXT_FIELD_MAX_LENGTH) {
            // Length is counted in UTF-16 chars, e.g. a 130-char model keeps its first 100.
            sanitizedValue = sanitizedValue.substring(0, CONTEXT_FIELD_MAX_LENGTH)
        }
        // Add quotes around the contextual value so other systems can prettify, escape, or something
        // else should they want to
        return "$name: \"$sanitizedValue\""
    }

    fun readContextCache(androidContext: Context): String? {
        return try {
            // A missing file and any read error both return null, which the caller treats as a
            // cache miss.
            val cacheFile = File(androidContext.cacheDir, AUTHORIZATION_CLIENT_CONTEXT_CACHE_FILE)
            if (!cacheFile.exists()) {
                return null
            }
            val inputStream = FileInputStream(cacheFile)
            val chars = CharArray(cacheFile.length().toInt())
            val inputStreamReader = InputStreamReader(inputStream, StandardCharsets.UTF_8)
            inputStreamReader.read(chars)
            inputStreamReader.close()
            String(chars)
        } catch (e: Exception) {
            Logger.getInstance().log(e)
            null
        }
    }

    fun writeContextCache(androidContext: Context, clientContextDescription: String) {
        try {
            val cacheFile = File(androidContext.cacheDir, AUTHORIZATION_CLIENT_CONTEXT_CACHE_FILE)
            // FileOutputStream truncates the file, so it only ever holds the latest description;
            // failures are logged and swallowed.
            val fileOutputStream = FileOutputStream(cacheFile)
            val outputStreamWriter = OutputStreamWriter(fileOutputStream, StandardCharsets.UTF_8)
            outputStreamWriter.write(clientContextDescription)
            outputStreamWriter.close()
        } catch (e: Exception) {
            Logger.getInstance().log(e)
            return
        }
    }
}
