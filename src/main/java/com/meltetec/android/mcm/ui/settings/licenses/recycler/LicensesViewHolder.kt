/*
 * Binds one license row: an optional author section header with a divider, then a two-line cell
 * showing the license name and a subtitle built from the license type and year. Taps on the cell
 * are forwarded as the bound library into the adapter's shared subject.
 */
package com.meltetec.android.mcm.ui.settings.licenses.recycler

import android.view.View

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.jakewharton.rxbinding.view.RxView
import com.meltetec.android.mcm.ui.settings.R
import com.meltetec.android.mcm.ui.settings.licenses.Library
import com.meltetec.android.uicomponents.cells.basiccells.TwoLineCell
import com.meltetec.android.uicomponents.cells.sectionheadersandfooters.DividerView
import com.meltetec.android.uicomponents.cells.sectionheadersandfooters.SectionHeader

import rx.Observable
import rx.Subscription
import rx.subjects.PublishSubject

class LicensesViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private var clickSub: Subscription? = null
    private val licenseCell: TwoLineCell = itemView.findViewById(R.id.licenseCell_LI)
    private val headerView: SectionHeader = itemView.findViewById(R.id.header_LI)
    private val dividerView: DividerView = itemView.findViewById(R.id.headerDivider_LI)
    /**
     * Created once per holder; each bind adds a new subscription to this same stream.
     */
    private val clicks: Observable<Void> = RxView.clicks(licenseCell)


    fun bind(
        library: Library,
        header: Boolean,
        libraryClicks: PublishSubject<Library>,
    ) {
        val context = itemView.context

        if (header) {
            val author = context.getString(library.author)
            // The divider separates author groups, so the first header in the list, at position 0,
            // has none.
            dividerView.isVisible = absoluteAdapterPosition > 0
            headerView.isVisible = true
            headerView.setContent(author)
        } else {
            dividerView.isVisible = false
            headerView.isVisible = false
        }

        licenseCell.setContent(
            primaryText = context.getString(library.licenseName),
            secondaryText = context.getString(
                R.string.licenses_subtitle,
                context.getString(library.license.licenseType),
                library.year.toString()
            )
        )
        // Holders are recycled, so the previous subscription is dropped first. Without this, one
        // tap would also emit the library this holder showed before.
        clickSub?.unsubscribe()
        clickSub = clicks.subscribe {
            libraryClicks.onNext(library)
        }
    }

}
