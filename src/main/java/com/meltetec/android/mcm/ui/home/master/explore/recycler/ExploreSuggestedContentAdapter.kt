/*
 * Shows the explore list as header, hero and normal rows, chosen by each item's itemType. It
 * tracks one selected position, which is handed to content holders at bind time. Clicks and long
 * clicks on content travel through two PublishSubjects that the adapter passes into every content
 * holder. The top-level helpers create the press effect: onContentTouchListener decides when to
 * run forward or reverse animations, and the builders produce scale, alpha and background-color
 * animations between the selected and unselected values.
 */
package com.meltetec.android.mcm.ui.home.master.explore.recycler

import android.annotation.SuppressLint
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.ScaleAnimation
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.meltetec.android.mcm.api.value.ExploreListItem
import com.meltetec.android.mcm.api.value.SuggestedContent
import com.meltetec.android.mcm.api.value.SuggestedContentHeader
import com.meltetec.android.mcm.ui.home.databinding.ListItemSuggestedContentHeaderBinding
import com.meltetec.android.mcm.ui.home.databinding.ListItemSuggestedContentHeroBinding
import com.meltetec.android.mcm.ui.home.databinding.ListItemSuggestedContentNormalBinding
import com.meltetec.android.uicomponents.R
import io.reactivex.subjects.PublishSubject

class ExploreSuggestedContentAdapter(
    private var items: List<ExploreListItem>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * These are hot subjects, so a subscriber only receives clicks made after it subscribes; the
     * same instances are handed to every hero and normal holder on bind.
     */
    val contentClicks: PublishSubject<Pair<SuggestedContent, Int>> = PublishSubject.create()
    val contentLongClicks: PublishSubject<Pair<SuggestedContent, Int>> = PublishSubject.create()

    /**
     * Stores an index into items rather than an item identity; NO_POSITION means nothing is
     * selected.
     */
    private var selectedItemPosition = RecyclerView.NO_POSITION

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType comes from getItemViewType, which is the item's itemType; any code other than
        // 2, 3 or 4 throws here.
        return when (viewType) {
            // hero content
            2 ->
                SuggestedContentHeroViewHolder(
                    ListItemSuggestedContentHeroBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            // normal content
            3 ->
                SuggestedContentNormalViewHolder(
                    ListItemSuggestedContentNormalBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            // header
            4 ->
                SuggestedContentHeaderViewHolder(
                    ListItemSuggestedContentHeaderBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            else -> throw IllegalArgumentException("Attempted to create view holder for unknown suggested content type $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        val isSelected = position == selectedItemPosition

        // The casts rely on onCreateViewHolder having built the holder for this same itemType;
        // header rows get no selection state or subjects.
        when (item.itemType) {
            4 -> {
                holder as SuggestedContentHeaderViewHolder
                holder.bind(item as SuggestedContentHeader)
            }
            2 -> {
                holder as SuggestedContentHeroViewHolder
                holder.bind(
                    (item as SuggestedContent),
                    isSelected,
                    contentClicks,
                    contentLongClicks
                )
            }
            3 -> {
                holder as SuggestedContentNormalViewHolder
                holder.bind(
                    item as SuggestedContent,
                    isSelected,
                    contentClicks,
                    contentLongClicks
                )
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].itemType
    }

    override fun getItemCount(): Int {
        return items.size
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateList(newItems: List<ExploreListItem>) {
        // Replaces the whole list and redraws every row. selectedItemPosition is kept, so a
        // previous selection now marks whatever item sits at that index.
        items = newItems
        notifyDataSetChanged()
    }

    fun selectItem(position: Int) {
        val oldSelectedPosition = selectedItemPosition
        selectedItemPosition = position

        // Both the old and the new row are rebound, so the selected look moves from one to the
        // other.
        notifyItemChanged(oldSelectedPosition)
        notifyItemChanged(selectedItemPosition)
    }

    fun clearItemSelection() = selectItem(RecyclerView.NO_POSITION)
}

/* Animation helper functions */
private const val ALPHA_SELECTED = 0.3f
private const val ALPHA_UNSELECTED = 1f
const val SCALE_SELECTED = 0.9f
const val SCALE_UNSELECTED = 1f

val TEXT_COLOR_RES_UNSELECTED = R.color.peppercorn
val TEXT_COLOR_RES_SELECTED = R.color.peppercorn_a30

val BACKGROUND_COLOR_RES_UNSELECTED = R.color.window_background_white
val BACKGROUND_COLOR_RES_SELECTED = R.color.jasmine

/**
 * Used by the scale and alpha animations; the background animator sets no duration of its own.
 */
private const val ANIMATION_DURATION_MILLIS = 40L

fun onContentTouchListener(
    event: MotionEvent?,
    isSelected: Boolean,
    runAnimations: (reverse: Boolean) -> Unit
): Boolean {
    // Every path returns false, so the touch is never consumed and the view's own click and
    // long-click handling still runs; a null event falls through to else.
    when (event?.action) {
        MotionEvent.ACTION_DOWN -> {
            // An already selected item keeps its selected look, so no press animation runs on it.
            if (!isSelected) {
                runAnimations.invoke(false)
            }
            return false
        }
        // Cancel reverses as well as up, so a press that is dragged away or intercepted by
        // scrolling still returns to the unselected look.
        MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
            if (!isSelected) {
                runAnimations.invoke(true)
            }
            return false
        }
        else -> return false
    }
}

fun scaleView(view: View, scale: Float) {
    view.scaleX = scale
    view.scaleY = scale
}

fun buildScaleAnimation(reverse: Boolean): ScaleAnimation {
    // Forward scales from 1 to 0.9 and reverse from 0.9 to 1, with the pivot at the view's center
    // (RELATIVE_TO_SELF 0.5 on both axes).
    val from = if (reverse) SCALE_SELECTED else SCALE_UNSELECTED
    val to = if (reverse) SCALE_UNSELECTED else SCALE_SELECTED

    return ScaleAnimation(
        from, to,
        from, to,
        ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
        ScaleAnimation.RELATIVE_TO_SELF, 0.5f
    ).apply {
        duration = ANIMATION_DURATION_MILLIS
        // fillAfter keeps the end scale after the animation finishes; without it the view would
        // snap back to full size.
        fillAfter = true
    }
}

fun buildAlphaAnimation(reverse: Boolean): AlphaAnimation {
    // Forward fades from 1 to 0.3 opacity, and reverse fades back to 1.
    val from = if (reverse) ALPHA_SELECTED else ALPHA_UNSELECTED
    val to = if (reverse) ALPHA_UNSELECTED else ALPHA_SELECTED

    return AlphaAnimation(from, to).apply {
        duration = ANIMATION_DURATION_MILLIS
        fillAfter = true
    }
}

fun buildBackgroundColorAnimator(
    context: Context,
    view: View,
    reverse: Boolean
): ObjectAnimator {
    val fromColorRes = if (reverse) BACKGROUND_COLOR_RES_SELECTED else BACKGROUND_COLOR_RES_UNSELECTED
    val toColorRes = if (reverse) BACKGROUND_COLOR_RES_UNSELECTED else BACKGROUND_COLOR_RES_SELECTED
    // The "backgroundColor" property drives View.setBackgroundColor, and ArgbEvaluator blends each
    // channel so intermediate values are real colors. No duration is set, so the animator's
    // default applies unless the caller sets one.
    return ObjectAnimator.ofObject(
        view,
        "backgroundColor",
        ArgbEvaluator(),
        ContextCompat.getColor(context, fromColorRes),
        ContextCompat.getColor(context, toColorRes)
    )
}
