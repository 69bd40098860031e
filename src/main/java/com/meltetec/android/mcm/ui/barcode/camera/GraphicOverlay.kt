/*
 * Keeps a set of graphics that trackers add and remove, and draws them over the camera preview.
 * Graphic subclasses map preview coordinates to view coordinates through the overlay's scale
 * factors, which come from setCameraInfo, and mirror x for the front camera. The set is guarded by
 * its own lock because add and remove change it while onDraw and getStringFromBarcode read it.
 * Each change ends in postInvalidate, which works from any thread.
 */
package com.meltetec.android.mcm.ui.barcode.camera

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import com.meltetec.android.mcm.ui.barcode.tracking.BarcodeGraphic

/**
 * Draws the graphics of the codes found in the camera preview, scaled from preview coordinates to the view.
 */
class GraphicOverlay<T : GraphicOverlay.Graphic>(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    /**
     * Insertion order is both the drawing order and the hit-test order; adding a graphic that is
     * already present changes nothing.
     */
    private val graphics = LinkedHashSet<T>()
    private var previewWidth = 0
    private var previewHeight = 0
    var facing = CameraSource.CAMERA_FACING_BACK
        private set

    abstract class Graphic(private val overlay: GraphicOverlay<*>) {
        abstract fun draw(canvas: Canvas)

        /**
         * A view 1080 wide over a preview 1280 wide gives 0.84375, so preview x 640 becomes 540.
         */
        fun scaleX(x: Float) = x * overlay.widthScale()

        fun scaleY(y: Float) = y * overlay.heightScale()

        /** Preview x to view x; mirrored for the front camera. */
        fun translateX(x: Float) =
            if (overlay.facing == CameraSource.CAMERA_FACING_FRONT) overlay.width - scaleX(x) else scaleX(x)

        fun translateY(y: Float) = scaleY(y)

        fun postInvalidate() = overlay.postInvalidate()
    }

    /**
     * Before setCameraInfo the preview size is 0 and the scale is 1, so coordinates pass through
     * unscaled.
     */
    private fun widthScale() = if (previewWidth == 0) 1f else width.toFloat() / previewWidth

    private fun heightScale() = if (previewHeight == 0) 1f else height.toFloat() / previewHeight

    fun add(graphic: T) {
        synchronized(graphics) { graphics.add(graphic) }
        postInvalidate()
    }

    fun remove(graphic: T) {
        synchronized(graphics) { graphics.remove(graphic) }
        postInvalidate()
    }

    fun clear() {
        synchronized(graphics) { graphics.clear() }
        postInvalidate()
    }

    fun setCameraInfo(previewWidth: Int, previewHeight: Int, facing: Int) {
        this.previewWidth = previewWidth
        this.previewHeight = previewHeight
        this.facing = facing
        postInvalidate()
    }

    /** The value of the code drawn under the screen point ([rawX], [rawY]), or null when there is none. */
    fun getStringFromBarcode(rawX: Float, rawY: Float): String? {
        val location = IntArray(2).also { getLocationOnScreen(it) }
        // Subtracting the view's screen position turns screen coordinates into view-local ones,
        // the space that translateX and translateY produce.
        val x = rawX - location[0]
        val y = rawY - location[1]
        return synchronized(graphics) {
            // Graphics with no barcode are skipped, and the first hit in insertion order wins.
            graphics.filterIsInstance<BarcodeGraphic>().firstNotNullOfOrNull { graphic ->
                graphic.barcode?.takeIf { barcode ->
                    val box = barcode.boundingBox
                    // With the front camera, mirroring maps left to the larger x, hence min and
                    // max. y is never mirrored.
                    val left = graphic.translateX(box.left.toFloat())
                    val right = graphic.translateX(box.right.toFloat())
                    x in minOf(left, right)..maxOf(left, right) &&
                        y in graphic.translateY(box.top.toFloat())..graphic.translateY(box.bottom.toFloat())
                }?.rawValue
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        synchronized(graphics) { graphics.forEach { it.draw(canvas) } }
    }
}
