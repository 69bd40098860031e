/*
 * Shows a section title for header and store header items; other item types leave the text
 * unchanged.
 */
package com.meltetec.android.mcm.ui.settings.notifications

import android.view.View
import android.widget.TextView

class HeaderViewHolder(
    itemView: View
) : NotificationSettingsViewHolder(itemView) {

    /**
     * The row view itself must be a TextView, or construction throws ClassCastException.
     */
    private val textView: TextView = itemView as TextView

    fun bind(notificationSettingUitItem: NotificationSettingUiItem) {
        if (notificationSettingUitItem is NotificationSettingUiItem.HeaderUiItem) {
            textView.setText(notificationSettingUitItem.title)
        } else if (notificationSettingUitItem is NotificationSettingUiItem.StoreHeaderUiItem) {
            textView.setText(notificationSettingUitItem.title)
        }
    }
}
