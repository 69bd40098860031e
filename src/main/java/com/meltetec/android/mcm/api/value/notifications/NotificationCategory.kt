package com.meltetec.android.mcm.api.value.notifications

/**
 * The notification groups a user turns on in the notifications prompt; their names are saved as
 * the comma-separated group preference.
 */
enum class NotificationCategory {
    INFORM,
    AUDIENCE,
    INBOX
}
