/*
 * Robolectric tests that drive custom views through their public setters, measure and layout
 * passes and synthetic touch and text input, then check visibility, text, tint, child counts,
 * child positions and cursor placement. Each test builds its own views from the application
 * context, so no state carries over between tests. For SwipeRevealLayout, swipeLayout builds a
 * laid-out layout and drag feeds it a gesture; tests call them in that order, because the drag
 * needs child positions that only exist after layout. The phone tests attach a PhoneTextWatcher
 * and check the text it rewrites.
 */
package com.meltetec.android.uicomponents

import android.content.Context
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import com.meltetec.android.uicomponents.messaging.MCMessagingBadge
import com.meltetec.android.uicomponents.messaging.MCMessagingBadge.BadgeType
import com.meltetec.android.uicomponents.messaging.TagsLayout
import com.meltetec.android.uicomponents.text.PhoneTextWatcher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CustomViewStateTest {
    /**
     * Plain application context with no theme wrapper; these views are built without one.
     */
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun badgeShowsOnlyWithTextAndKeepsItThroughABlankUpdate() {
        val badge = MCMessagingBadge(context)
        // A new badge stays GONE until content is set.
        assertEquals(View.GONE, badge.visibility)

        // With null text the badge shows the badge_new string for the NEW type and becomes
        // visible.
        badge.setContent(BadgeType.NEW, null)
        assertEquals(View.VISIBLE, badge.visibility)
        assertEquals(context.getString(R.string.badge_new), badge.getText().toString())

        badge.setContent(BadgeType.SUCCESS, "Sent")
        assertEquals("Sent", badge.getText().toString())
        // A blank " " leaves the earlier "Sent" text in place, but the ERROR type still sets the
        // tint checked below.
        badge.setContent(BadgeType.ERROR, " ")
        assertEquals("Sent", badge.getText().toString())
        assertEquals(
            context.getColor(R.color.error_badge_background_color),
            ViewCompat.getBackgroundTintList(badge)!!.defaultColor
        )
    }

    @Test
    fun tagsLayoutDropsTheOverflowItemWhenItWidensEnoughForEveryTag() {
        val tags = TagsLayout(context)
        tags.setTags(listOf("news", "vip", "customers", "leads", "events", "partners"), 6)
        val unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        // At 1 px wide the layout holds 7 children, one more than the six tags; at 5000 px it
        // holds exactly 6, so the extra child is removed once every tag fits.
        tags.measure(View.MeasureSpec.makeMeasureSpec(1, View.MeasureSpec.EXACTLY), unspecified)
        assertEquals(7, tags.childCount)

        tags.measure(View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY), unspecified)
        assertEquals(6, tags.childCount)
    }

    /**
     * Builds a 400x100 layout whose first child is 120 px wide and whose second child fills it;
     * measure and layout run here so the children have positions before any drag.
     */
    private fun swipeLayout(): Pair<SwipeRevealLayout, View> {
        val layout = SwipeRevealLayout(context)
        layout.addView(View(context), FrameLayout.LayoutParams(120, ViewGroup.LayoutParams.MATCH_PARENT))
        val main = View(context)
        layout.addView(main, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        layout.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY))
        layout.layout(0, 0, 400, 100)
        return layout to main
    }

    /**
     * Sends a down at fromX, a move to the midpoint and a move to toX, 10 ms apart at y 50. No up
     * event follows, so the layout is left mid-gesture.
     */
    private fun SwipeRevealLayout.drag(fromX: Float, toX: Float) {
        val start = SystemClock.uptimeMillis()
        dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, fromX, 50f, 0))
        dispatchTouchEvent(MotionEvent.obtain(start, start + 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 50f, 0))
        dispatchTouchEvent(MotionEvent.obtain(start, start + 20, MotionEvent.ACTION_MOVE, toX, 50f, 0))
    }

    @Test
    fun swipeRevealsTheActionsUpToTheirWidthUnlessLockedAndCloseCoversThem() {
        val (layout, main) = swipeLayout()
        // While locked, a 200 px leftward drag leaves the main child at left 0.
        layout.lockDrag(true)
        layout.drag(300f, 100f)
        assertEquals(0, main.left)

        val (open, openMain) = swipeLayout()
        open.drag(300f, 100f)
        // The same 200 px drag stops the main child at -120, the width of the first child, rather
        // than -200.
        assertEquals(-120, openMain.left)
        assertTrue(openMain.right < 400)

        // The assertion follows with no looper idle, so close(false) must move the main child back
        // to 0 at once.
        open.close(false)
        assertEquals(0, openMain.left)
    }

    @Test
    fun phoneFieldFormatsAsTypedForItsCountryAndKeepsTheCursorAtTheEnd() {
        val field = EditText(context)
        val watcher = PhoneTextWatcher("US")
        // Each digit is inserted at the cursor so the watcher reformats after every keystroke;
        // coerceAtLeast(0) turns a selectionEnd of -1 into 0.
        field.addTextChangedListener(watcher)
        "6502530000".forEach { field.text.insert(field.selectionEnd.coerceAtLeast(0), it.toString()) }
        assertEquals("(650) 253-0000", field.text.toString())
        // The cursor ends at 14, the length of the formatted number.
        assertEquals(field.text.length, field.selectionEnd)

        watcher.changeCountryCode("GB")
        // After the country switch, reformat applies GB grouping to a national number.
        assertEquals("020 7946 0000", watcher.reformat("02079460000", 0))
    }

    @Test
    fun deletingTheDigitAfterASpaceKeepsTheCursorAfterThePreviousDigit() {
        val field = EditText(context)
        field.addTextChangedListener(PhoneTextWatcher("US"))
        field.setText("6502530000")
        assertEquals("(650) 253-0000", field.text.toString())
        // Index 7 is just after the 2 that follows the space; deleting 6..7 removes that 2. After
        // reformatting, only the digits 650 may stand before the cursor.
        field.setSelection(7)
        field.text.delete(6, 7)
        assertEquals("650", field.text.substring(0, field.selectionEnd).filter(Char::isDigit))
    }
}
