/*
 * Fills one contact row from its binding with the name, the email, a VIP badge and the checkbox
 * state. The checkbox comes from the caller's isSelected and is set on every bind, because holders
 * are recycled.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.preflight.recipients

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.meltetec.android.mcm.databinding.NewConfirmSubscriberItemBinding
import com.meltetec.android.mcm.pager.ContactUiItem

class SelectCampaignContactsViewHolder(
  val binding: NewConfirmSubscriberItemBinding
) : RecyclerView.ViewHolder(binding.root) {

  fun bind(contact: ContactUiItem, isSelected: Boolean) {
    binding.subscriberFullNameNCSI.text = contact.fullName(binding.root.context)
    binding.subscriberEmailNCSI.text = contact.email()
    binding.subscriberVipIndicatorNCSI.visibility = if (contact.isVip()) View.VISIBLE else View.GONE
    binding.checkboxAccessoryNCSI.isChecked = isSelected
  }
}
