/*
 * Fills one homepage suggested-action card from a SuggestedAction and reports button taps. bind
 * converts the action to a SuggestedActionHomepageUiItem for its icon and strings. It inserts the
 * action's context name where a string takes it and shows the new badge on request. Each time the
 * button is clicked, it pushes the item into the shared clickHandler subject.
 */
package com.meltetec.android.mcm.homepage

import android.annotation.SuppressLint
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding2.view.RxView
import com.meltetec.android.mcm.api.value.SuggestedAction
import com.meltetec.android.mcm.homepage.databinding.ViewHomepageSuggestedActionBinding
import com.meltetec.android.uicomponents.utils.visibleElseGone
import io.reactivex.subjects.PublishSubject

/**
 * View holder for [SuggestedAction]
 *
 * Uses View Binding.
 */
class SuggestedActionHomepageViewHolder(
    @JvmField val binding: ViewHomepageSuggestedActionBinding,
    @JvmField val containerView: View = binding.root
) : RecyclerView.ViewHolder(containerView) {
    /**
     * CheckResult is suppressed because the Disposable from the click subscription is not kept.
     */
    @SuppressLint("CheckResult")
    fun bind(
        item: SuggestedAction,
        showNewBadge: Boolean,
        clickHandler: PublishSubject<SuggestedAction>
    ) {
        val context = containerView.context

        val uiItem = SuggestedActionHomepageUiItem.fromSuggestedAction(item)
        binding.icon.setImageDrawable(
            AppCompatResources.getDrawable(context, uiItem.drawableRes)
        )
        // Only the abandoned-cart header takes a format argument; when item.context is null, null
        // is passed as that argument.
        if (uiItem == SuggestedActionHomepageUiItem.ABANDONED_CART_AUTOMATION) {
            binding.headerTextView.text =
                context.getString(uiItem.headerRes, item.context?.name)
        } else {
            binding.headerTextView.text = context.getString(uiItem.headerRes)
        }
        // For retargeting and one-click welcome, the context name goes into the subheader instead.
        if (uiItem == SuggestedActionHomepageUiItem.PRODUCT_RETARGETING_AUTOMATION ||
            uiItem == SuggestedActionHomepageUiItem.ONE_CLICK_WELCOME
        ) {
            binding.subheaderTextView.text =
                context.getString(uiItem.subheaderRes, item.context?.name)
        } else {
            binding.subheaderTextView.text = context.getString(uiItem.subheaderRes)
        }
        binding.button.text = context.getString(uiItem.buttonTextRes)
        binding.newBadge.visibleElseGone(showNewBadge)

        RxView.clicks(binding.button).subscribe {
            clickHandler.onNext(item)
        }
    }
}
