/*
 * Flows tag views left to right into a limited number of rows and, when not all of them fit,
 * inserts a "+n" view giving how many tags are hidden. setTags replaces the children and records
 * the full count. onMeasure measures each tag and wraps rows. On the last row it measures
 * candidate "+n" widths with a detached text view, then adds the real overflow view at the chosen
 * index. onLayout walks the children in the same order and stops after the overflow view or when
 * the last row is full.
 */
package com.meltetec.android.uicomponents.messaging

import android.annotation.SuppressLint
import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.meltetec.android.uicomponents.R
import com.meltetec.android.uicomponents.utils.ViewUtils

class TagsLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    /**
     * At zero or below, isLastRow is never true, so tags wrap without limit and no overflow view
     * is added.
     */
    private var maxNumberOfRows: Int
    private var tagMarginInPixels: Int
    private var totalCount: Int = 0

    /**
     * The text view we use to display the "+n" overflow item
     */
    private lateinit var overFlowTextView: TextView

    /**
     * The layout params we use for both measurement and layout
     */
    private val overFlowLayoutParams =
        LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    /**
     * The text view we use during measurement to determine how much space we need to reserve for the
     * overflow number
     */
    private lateinit var measuringOverflowTextView: TextView

    init {

        if (attrs != null) {
            val arr = context.obtainStyledAttributes(
                attrs,
                R.styleable.TagsLayout,
                0,
                0
            )

            maxNumberOfRows = arr.getInt(R.styleable.TagsLayout_max_number_of_rows, 2)
            // If attributes are present but omit the margin, the fallback is 12 raw pixels; a view
            // built without attributes gets 12dp converted to pixels instead.
            tagMarginInPixels = arr
                .getDimensionPixelSize(R.styleable.TagsLayout_margin_between_tags, 12)

            arr.recycle()
        } else {
            tagMarginInPixels = ViewUtils.convertDpToPixels(12, context)
            maxNumberOfRows = 2
        }

        overFlowTextView = TextView(context, null, 0, R.style.Tag_Overflow)
        overFlowTextView.layoutParams = overFlowLayoutParams
        overFlowTextView.id = R.id.tags_overflow_item

        // This view is never added as a child. onMeasure only sets its text and measures it to
        // learn how wide a given "+n" label would be.
        measuringOverflowTextView = TextView(context, null, 0, R.style.Tag_Overflow)
        measuringOverflowTextView.layoutParams = overFlowLayoutParams

    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val paddingTop: Int = paddingTop
        val paddingLeft: Int = paddingLeft
        val contentWidth = measuredWidth - paddingRight

        var currentX = paddingLeft
        var currentY = paddingTop

        var row = 0

        var hasReachedOverflowItem = false

        for (i in 0 until childCount) {
            if (hasReachedOverflowItem) {
                break
            }

            val child = getChildAt(i)

            // The overflow view is still placed, then the check at the loop top ends layout, so
            // children after it get no layout call.
            if (child == overFlowTextView) {
                hasReachedOverflowItem = true
            }

            val w = child.measuredWidth
            val h = child.measuredHeight

            // A row wrap uses the incoming child's height. A child ending exactly at contentWidth
            // also closes its row: with contentWidth 300, a 100px tag at x 200 occupies 200..300
            // and the next tag starts at paddingLeft.
            val isOverflowingX = (currentX + w) > contentWidth

            when {
                isOverflowingX && !isLastRow(row) -> {
                    currentY += h + tagMarginInPixels

                    row += 1

                    child.layout(paddingLeft, currentY, paddingLeft + w, h + currentY)
                    currentX = paddingLeft + w + tagMarginInPixels
                }

                // On the last row, a tag that does not fit ends layout, leaving it and every later
                // child unplaced.
                isOverflowingX && isLastRow(row) -> {
                    break
                }

                (currentX + w == contentWidth) -> {
                    child.layout(currentX, currentY, currentX + w, currentY + h)
                    currentY += h + tagMarginInPixels

                    if (isLastRow(row)) {
                        break
                    }

                    row += 1
                    currentX = paddingLeft
                }

                else -> {
                    child.layout(currentX, currentY, currentX + w, h + currentY)
                    currentX += w + tagMarginInPixels
                }
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The "+n" item of an earlier pass is taken out so that every tag is weighed again.
        if (overFlowTextView.parent != null) removeView(overFlowTextView)

        // measuredWidth comes from View's default measurement: the spec size under EXACTLY or
        // AT_MOST, and the suggested minimum under UNSPECIFIED.
        val horizontalSpace = (measuredWidth - paddingRight) - paddingLeft
        val totalTagsCount = childCount
        var start = 0
        var row = 0
        var singleHeight = 0

        for (i in 0 until totalTagsCount) {
            val child = getChildAt(i)

            if (child == overFlowTextView) {
                break
            }

            measureChild(child, widthMeasureSpec, heightMeasureSpec)
            // This computes two candidate label widths: one for tags 0..i staying visible, using
            // totalCount - (i + 1), and one for tag i being hidden too, using totalCount - i. For
            // example, totalCount 20 and i 4 give "+15" and "+16".
            setOverflowCount(measuringOverflowTextView, (i + 1))
            measureChild(measuringOverflowTextView, widthMeasureSpec, heightMeasureSpec)
            val widthWithMoreTag = measuringOverflowTextView.measuredWidth
            setOverflowCount(measuringOverflowTextView, i)
            measureChild(measuringOverflowTextView, widthMeasureSpec, heightMeasureSpec)
            val widthWithoutMoreTag = measuringOverflowTextView.measuredWidth


            // let's see how the child might affect width and row
            var newStart = start + child.measuredWidth + tagMarginInPixels
            var newRow = row

            // adjust to exclude margin on the last item of the row
            var endOfRow = newStart
            val lastItemTooLong = horizontalSpace - newStart < tagMarginInPixels
            if (lastItemTooLong) {
                endOfRow -= tagMarginInPixels
            }
            val isOnLastRow = isLastRow(newRow)

            // which tag are we looking at
            val isNotLastTag = i < childCount - 1

            var nextSiblingWidth = 0
            if (isNotLastTag) {
                val nextSibling = getChildAt(i + 1)
                measureChild(nextSibling, widthMeasureSpec, heightMeasureSpec)
                nextSiblingWidth = nextSibling.measuredWidth
            }

            // widthWithoutNextSibling is true when the next tag no longer fits on this row.
            // widthWithNextSibling is true when the label for tags 0..i fits after tag i.
            // willExceedWidthWithCurrentTag is true when the label for hiding tag i fits at tag
            // i's start.
            val widthWithoutNextSibling = horizontalSpace - endOfRow < nextSiblingWidth
            val widthWithNextSibling = horizontalSpace - endOfRow > widthWithMoreTag
            val willExceedWidthWithCurrentTag = start + widthWithoutMoreTag < horizontalSpace

            var shouldAddMoreTag = false
            // On the last row, any failed fit check means an overflow view is needed; on earlier
            // rows the next-tag check only means a row wrap. For the final child nextSiblingWidth
            // is 0, so that check holds only when the child itself runs past the edge.
            if (isOnLastRow) {
                if (widthWithoutNextSibling || !widthWithNextSibling || !willExceedWidthWithCurrentTag) {
                    shouldAddMoreTag = true
                }
            } else if (widthWithoutNextSibling) {
                shouldAddMoreTag = true
            }


            if (i == 0) {
                singleHeight = child.measuredHeight
            }

            when {
                shouldAddMoreTag && !isOnLastRow -> {
                    newStart = 0
                    // If tag i itself overran the row, it moves to the new row, which then begins
                    // after its width and margin. Otherwise the new row starts empty.
                    if (horizontalSpace - endOfRow < 0) {
                        newStart += child.measuredWidth + tagMarginInPixels
                    }
                    newRow += 1
                    start = newStart
                    row = newRow
                }

                shouldAddMoreTag && isOnLastRow -> {
                    // The insertion index equals how many tags stay before "+n". It starts at i,
                    // gains one if the label fits after tag i, and loses one if the label doesn't
                    // even fit in tag i's place. With i 3, passing both checks inserts at 4 and
                    // shows tags 0..3; failing both inserts at 2.
                    var indexToAdd = i
                    if (widthWithNextSibling) {
                        indexToAdd++
                    }
                    if (!willExceedWidthWithCurrentTag) {
                        indexToAdd--
                    }
                    setOverflowCount(overFlowTextView, indexToAdd)
                    measureChild(overFlowTextView, widthMeasureSpec, heightMeasureSpec)
                    addRemainingCountTag(indexToAdd)
                    break
                }

                else -> {
                    start = newStart
                    row = newRow
                }
            }
        }

        var totalWidth = horizontalSpace
        totalWidth = totalWidth.coerceAtLeast(suggestedMinimumWidth)
        totalWidth = View.resolveSize(totalWidth, widthMeasureSpec)

        // Height is the number of rows times the first tag's height, plus one margin between each
        // pair of rows. For example, 32px tags over 2 rows with a 12px margin give 32 * 2 + 12 =
        // 76. With no children, singleHeight stays 0 and only the minimum height remains.
        var totalHeight = singleHeight * (row + 1)
        totalHeight = totalHeight.coerceAtLeast(suggestedMinimumHeight)
        totalHeight += (tagMarginInPixels) * row
        totalHeight = View.resolveSize(totalHeight, heightMeasureSpec)

        setMeasuredDimension(totalWidth, totalHeight)
    }

    /**
     * addView rejects a view that already has a parent, so a parented overflow view is detached
     * first and its params are reset to the shared wrap-content ones.
     */
    private fun addRemainingCountTag(whereToAdd: Int) {
        if (overFlowTextView.parent != null) {
            removeView(overFlowTextView)
            overFlowTextView.layoutParams = overFlowLayoutParams
        }

        addView(overFlowTextView, whereToAdd)
    }

    @SuppressLint("SetTextI18n")
    private fun setOverflowCount(overflowTextView: TextView, whereToAdd: Int) {
        // whereToAdd is the number of visible tags. For example, totalCount 1500 with 6 visible
        // tags gives 1494, shown as "+1.4k".
        overflowTextView.text = "+" + determineDisplayLabel(totalCount - whereToAdd)
    }

    /**
     * Get the display label for the "more" tag, shortened like this:
     *
     *   - up to 999: just use the exact number
     *   - 1,000 - 9,999: show the first digit, plus the second digit as a decimal unless it is 0
     *   - 10,000 - 99,999: show the first two digits
     *   - 100,000 - 999,999: show the first three digits
     *   - 1,000,000+: show 999k
     */
    private fun determineDisplayLabel(countToShow: Int): String {
        // Digits are cut, never rounded: 1,950 shows 1.9k, 1,050 shows 1k and 45,678 shows 45k.
        val roundingDown = countToShow.toString()

        if (countToShow <= 999) {
            return roundingDown
        }

        if (countToShow < 10_000) {
            val thousands = roundingDown[0]
            val hundreds = roundingDown[1]

            return if (hundreds == '0') {
                thousands.toString() + "k"
            } else {
                thousands.toString() + "." + hundreds + "k"
            }
        }

        if (countToShow < 100_000) {
            val shortened = roundingDown.substring(0, 2)
            return "${shortened}k"
        }

        if (countToShow < 1_000_000) {
            val shortened = roundingDown.substring(0, 3)
            return "${shortened}k"
        }

        return "999k"
    }

    /**
     * Check if the row index of the row we are currently considering is the last row.
     *
     * @param currentRow The row index, 0-based.
     * @return True if this is the last row
     */
    private fun isLastRow(currentRow: Int): Boolean {
        return currentRow == maxNumberOfRows - 1
    }

    /**
     * These overrides give children added from XML, or with another params type, this class's
     * LayoutParams. The default is MATCH_PARENT both ways, which setTags replaces with
     * wrap-content.
     */
    override fun generateLayoutParams(attrs: AttributeSet): ViewGroup.LayoutParams {
        return LayoutParams(context, attrs)
    }

    override fun generateDefaultLayoutParams(): ViewGroup.LayoutParams {
        return LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    override fun generateLayoutParams(p: ViewGroup.LayoutParams): ViewGroup.LayoutParams {
        return LayoutParams(p)
    }

    class LayoutParams : MarginLayoutParams {

        val gravity: Int

        constructor(width: Int, height: Int) : super(width, height) {
            gravity = -1
        }

        constructor(c: Context, attrs: AttributeSet) : super(c, attrs) {
            gravity = -1
        }

        constructor(source: ViewGroup.LayoutParams) : super(source) {
            gravity = -1
        }
    }

    /**
     * Replaces every child, including an earlier overflow view, with one single-line Tag_Primary
     * text view per entry, in list order. totalCount is the number the label subtracts visible
     * tags from. For example, 10 tags with totalCount 40 and the overflow view at index 4 show
     * "+36".
     */
    fun setTags(tags: List<String>, totalCount: Int) {
        this.totalCount = totalCount
        this.removeAllViews()

        val maxLength = InputFilter.LengthFilter(25)
        val filters = arrayOf<InputFilter>(maxLength)

        for (tag in tags) {
            TextView(context, null, 0, R.style.Tag_Primary).apply {
                maxLines = 1
                // Filters are set before the text, so the shared 25-character LengthFilter cuts
                // longer tags when the text is assigned.
                this.filters = filters
                text = tag
            }.run {
                layoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                addView(this)
            }
        }
    }

    companion object
}
