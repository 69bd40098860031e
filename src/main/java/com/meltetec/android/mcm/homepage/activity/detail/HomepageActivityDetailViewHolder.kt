/*
 * Renders one email in a one-line cell and forwards its clicks into the adapter's shared subject,
 * tagged with the email that is currently bound.
 */
package com.meltetec.android.mcm.homepage.activity.detail

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding.view.RxView
import com.meltetec.android.uicomponents.cells.basiccells.OneLineCell
import com.meltetec.android.uicomponents.utils.Ellipsizing
import rx.Observable
import rx.Subscription
import rx.subjects.PublishSubject

class HomepageActivityDetailViewHolder(itemView: View) : RecyclerView.ViewHolder(
    itemView) {

  private var clickSub: Subscription? = null
  private val oneLineCell = itemView as OneLineCell
  /**
   * Created once per holder, and each bind adds a fresh subscription to it.
   */
  private val clicks: Observable<Void> = RxView.clicks(itemView)

  fun bind(email: String, emailClick: PublishSubject<String>) {
    oneLineCell.setContent(email, Ellipsizing.END)

    // unsubscribe from previous so clicks don't emit the previously bound email
    clickSub?.unsubscribe()
    // Captures this bind's email, so a recycled holder reports its new row.
    clickSub = clicks.subscribe { emailClick.onNext(email) }

  }

}
