/*
 * Closed set of prompt events: saving preferences, dismissing a card or toggling its preference by
 * index, and the system permission prompt being shown, granted or denied.
 */
package com.meltetec.android.mcm.popup.notifications

sealed class NotificationsEnablePromptEvent {

    data object SavePreferences : NotificationsEnablePromptEvent()

    data class Dismiss(val index: Int) : NotificationsEnablePromptEvent()

    data class UpdatePreference(val index: Int, val item: NotificationCardItem, val isEnabled: Boolean) :
        NotificationsEnablePromptEvent()

    data object SystemPromptDisplayed : NotificationsEnablePromptEvent()

    data object PermissionGranted : NotificationsEnablePromptEvent()

    data object PermissionDenied : NotificationsEnablePromptEvent()
}
