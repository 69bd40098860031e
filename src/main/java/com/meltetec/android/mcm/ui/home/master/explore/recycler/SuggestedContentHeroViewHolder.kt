/*
 * Binds a SuggestedContent to the large hero list item. Title, description and thumbnail come from
 * the item, with the thumbnail loaded through Glide, and isSelected chooses between two sets of
 * scale, text colour and background values. Touch events go to onContentTouchListener with
 * startTouchAnimations as its callback, while click and long click publish the item paired with
 * its adapter position to the caller's subjects.
 */
package com.meltetec.android.mcm.ui.home.master.explore.recycler

import android.annotation.SuppressLint
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.meltetec.android.mcm.api.value.SuggestedContent
import com.meltetec.android.mcm.ui.home.databinding.ListItemSuggestedContentHeroBinding
import com.meltetec.android.uicomponents.utils.visibleElseGone
import io.reactivex.subjects.PublishSubject

class SuggestedContentHeroViewHolder(val binding: ListItemSuggestedContentHeroBinding) :
    RecyclerView.ViewHolder(binding.root) {

    @SuppressLint("ClickableViewAccessibility")
    fun bind(
        item: SuggestedContent,
        isSelected: Boolean,
        onClick: PublishSubject<Pair<SuggestedContent, Int>>,
        onLongClick: PublishSubject<Pair<SuggestedContent, Int>>
    ) {
        binding.title.text = item.title
        binding.description.text = item.description
        Glide.with(itemView.context).load(item.thumbnail).into(binding.thumbnail)
        binding.playIcon.visibleElseGone(item.isMailchimpPresentsContent)
        // Both branches set the scale, both text colours and the background, so a recycled holder
        // keeps nothing from its previous bind. Inside with, this is the context passed to
        // getColor.
        with(itemView.context) {
            if (isSelected) {
                scaleView(binding.thumbnailContainer, SCALE_SELECTED)
                binding.title.setTextColor(ContextCompat.getColor(this, TEXT_COLOR_RES_SELECTED))
                binding.description.setTextColor(
                    ContextCompat.getColor(this, TEXT_COLOR_RES_SELECTED)
                )
                itemView.setBackgroundColor(ContextCompat.getColor(this, BACKGROUND_COLOR_RES_SELECTED))
            } else {
                scaleView(binding.thumbnailContainer, SCALE_UNSELECTED)
                binding.title.setTextColor(
                    ContextCompat.getColor(this, TEXT_COLOR_RES_UNSELECTED)
                )
                binding.description.setTextColor(
                    ContextCompat.getColor(this, TEXT_COLOR_RES_UNSELECTED)
                )
                itemView.setBackgroundColor(
                    ContextCompat.getColor(this, BACKGROUND_COLOR_RES_UNSELECTED)
                )
            }
        }
        // The listener returns onContentTouchListener's result as the consumed flag, and the
        // isSelected captured here is the value from this bind.
        itemView.setOnTouchListener { _, event ->
            onContentTouchListener(
                event,
                isSelected,
                ::startTouchAnimations
            )
        }
        // adapterPosition is read when the click happens, not when bind runs.
        itemView.setOnClickListener { onClick.onNext(Pair(item, adapterPosition)) }
        itemView.setOnLongClickListener {
            onLongClick.onNext(Pair(item, adapterPosition))
            // Returning true marks the long click as handled, so the view does not also fire the
            // normal click for the same press.
            true
        }
    }

    /**
     * Starts the thumbnail-container, title and description animations and the background colour
     * animator together, all built with the same reverse flag.
     */
    fun startTouchAnimations(reverse: Boolean) {
        binding.thumbnailContainer.startAnimation(buildScaleAnimation(reverse))
        binding.title.startAnimation(buildAlphaAnimation(reverse))
        binding.description.startAnimation(buildAlphaAnimation(reverse))
        buildBackgroundColorAnimator(itemView.context, itemView, reverse).start()
    }
}
