/*
 * Binds a SuggestedContent to the smaller list item, following the same steps as the hero holder
 * but without a description. The title and Glide-loaded thumbnail come from the item, the play
 * icon follows the item's flag, and isSelected chooses the styling. Touch, click and long-click
 * handling go to onContentTouchListener and the two subjects.
 */
package com.meltetec.android.mcm.ui.home.master.explore.recycler

import android.annotation.SuppressLint
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.meltetec.android.mcm.api.value.SuggestedContent
import com.meltetec.android.mcm.ui.home.databinding.ListItemSuggestedContentNormalBinding
import com.meltetec.android.uicomponents.utils.visibleElseGone
import io.reactivex.subjects.PublishSubject

class SuggestedContentNormalViewHolder(val binding: ListItemSuggestedContentNormalBinding) :
    RecyclerView.ViewHolder(binding.root) {

    @SuppressLint("ClickableViewAccessibility")
    fun bind(
        item: SuggestedContent,
        isSelected: Boolean,
        onClick: PublishSubject<Pair<SuggestedContent, Int>>,
        onLongClick: PublishSubject<Pair<SuggestedContent, Int>>
    ) {
        binding.title.text = item.title
        Glide.with(itemView.context).load(item.thumbnail).into(binding.thumbnail)
        binding.playIcon.visibleElseGone(item.isMailchimpPresentsContent)
        // Each branch resets the scale, title colour and background, so state from an earlier bind
        // on a recycled view is overwritten.
        with(itemView.context) {
            if (isSelected) {
                scaleView(binding.thumbnailContainer, SCALE_SELECTED)
                binding.title.setTextColor(ContextCompat.getColor(this, TEXT_COLOR_RES_SELECTED))
                itemView.setBackgroundColor(ContextCompat.getColor(this, BACKGROUND_COLOR_RES_SELECTED))
            } else {
                scaleView(binding.thumbnailContainer, SCALE_UNSELECTED)
                binding.title.setTextColor(ContextCompat.getColor(this, TEXT_COLOR_RES_UNSELECTED))
                itemView.setBackgroundColor(ContextCompat.getColor(this, BACKGROUND_COLOR_RES_UNSELECTED))
            }
        }
        // this::startTouchAnimations is a bound reference, so the animations run on this holder's
        // views. The listener's return value tells the view whether the touch was consumed.
        itemView.setOnTouchListener { _, event ->
            onContentTouchListener(
                event,
                isSelected, this::startTouchAnimations
            )
        }
        itemView.setOnClickListener { onClick.onNext(Pair(item, adapterPosition)) }
        itemView.setOnLongClickListener {
            onLongClick.onNext(Pair(item, adapterPosition))
            // true consumes the long click, so no ordinary click follows it.
            true
        }
    }

    private fun startTouchAnimations(reverse: Boolean) {
        binding.thumbnailContainer.startAnimation(buildScaleAnimation(reverse))
        binding.title.startAnimation(buildAlphaAnimation(reverse))
        buildBackgroundColorAnimator(itemView.context, itemView, reverse).start()
    }
}
