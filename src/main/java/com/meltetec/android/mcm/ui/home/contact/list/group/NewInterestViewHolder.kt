/*
 * Binds one interest row: it sets the name, the subscriber text and the checked state, then
 * forwards each checkbox change as an item and state pair onto the shared subject.
 */
package com.meltetec.android.mcm.ui.home.contact.list.group

import android.content.Context

import androidx.recyclerview.widget.RecyclerView

import com.meltetec.android.mcm.pager.InterestUiItem
import com.meltetec.android.mcm.ui.customview.component.CheckListItemView

import io.reactivex.subjects.PublishSubject
import rx.Subscription

class NewInterestViewHolder(
    val view: CheckListItemView,
    val context: Context
) : RecyclerView.ViewHolder(view) {

    private var checkedSubscription: Subscription? = null

    fun bind(
        interest: InterestUiItem,
        interestPublishSubject: PublishSubject<Pair<InterestUiItem, Boolean>>,
        checked: Boolean
    ) {
        // Dropping the old listener first keeps setChecked below from emitting through it. It also
        // keeps a recycled holder from reporting changes for its previous interest.
        checkedSubscription?.unsubscribe()
        view.setMainText(interest.name())
        view.setSubText(interest.subscribersDisplayText(context))
        view.setChecked(checked)
        checkedSubscription = view.checkedChanged().subscribe { interestPublishSubject.onNext(Pair(interest, it)) }
    }
}
