/*
 * Binds the VIP switch to the item's vipStatus and emits a ContactDetailClick only when the user
 * changes the switch.
 */
package com.meltetec.android.mcm.ui.home.contact.detail

import android.annotation.SuppressLint
import com.meltetec.android.mcm.ui.home.detail.contact.databinding.ListItemVipStatusBinding
import io.reactivex.subjects.Subject

internal class VipViewHolder(val binding: ListItemVipStatusBinding) :
    ContactDetailViewHolder(binding.root) {

    @SuppressLint("ClickableViewAccessibility")
    override fun bind(item: ContactDetailListItem, clicks: Subject<ContactDetailClick>) {
        binding.vipSwitch.isChecked = item.vipStatus
        // The isPressed check filters out changes made in code, such as setting isChecked on a
        // rebind while a listener from an earlier bind is still attached.
        binding.vipSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            if (buttonView.isPressed) {
                // Comparing with the bound vipStatus skips a callback that only lands back on the
                // value already shown.
                if (isChecked != item.vipStatus) {
                    clicks.onNext(ContactDetailClick(item))
                }
            }
        }
    }
}
