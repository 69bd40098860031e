package com.meltetec.android.mcm.data.store.survey

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class ApplicationLifecycleObserver(
    private val editorCESSurveyPreferencesRepository: EditorCESSurveyPreferencesRepository
) : DefaultLifecycleObserver {

    override fun onStop(owner: LifecycleOwner) {
        // Runs on the IO dispatcher so the DataStore write stays off the main thread. An empty id
        // makes the next getSessionId call generate a fresh one; the ended id becomes the previous one.
        owner.lifecycleScope.launch(Dispatchers.IO) {
            try {
                /* Reset currentSessionId when app goes to background */
                Timber.d("Resetting currentSessionId as app goes to background")
                editorCESSurveyPreferencesRepository.updateEditorCESPreferences {
                    it.copy(currentSessionId = "", previousSessionId = it.currentSessionId.ifEmpty { it.previousSessionId })
                }
            } catch (e: Exception) {
                Timber.e(e, "Failed to reset currentSessionId")
            }
        }
    }
}
