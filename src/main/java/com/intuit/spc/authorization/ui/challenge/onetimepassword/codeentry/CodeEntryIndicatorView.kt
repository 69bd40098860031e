package com.intuit.spc.authorization.ui.challenge.onetimepassword.codeentry

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import com.intuit.spc.authorization.R

/**
 * An [View] class which renders the code entry indicators which track entry progress on the Intuit
 * OTP screen.
 */
internal class CodeEntryIndicatorView : View {
    /**
     * A reference to the [Paint] object used to render unactivated code indicators.
     */
    private val unactivatedColor = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.intuit_identity_unactivated_text_color)
        style = Paint.Style.FILL
        strokeWidth = 1f
    }

    /**
     * A reference to the [Paint] object used to render activated code indicators.
     */
    private val activatedColor = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.intuit_identity_activated_text_color)
        style = Paint.Style.FILL
        strokeWidth = 1f
    }

    /**
     * A reference to the [Paint] object used to render error code indicators.
     */
    private val errorColor = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.intuit_identity_error_text_color)
        style = Paint.Style.FILL
        strokeWidth = 1f
    }

    /**
     * A reference to the [Paint] object used to render success code indicators.
     */
    private val successColor = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.intuit_identity_success_text_color)
        style = Paint.Style.FILL
        strokeWidth = 1f
    }

    /**
     * [Int] value which represents the size of the gaps between the code indicators.
     */
    private val gapSize = resources.getDimensionPixelSize(R.dimen.intuit_identity_spacing_xx_small)

    /**
     * [Int] value which represents the length of the code which is currently being requested.
     */
    private var codeLength = 0

    /**
     * [Int] which represents the horizontal space between code indicators.
     */
    private var letterSpacing = 0

    /**
     * An [Int] value describing how many digits have been entered so far.
     */
    private var enteredCodeLength = 0

    /**
     * The [CodeEntryStatus] which dictates how the code indicators should be rendered.
     */
    private var codeEntryStatus: CodeEntryStatus? = null

    /**
     * A [Bitmap] which will be used as the background of this view.  The code indicators are actually
     * drawn by creating and drawing a [BitmapDrawable] of this [Bitmap] as the background property
     * on this view.
     */
    private var backgroundBitmap: Bitmap? = null

    /**
     * Default [View] constructor.
     *
     * @param context The [Context].
     * @param attrs An [AttributeSet] which represents the XML attributes set for the [View].
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * A [View] method which is called when this [View] is laid out.
     *
     * @param changed A [Boolean] value describing whether this [View] has changed dimensions.
     * @param left An [Int] value which represents the new horizontal start point of the [View].
     * @param top An [Int] value which represents the new vertical start point of the [View].
     * @param right An [Int] value which represents the new horizontal end point of the [View].
     * @param bottom An [Int] value which represents the new vertical end point of the [View].
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        // The bitmap is rebuilt only when the size changes, so it always matches the current
        // measured size; other layout passes reuse it.
        if (changed) {
            makeNewBitmap()
            redrawBackground()
        }
    }

    /**
     * Creates a new [Bitmap] matching the measured size of this view, provided both the measured
     * width and height are positive.
     */
    fun makeNewBitmap() {
        // Bitmap.createBitmap throws for a zero or negative size, so an unmeasured view keeps its
        // previous bitmap, or none.
        if (measuredWidth > 0 && measuredHeight > 0) {
            backgroundBitmap = Bitmap.createBitmap(
                measuredWidth,
                measuredHeight,
                Bitmap.Config.ARGB_8888
            )
        }
    }

    /**
     * Sets the code length and letter spacing for the code indicator.
     *
     * @param newCodeLength An [Int] value which represents the length of the code which is
     * currently being requested.
     * @param newLetterSpacing An [Int] value which represents the horizontal space between code indicators.
     */
    fun setCodeLengthAndLetterSpacing(newCodeLength: Int, newLetterSpacing: Int) {
        // Nothing is redrawn here; the new values take effect on the next updateIndicator call or
        // size change.
        this.codeLength = newCodeLength
        this.letterSpacing = newLetterSpacing
    }

    /**
     * An external method call which is used to inform this view when its state should be updated.
     *
     * @param newEnteredCodeLength An [Int] value describing how many digits have been entered so far.
     * @param newCodeEntryStatus The [CodeEntryStatus] which dictates how the code indicators should be
     * rendered.
     */
    fun updateIndicator(newEnteredCodeLength: Int, newCodeEntryStatus: CodeEntryStatus) {
        this.codeEntryStatus = newCodeEntryStatus
        this.enteredCodeLength = newEnteredCodeLength

        redrawBackground()
    }

    /**
     * Redraws the background of the view by drawing traditional rectangles representing the yet to be
     * entered numbers.
     */
    fun redrawBackground() {
        // A zero code length skips drawing entirely, which also avoids dividing by zero in
        // sizePerLetter, and leaves the background untouched.
        if (codeLength > 0) {
            val bitmap = backgroundBitmap
            if (bitmap != null) {
                val canvas = Canvas(bitmap)

                // The bitmap is reused across redraws, so old pixels must be cleared before
                // drawing new slots.
                canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)

                // Starting half a spacing in splits the spacing evenly between the left and right
                // edges.
                var currentXPosition = letterSpacing * 0.5f
                val availableSpace = measuredWidth.toFloat()
                // For example, a width of 600, letterSpacing 20 and codeLength 6 give (600 - 120)
                // / 6 = 80 per slot.
                val sizePerLetter = (availableSpace - (letterSpacing * codeLength)) / codeLength
                // Each slot is widened by this amount on both sides, so neighbours end up exactly
                // gapSize apart. With letterSpacing 20 and gapSize 4 the widening is 8, so the
                // first slot covers 2..98 and the second 102..198.
                val updatedGapWidth = (letterSpacing - gapSize) * 0.5f

                //- Render focused and unfocused(disabled) rectangles.
                for (i in 0 until codeLength) {
                    canvas.drawRect(
                        currentXPosition - updatedGapWidth,
                        0f,
                        currentXPosition + sizePerLetter + updatedGapWidth,
                        measuredHeight.toFloat(),
                        when {
                            // COMPLETE and FAILED colour every slot regardless of progress.
                            // Otherwise only the slot at index enteredCodeLength is activated, and
                            // none is once enteredCodeLength reaches codeLength.
                            codeEntryStatus == CodeEntryStatus.COMPLETE -> successColor
                            codeEntryStatus == CodeEntryStatus.FAILED -> errorColor
                            enteredCodeLength == i -> activatedColor
                            else -> unactivatedColor
                        }
                    )

                    //- Generate enough space between characters.
                    currentXPosition += letterSpacing + sizePerLetter
                }
            }

            // Reassigning the background after drawing makes the view show the bitmap's new
            // content.
            background = BitmapDrawable(resources, backgroundBitmap)
        }
    }
}
