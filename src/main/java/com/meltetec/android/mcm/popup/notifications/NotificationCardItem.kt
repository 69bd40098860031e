/*
 * Describes one notification card: string resource ids for its title and subtitle, an optional
 * drawable, an enabled flag that defaults to true, and its category.
 */
package com.meltetec.android.mcm.popup.notifications

import androidx.annotation.DrawableRes
import com.meltetec.android.mcm.api.value.notifications.NotificationCategory

data class NotificationCardItem(
    val title: Int,
    val subtitle: Int,
    @DrawableRes val imageResId: Int?,
    val isEnabled: Boolean = true,
    val category: NotificationCategory
)
