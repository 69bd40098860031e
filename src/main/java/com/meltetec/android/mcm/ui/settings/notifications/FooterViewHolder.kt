/*
 * Holder for footer rows; it wraps the view and binds nothing.
 */
package com.meltetec.android.mcm.ui.settings.notifications

import android.view.View

class FooterViewHolder(
    itemView: View
) : NotificationSettingsViewHolder(itemView)
