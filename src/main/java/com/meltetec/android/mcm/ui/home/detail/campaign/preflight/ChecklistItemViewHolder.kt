/*
 * Binds one preflight checklist row: the icon and tint come from the checklist type, the title and
 * subtitle come from the UI item, and a disclosure arrow shows only for editable items. Taps on an
 * editable row go into a subject shared by the section, and a Learn more button opens the item's
 * knowledge-base link in a browser. Holders are recycled, so each bind replaces the previous click
 * wiring.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.preflight

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.jakewharton.rxbinding.view.RxView
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.api.value.ChecklistType
import com.meltetec.android.mcm.ui.toResourceProvider

import rx.Observable
import rx.Subscription
import rx.subjects.PublishSubject

class ChecklistItemViewHolder<T: PreflightChecklistUiItem> (val containerView: View) :
        RecyclerView.ViewHolder(containerView) {

    /**
     * Created once per holder. RxBinding sets the item view's click listener only while a
     * subscription is active, so bind subscribes to it again on each call.
     */
    val clicks: Observable<Void> = RxView.clicks(itemView)

    val itemIconSCI: ImageView = containerView.findViewById(R.id.itemIconSCI)
    val itemTitleSCI: TextView = containerView.findViewById(R.id.itemTitleSCI)
    val itemSubtitleSCI: TextView = containerView.findViewById(R.id.itemSubtitleSCI)
    val disclosureSCI: ImageView = containerView.findViewById(R.id.disclosureSCI)

    val learnMoreButtonSCI: Button = containerView.findViewById(R.id.learnMoreButtonSCI)

    var clickSubscription: Subscription? = null

    fun bind(uiItem: T, checklistItemClicks: PublishSubject<T>,
             checklistType: ChecklistType) {
        val context = containerView.context

        itemIconSCI.setImageDrawable(ContextCompat.getDrawable(context,
                checklistType.toResourceProvider().drawableResId))
        itemIconSCI.setColorFilter(ContextCompat.getColor(context,
                checklistType.toResourceProvider().colorResId))
        itemTitleSCI.text = uiItem.headingText()
        itemSubtitleSCI.text = uiItem.detailsText()
        disclosureSCI.visibility = if(uiItem.editable()) View.VISIBLE else View.INVISIBLE

        // Unsubscribing clears the row listener. A recycled holder therefore never forwards taps
        // for its old item, and a non-editable item is left with no row listener at all.
        clickSubscription?.apply {
            if(!isUnsubscribed) unsubscribe()
        }

        if(uiItem.editable()) {
            clickSubscription = clicks.subscribe({
                checklistItemClicks.onNext(uiItem)
            })
        }

        val kbLink = uiItem.kbArticle()
        if (kbLink != null) {
            learnMoreButtonSCI.visibility = View.VISIBLE
            val link = kbLink.link()
            RxView.clicks(learnMoreButtonSCI).subscribe {
                val browserintent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
                browserintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                itemIconSCI.context.startActivity(browserintent)
            }
        } else {
            learnMoreButtonSCI.visibility = View.GONE
            // Subscribing again puts a new listener on the button, replacing the one that opened
            // an earlier item's link.
            RxView.clicks(learnMoreButtonSCI).subscribe()
        }
    }
}
