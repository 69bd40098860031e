/*
 * Binds a SubscriberUiItem's name, email and VIP flag into a list row, looking up the three views
 * once when the holder is created. Each view is optional, so layouts lacking one still bind. The
 * companion builds instances through the shared PagerViewHolder factory.
 */
package com.meltetec.android.mcm.pager

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.pager.external.PagerListUiItem
import com.meltetec.android.mcm.pager.internal.PagerViewHolder
import java.io.Serializable

/**
 * ViewHolder for displaying SubscriberUiItem.
 */
open class MemberViewHolder
constructor(itemView: View) : PagerViewHolder(itemView) {

    private val subscriberFullNameTextView: TextView?
    private val subscriberEmailTextView: TextView?
    private val subscriberVipImageView: ImageView?

    init {

        // findViewById returns null when the layout has no such id, hence the nullable fields and
        // safe calls in onBind.
        subscriberFullNameTextView = itemView.findViewById(R.id.subscriber_full_name)

        subscriberEmailTextView = itemView.findViewById(R.id.subscriber_email)

        subscriberVipImageView = itemView.findViewById(R.id.subscriber_vip_indicator)
    }

    override fun onBind(pagerListUiItem: PagerListUiItem<*>) {
        // The cast throws at runtime if the item doesn't implement SubscriberUiItem.
        val item = pagerListUiItem as SubscriberUiItem
        val fullName = item.fullName(itemView().context)
        val email = item.email()

        subscriberFullNameTextView?.text = fullName
        subscriberFullNameTextView?.visibility = if (fullName != null) View.VISIBLE else View.GONE
        subscriberEmailTextView?.text = email
        // Email is hidden when it equals the shown name, for example a contact with no name whose
        // fullName already fell back to the email, or when both are null.
        subscriberEmailTextView?.visibility = if (email != fullName) View.VISIBLE else View.GONE
        subscriberVipImageView?.visibility = if (item.isVip()) View.VISIBLE else View.GONE
    }

    companion object : Serializable {

        fun create(
            layoutInflater: LayoutInflater,
            parent: ViewGroup,
            viewType: Int
        ): MemberViewHolder {
            return PagerViewHolder.create(layoutInflater, parent, viewType) { MemberViewHolder(it) }
        }
    }
}
