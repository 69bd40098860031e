/*
 * Binds one account row: it shows the avatar, the account name, a subtitle built from email and
 * role, and an optional monthly-plan badge.
 */
package com.meltetec.android.mcm.ui.settings.recycler

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.ui.settings.databinding.ViewSettingsAccountInfoBinding
import com.meltetec.android.mcm.ui.settings.settingsitemtypes.AccountInfo
import com.meltetec.android.mcm.util.loadCircleImageWithMaxSize
import com.meltetec.android.uicomponents.messaging.MCMessagingBadge

class SettingsAccountInfoViewHolder(
  private val binding: ViewSettingsAccountInfoBinding
) : RecyclerView.ViewHolder(binding.root) {

  fun bind(accountInfo: AccountInfo) {
    val context = binding.root.context
    // The role resource is resolved first, then passed with the email as the two format arguments
    // of format_comma_separation.
    val role = context.getString(accountInfo.roleStringResId)
    val accountDescription = context.getString(
        R.string.format_comma_separation, accountInfo.email, role)

    // Holders are recycled, so the image is cleared first; without this, a row whose avatarUrl is
    // null would keep the previous account's avatar.
    binding.avatarImageViewSAI.setImageDrawable(null)
    accountInfo.avatarUrl?.let {
      binding.avatarImageViewSAI.loadCircleImageWithMaxSize(it)
    }

    binding.titleTextViewSAI.setText(accountInfo.accountName)
    binding.subtitleTextViewSAI.setText(accountDescription)
    // Both branches set visibility because a recycled holder may arrive in the other state: a plan
    // shows a NEUTRAL badge with its text, and null collapses the badge with GONE.
    accountInfo.monthlyPlan?.let {
      binding.monthlyPlanBadgeSAI.visibility = View.VISIBLE
      binding.monthlyPlanBadgeSAI.badgeType = MCMessagingBadge.BadgeType.NEUTRAL
      binding.monthlyPlanBadgeSAI.setText(it)
    } ?: run {
      binding.monthlyPlanBadgeSAI.visibility = View.GONE
    }
  }
}
