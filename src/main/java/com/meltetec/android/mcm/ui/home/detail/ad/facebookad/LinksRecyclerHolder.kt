/*
 * Binds one ad link into an AdDetailSlat row, with a heading label chosen from the link count and
 * the row's position. When any link exists, the heading takes the primary action color and each
 * row click emits the link string into the caller's PublishSubject. Holders are reused, so bind
 * cancels the earlier click subscription before making a new one.
 */
package com.meltetec.android.mcm.ui.home.detail.ad.facebookad

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.util.StringUtils
import com.meltetec.android.uicomponents.feature.ads.AdDetailSlat
import rx.Subscription
import rx.subjects.PublishSubject

class LinksRecyclerHolder(val slat: AdDetailSlat) : RecyclerView.ViewHolder(slat) {

    /**
     * Null until a bind with linkCount above zero; kept so the next bind can unsubscribe it.
     */
    var clicks: Subscription? = null

    fun bind(linkCount: Int, link: String, position: Int, clicksSubject: PublishSubject<String>) {
        slat.apply {
            showDisclosure = false
            // Position is zero-based, so row 0 gets the word for 1.
            primaryHeadingLabel(label(linkCount, position + 1))
            primaryHeading(link)

            image1(R.drawable.carat_right)
            setPadding(
                slat.resources.getDimensionPixelOffset(R.dimen.SixteenDp),
                0,
                slat.resources.getDimensionPixelOffset(R.dimen.SixteenDp),
                0
            )

            if (linkCount > 0) {
                primaryHeadingColor(ContextCompat.getColor(slat.context, R.color.primary_action_color))

                // Unsubscribe if the subscriber already exists
                clicks?.unsubscribe()
                clicks = clicks().subscribe { clicksSubject.onNext(link) }
            }
        }
    }

    /**
     * More than one link gives a numbered label, one link a single-link label, zero an empty
     * label; negative counts throw.
     */
    fun label(linkCount: Int, position: Int): String = when {
        linkCount > 1 -> itemView.context.getString(
            R.string.ad_detail_link_number,
            StringUtils.convertNumberToWords(position, itemView.context.resources)
        )
        linkCount == 1 -> itemView.context.getString(R.string.ad_detail_links_to)
        linkCount == 0 -> itemView.context.getString(R.string.ad_detail_empty_link)
        else -> throw IllegalStateException("Item count must be greater than or equal to 0")
    }
}
