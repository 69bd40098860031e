/*
 * Stores the home screen preferences for DataStore as UTF-8 JSON text. A read decodes the whole
 * stream into preferences, and a write encodes them back in full.
 */
package com.meltetec.android.mcm.data.store.homepage

import androidx.datastore.core.Serializer

import java.io.InputStream
import java.io.OutputStream

import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

import timber.log.Timber

/**
 * Defines methods for reading from and writing to InputStream and OutputStream holding JSON data.
 */
internal object DatastoreHomepagePreferencesSerializer :
    Serializer<DatastoreHomepagePreferences> {

    override suspend fun readFrom(input: InputStream): DatastoreHomepagePreferences {
        // A SerializationException or IllegalStateException is logged and the default is returned,
        // so a damaged file resets the section order instead of failing the read.
        return try {
            Json.decodeFromString(
                DatastoreHomepagePreferences.serializer(),
                input.readBytes().decodeToString()
            )
        } catch (exception: SerializationException) {
            Timber.e(exception)
            defaultValue
        } catch (exception: IllegalStateException) {
            Timber.e(exception)
            defaultValue
        }
    }

    override suspend fun writeTo(t: DatastoreHomepagePreferences, output: OutputStream) {
        output.write(Json.encodeToString(DatastoreHomepagePreferences.serializer(), t).encodeToByteArray())
    }

    /**
     * Built from the data class defaults: summary, tools for you, recently completed, ongoing.
     */
    override val defaultValue: DatastoreHomepagePreferences = DatastoreHomepagePreferences()
}
