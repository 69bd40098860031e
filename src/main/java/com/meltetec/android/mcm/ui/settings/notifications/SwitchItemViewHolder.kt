/*
 * Binds one switch row. Title, description and checked state come from a GeneralSwitchUiItem. A
 * tap anywhere on the row flips that item's isEnabled in place and emits the item on the subject
 * supplied by the creator.
 */
package com.meltetec.android.mcm.ui.settings.notifications

import com.meltetec.android.mcm.ui.settings.databinding.ViewNotificationSwitchItemBinding
import io.reactivex.subjects.PublishSubject

class SwitchItemViewHolder(
    private val binding: ViewNotificationSwitchItemBinding,
    private val uiItemToggledSubject: PublishSubject<NotificationSettingUiItem>
) : NotificationSettingsViewHolder(binding.root) {

    private val resources = binding.root.resources

    fun bind(notificationSettingUitItem: NotificationSettingUiItem) {
        // Other item types bind nothing, so a recycled row keeps its previous text and click
        // listener.
        if (notificationSettingUitItem is NotificationSettingUiItem.GeneralSwitchUiItem) {
            binding.titleVNSI.text = resources.getString(notificationSettingUitItem.title)
            binding.descriptionVNSI.text = resources.getString(notificationSettingUitItem.subtitle)
            binding.switchVNSI.isChecked = notificationSettingUitItem.isEnabled

            // Each bind replaces the listener, so a tap acts on the item most recently bound to
            // this row.
            itemView.setOnClickListener {
                // The item object itself is mutated, so every holder of this same reference sees
                // the new state without a rebind.
                notificationSettingUitItem.isEnabled = !notificationSettingUitItem.isEnabled
                binding.switchVNSI.isChecked = notificationSettingUitItem.isEnabled
                uiItemToggledSubject.onNext(notificationSettingUitItem)
            }
        }
    }
}
