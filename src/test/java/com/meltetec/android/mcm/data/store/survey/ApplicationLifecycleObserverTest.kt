/*
 * Checks that when the app goes to the background, ApplicationLifecycleObserver ends the editor
 * survey session, so the session that was current becomes the previous one. The store is an
 * in-memory DataStore: updateData applies the transform to the current value and publishes the
 * result on the same state flow.
 */
package com.meltetec.android.mcm.data.store.survey

import androidx.datastore.core.DataStore
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ApplicationLifecycleObserverTest {

    private val store = object : DataStore<EditorCESUserPreferences> {
        override val data = MutableStateFlow(EditorCESUserPreferences(currentSessionId = "first-session"))
        override suspend fun updateData(transform: suspend (EditorCESUserPreferences) -> EditorCESUserPreferences) =
            transform(data.value).also { data.value = it }
    }

    @Test
    fun theSessionBeforeTheBackgroundIsThePreviousOneOnReturn() = runBlocking {
        val repository = EditorCESSurveyPreferencesRepository(store)
        val owner = object : LifecycleOwner { override val lifecycle = LifecycleRegistry(this) }
        ApplicationLifecycleObserver(repository).onStop(owner)
        // onStop's update is awaited by watching the flow until the current session id is empty,
        // failing after five seconds.
        withTimeout(5000) { store.data.first { it.currentSessionId.isEmpty() } }
        // The previous id is read only after getSessionId runs on the cleared store, and is
        // expected to be first-session.
        repository.getSessionId()
        assertEquals("first-session", repository.getPreviousSessionId())
    }
}
