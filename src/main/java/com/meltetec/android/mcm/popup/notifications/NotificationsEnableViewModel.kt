/*
 * Keeps the notification cards read from the settings repository in a state flow that the prompt
 * sheet draws from. Toggling a card replaces it in that list, and saving writes the enabled cards'
 * categories back to the repository as one comma-separated string in the background.
 */
package com.meltetec.android.mcm.popup.notifications

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.meltetec.android.mcm.data.SettingsRepository
import com.meltetec.android.mcm.log.McmAnalytics
import com.meltetec.android.mcm.log.McmEcsEvent
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

class NotificationsEnableViewModel @Inject constructor(
    private val repository: SettingsRepository,
    private val mcmAnalytics: McmAnalytics,
) : ViewModel() {

    private val _userPreferences =
        MutableStateFlow(repository.getNotificationCardItems())
    val userPreferences: StateFlow<List<NotificationCardItem>> = _userPreferences

    fun updateUserPreference(
        item: NotificationCardItem,
        isEnabled: Boolean,
    ) {
        // Builds a new list so the state flow sees a different value and emits; every card equal
        // to item is switched, e.g. toggling B in [A on, B off] gives [A on, B on].
        _userPreferences.update { preferences ->
            preferences.map { preference ->
                if (preference == item) {
                    preference.copy(isEnabled = isEnabled)
                } else {
                    preference
                }
            }
        }
    }

    fun saveGroupNotificationPreferences() {
        if (userPreferences.value.isEmpty()) {
            Timber.d("No preferences to update.")
            mcmAnalytics.logDynamicEvent(McmEcsEvent.NotiePromptNoneSavePrefsTapped)
            return
        }

        // For cards x on, y off and z on this gives "x,z"; when cards exist but none is enabled,
        // an empty string is still written.
        val updatedGroups = userPreferences.value
            .filter { it.isEnabled }
            .map { it.category }
            .joinToString(",")

        viewModelScope.launch {
            repository.setGroupNotificationsPreferences(updatedGroups)
        }
    }
}
