/*
 * Sealed base type that this screen's list row holders, such as SwitchItemViewHolder, extend.
 */
package com.meltetec.android.mcm.ui.settings.notifications

import android.view.View
import androidx.recyclerview.widget.RecyclerView

sealed class NotificationSettingsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
