/*
 * Maps the integer view types used by the settings list to its four row kinds.
 */
package com.meltetec.android.mcm.ui.settings.notifications

enum class NotificationViewType(val viewType: Int) {
    SWITCH_ITEM(0),
    HEADER(1),
    FOOTER(2),
    DROPDOWN_ITEM(3);

    companion object {

        /**
         * Performs a linear search over the entries. An unknown code such as 4 throws
         * IllegalArgumentException rather than returning null.
         */
        fun fromInt(viewType: Int): NotificationViewType {
            return NotificationViewType.entries.firstOrNull { it.viewType == viewType }
                ?: throw IllegalArgumentException("unsupported view type given")
        }
    }
}
