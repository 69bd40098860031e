/*
 * Fills one suggested-action card on the explore screen. onBind turns the SuggestedAction into a
 * SuggestedActionExploreUiItem through fromSuggestedAction, takes the header, subheader and button
 * strings from that constant's resources, and pushes button clicks into the caller's
 * PublishSubject.
 */
package com.meltetec.android.mcm.ui.home.master.explore.recycler

import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding2.view.RxView
import com.meltetec.android.mcm.api.value.SuggestedAction
import com.meltetec.android.mcm.core.NumberFormatter
import com.meltetec.android.mcm.databinding.ViewExploreSuggestedActionBinding
import com.meltetec.android.mcm.util.extensions.getHtmlSpannedString
import io.reactivex.subjects.PublishSubject
import java.util.Locale

/**
 * Binds a [SuggestedAction] to our [ViewExploreSuggestedActionBinding].
 */
class SuggestedActionExploreViewHolder(
    val binding: ViewExploreSuggestedActionBinding
) : RecyclerView.ViewHolder(binding.root) {
    fun onBind(
        item: SuggestedAction,
        isEcommUser: Boolean,
        clickHandler: PublishSubject<SuggestedAction>
    ) {
        val context = binding.root.context
        val exploreUiItem = SuggestedActionExploreUiItem.fromSuggestedAction(item)
        // Branch order matters here. The ecommerce header wins whenever the constant has one and
        // the user is an ecommerce user, so the plural header below is reached only when that
        // check fails.
        binding.headerTextViewESA.text = if (exploreUiItem.headerEcommRes != null && isEcommUser) {
            context.getString(exploreUiItem.headerEcommRes)
        } else if (exploreUiItem == SuggestedActionExploreUiItem.RESEND_TO_NON_OPENERS) {
            val unopenedCount = item.context?.unopenedCount ?: 0
            // The raw count picks the plural form, and the NumberFormatter output fills the format
            // argument. A missing context or count falls back to 0, which selects the quantity
            // form for zero.
            context.resources
                .getQuantityString(
                    exploreUiItem.headerRes,
                    unopenedCount,
                    NumberFormatter(Locale.getDefault())
                        .number(unopenedCount)
                )
        } else {
            context.getString(exploreUiItem.headerRes)
        }
        binding.subheaderTextViewESA.text = if (exploreUiItem == SuggestedActionExploreUiItem.RESEND_TO_NON_OPENERS) {
            // The subheader resource holds HTML, and item.context's name, or an empty string when
            // absent, is its format argument.
            context.getHtmlSpannedString(
                exploreUiItem.subheaderRes,
                item.context?.name ?: ""
            )
        } else {
            context.getString(exploreUiItem.subheaderRes)
        }
        binding.buttonESA.text = context.getString(exploreUiItem.buttonTextRes)
        // Every click emits the item captured at this bind into clickHandler.
        RxView.clicks(binding.buttonESA)
            .subscribe { clickHandler.onNext(item) }
    }
}
