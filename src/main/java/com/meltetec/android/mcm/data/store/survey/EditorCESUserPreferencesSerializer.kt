/*
 * Converts the preference record to and from JSON text for a DataStore, which calls readFrom when
 * it loads and writeTo when it saves.
 */
package com.meltetec.android.mcm.data.store.survey

import androidx.datastore.core.Serializer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import timber.log.Timber
import java.io.InputStream
import java.io.OutputStream

object EditorCESUserPreferencesSerializer : Serializer<EditorCESUserPreferences> {

    /**
     * A getter, so each access builds a fresh record with all defaults.
     */
    override val defaultValue: EditorCESUserPreferences
        get() = EditorCESUserPreferences()

    override suspend fun readFrom(input: InputStream): EditorCESUserPreferences =
        try {
            Json.decodeFromString(
                deserializer = EditorCESUserPreferences.serializer(),
                string = input.readBytes().decodeToString()
            )
        } catch (e: Exception) {
            // Any read or parse failure is logged and replaced by the default record instead of
            // being thrown.
            Timber.e(e)
            defaultValue
        }

    override suspend fun writeTo(t: EditorCESUserPreferences, output: OutputStream) {
        // Encoding and the blocking write both run on the IO dispatcher.
        withContext(Dispatchers.IO) {
            output.write(
                Json.encodeToString(
                    serializer = EditorCESUserPreferences.serializer(),
                    value = t
                ).encodeToByteArray()
            )
        }
    }
}
