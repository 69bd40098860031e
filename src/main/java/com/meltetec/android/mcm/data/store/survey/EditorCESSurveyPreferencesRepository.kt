package com.meltetec.android.mcm.data.store.survey

import androidx.datastore.core.DataStore
import java.io.IOException
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import timber.log.Timber

class EditorCESSurveyPreferencesRepository @Inject constructor(
    private val dataStore: DataStore<EditorCESUserPreferences>
) {
    private val TAG = "EditorCESUserPreferencesRepo"

    val editorCESUserPreferencesFlow: Flow<EditorCESUserPreferences> = dataStore.data
        .catch { exception ->
            if (exception is IOException) {
                Timber.tag(TAG).e(exception, "Error reading editor CES preferences.")
                // On an IOException, collectors get default preferences instead of the error.
                emit(EditorCESUserPreferences())
            }
        }

    /**
     * Gets the current session ID. If it's empty, generates a new one and stores it.
     */
    suspend fun getSessionId(): String {
        val currentSessionIdVal = dataStore.data.first().currentSessionId
        // An empty id means no session is active, as after the app goes to background; only then
        // is a new id created.
        if (currentSessionIdVal.isNotEmpty()) {
            return currentSessionIdVal
        }
        return generateAndStoreSessionId()
    }

    /**
     * Gets the previous session ID (if any) without generating a new one.
     */
    suspend fun getPreviousSessionId(): String {
        return dataStore.data.first().previousSessionId
    }

    /**
     * Generates a new session ID and stores it in DataStore.
     * The current session ID, unless empty, becomes the previous one before updating.
     */
    suspend fun generateAndStoreSessionId(): String {
        val newSessionId = UUID.randomUUID().toString()
        Timber.d(TAG, "Generated new session ID: $newSessionId")
        // updateData applies the transform to the latest stored value in one atomic step, so the
        // old id is moved and replaced together.
        dataStore.updateData {
            /* Move current session ID to previous session ID before updating */
            val oldCurrentSessionId = it.currentSessionId
            it.copy(currentSessionId = newSessionId, previousSessionId = oldCurrentSessionId.ifEmpty { it.previousSessionId })
        }
        return newSessionId
    }

    /**
     * Whatever object the function returns replaces the stored preferences entirely.
     */
    suspend fun updateEditorCESPreferences(update: (EditorCESUserPreferences) -> EditorCESUserPreferences) {
        dataStore.updateData { update(it) }
    }
}
