/*
 * Adds spacing around RecyclerView items from dimension resource IDs, either as decoration offsets
 * (MARGIN) or as the child's own padding (PADDING). The constructor sets the default spacing for
 * each side, and the setters register a last-item override and positions that get no spacing.
 * getItemOffsets reads all of these on every layout pass.
 */
package com.meltetec.android.mcm.ui

import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.annotation.NonNull
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.State

/**
 * Each spacing value is a resource ID resolved per item, not pixels; Java callers may omit bottom
 * and left, which then copy top and right.
 */
class RecyclerSpacingItemDecoration @JvmOverloads constructor(
    @param:NonNull private val spacingType: SpacingType,
    @field:DimenRes @param:DimenRes @param:NonNull private val topSpacing: Int,
    @field:DimenRes @param:DimenRes @param:NonNull private val rightSpacing: Int,
    @field:DimenRes @param:DimenRes @param:NonNull private val bottomSpacing: Int = topSpacing,
    @field:DimenRes @param:DimenRes @param:NonNull private val leftSpacing: Int = rightSpacing
) : RecyclerView.ItemDecoration() {

    @DimenRes
    private var lastItemTopSpacing = 0

    @DimenRes
    private var lastItemBottomSpacing = 0

    @DimenRes
    private var firstItemTopSpacing = 0

    @DimenRes
    private var firstItemBottomSpacing = 0
    /**
     * Only membership is checked, so duplicate entries are harmless.
     */
    private val noSpacingIndexes: MutableList<Int?> = ArrayList()

    enum class SpacingType {
        MARGIN, PADDING
    }

    /**
     * This only applies when lastItemBottomSpacing is above 0; a zero top then falls back to the
     * default top.
     */
    fun setLastItemVerticalSpacing(@DimenRes lastItemTopSpacing: Int, @DimenRes lastItemBottomSpacing: Int) {
        this.lastItemTopSpacing = lastItemTopSpacing
        this.lastItemBottomSpacing = lastItemBottomSpacing
    }

    fun addNoSpacingIndex(index: Int) {
        noSpacingIndexes.add(index)
    }

    public override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: State) {
        val resources = view.resources
        // A view being removed reports -1, which matches an excluded index only if -1 was added.
        val itemPosition = parent.getChildAdapterPosition(view)

        // Listed positions return here with no offset; under PADDING their padding is cleared.
        if (noSpacingIndexes.indexOf(itemPosition) > -1) {
            if (spacingType == SpacingType.PADDING) {
                // Recycled views keep padding set for an earlier position, so it is cleared here.
                view.setPadding(0, 0, 0, 0)
            }
            return
        }

        val isFirstItem = itemPosition == 0 && firstItemTopSpacing > 0
        val itemCount = if (parent.adapter == null) 0 else parent.adapter!!.itemCount
        // Example: with 5 items, position 4 counts as last only if lastItemBottomSpacing > 0;
        // otherwise it gets middle spacing.
        val isLastItem = itemPosition == itemCount - 1 && lastItemBottomSpacing > 0
        val topSpacing: Int
        val bottomSpacing: Int

        if (isFirstItem) {
            // First Item Spacing
            topSpacing = if (firstItemTopSpacing > 0) firstItemTopSpacing else this.topSpacing
            bottomSpacing =
                if (firstItemBottomSpacing > 0) firstItemBottomSpacing else this.bottomSpacing
        } else if (isLastItem) {
            // Last Item Spacing
            topSpacing = if (lastItemTopSpacing > 0) lastItemTopSpacing else this.topSpacing
            bottomSpacing =
                if (lastItemBottomSpacing > 0) lastItemBottomSpacing else this.bottomSpacing
        } else {
            // Middle Item Spacing
            topSpacing = this.topSpacing
            bottomSpacing = this.bottomSpacing
        }

        // PADDING overwrites the child's existing padding and leaves outRect at zero; MARGIN adds
        // space outside the view instead.
        if (spacingType == SpacingType.PADDING) {
            // getDimensionPixelOffset scales the dimension to pixels and truncates it to an int.
            val leftSpacing = resources.getDimensionPixelOffset(leftSpacing)
            val topSpacingDimension = resources.getDimensionPixelOffset(topSpacing)
            val rightSpacing = resources.getDimensionPixelOffset(rightSpacing)
            val bottomSpacingDimension = resources.getDimensionPixelOffset(bottomSpacing)
            view.setPadding(
                leftSpacing,
                topSpacingDimension,
                rightSpacing,
                bottomSpacingDimension
            )
        } else {
            // Default spacing type is MARGIN
            outRect.top = resources.getDimensionPixelOffset(topSpacing)
            outRect.bottom = resources.getDimensionPixelOffset(bottomSpacing)
            outRect.left = resources.getDimensionPixelOffset(leftSpacing)
            outRect.right = resources.getDimensionPixelOffset(rightSpacing)
        }
    }
}
