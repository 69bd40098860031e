package com.meltetec.android.uicomponents

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.customview.widget.ViewDragHelper

/**
 * Two children: the first is the action view behind, the second the main view on top. Dragging the
 * main view away from the drag edge (dragFromEdge: left or right, right by default) reveals the
 * action view; a release past half its width opens the layout, else it closes.
 */
class SwipeRevealLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private val dragFromRight: Boolean
    private var dragLocked = false
    private val dragHelper: ViewDragHelper

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.SwipeRevealLayout)
        dragFromRight = array.getInt(R.styleable.SwipeRevealLayout_dragFromEdge, DRAG_EDGE_RIGHT) == DRAG_EDGE_RIGHT
        array.recycle()
        dragHelper = ViewDragHelper.create(this, 1f, object : ViewDragHelper.Callback() {
            override fun tryCaptureView(child: View, pointerId: Int) = !dragLocked && child === mainView

            override fun getViewHorizontalDragRange(child: View) = revealWidth

            override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int) =
                if (dragFromRight) left.coerceIn(-revealWidth, 0) else left.coerceIn(0, revealWidth)

            override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
                val opened = Math.abs(releasedChild.left) > revealWidth / 2
                dragHelper.settleCapturedViewAt(if (opened) openLeft else 0, releasedChild.top)
                invalidate()
            }
        })
    }

    private val mainView: View? get() = if (childCount >= 2) getChildAt(1) else null
    private val revealWidth: Int get() = if (childCount >= 2) getChildAt(0).width else 0
    private val openLeft: Int get() = if (dragFromRight) -revealWidth else revealWidth

    /** Brings the main view back over the action view, sliding when animated. */
    fun close(animated: Boolean) = moveMainViewTo(0, animated)

    /** While locked, the main view cannot be dragged. */
    fun lockDrag(lock: Boolean) {
        dragLocked = lock
    }

    private fun moveMainViewTo(left: Int, animated: Boolean) {
        val main = mainView ?: return
        if (animated) {
            dragHelper.smoothSlideViewTo(main, left, main.top)
            invalidate()
        } else {
            dragHelper.abort()
            main.offsetLeftAndRight(left - main.left)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val offset = mainView?.left ?: 0
        super.onLayout(changed, left, top, right, bottom)
        if (childCount >= 2) {
            val back = getChildAt(0)
            if (dragFromRight) back.layout(width - back.width, back.top, width, back.bottom)
            else back.layout(0, back.top, back.width, back.bottom)
            mainView?.offsetLeftAndRight(offset)
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent) = dragHelper.shouldInterceptTouchEvent(ev)

    override fun onTouchEvent(event: MotionEvent): Boolean {
        dragHelper.processTouchEvent(event)
        return true
    }

    override fun computeScroll() {
        if (dragHelper.continueSettling(true)) postInvalidateOnAnimation()
    }

    private companion object {
        const val DRAG_EDGE_RIGHT = 2
    }
}
