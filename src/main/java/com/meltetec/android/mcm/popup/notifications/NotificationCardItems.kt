/*
 * Defines a fixed set of three notification cards and exposes them as one list. Each card pairs a
 * group's title and subtitle strings and an illustration with a single NotificationCategory.
 */
package com.meltetec.android.mcm.popup.notifications

import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.api.value.notifications.NotificationCategory

object NotificationCardItems {
    private val NOTIFICATIONS_GROUP_1 = NotificationCardItem(
        R.string.notification_settings_title_group_1,
        R.string.notification_settings_subtitle_group_1,
        R.drawable.illo_noties_card_1,
        category = NotificationCategory.INFORM
    )
    private val NOTIFICATIONS_GROUP_2 = NotificationCardItem(
        R.string.notification_settings_title_group_2,
        R.string.notification_settings_subtitle_group_2,
        R.drawable.illo_noties_card_2,
        category = NotificationCategory.AUDIENCE
    )
    private val NOTIFICATIONS_GROUP_3 = NotificationCardItem(
        R.string.notification_settings_title_group_3,
        R.string.notification_settings_subtitle_group_3,
        R.drawable.illo_noties_card_3,
        category = NotificationCategory.INBOX
    )
    /**
     * The list order is fixed as group 1, 2, then 3. Every entry keeps isEnabled at its default of
     * true.
     */
    val NOTIFICATION_CARD_ITEMS = listOf(
        NOTIFICATIONS_GROUP_1,
        NOTIFICATIONS_GROUP_2,
        NOTIFICATIONS_GROUP_3
    )
}
