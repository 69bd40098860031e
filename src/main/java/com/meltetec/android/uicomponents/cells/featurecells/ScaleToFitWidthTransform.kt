/*
 * Picasso transformation that scales a bitmap to newWidth minus a border on each side, keeping the
 * aspect ratio, then crops its height to at most maxHeight minus both borders.
 */
package com.meltetec.android.uicomponents.cells.featurecells

import android.graphics.Bitmap
import com.squareup.picasso.Transformation

internal class ScaleToFitWidthTransform(
    var newWidth: Int,
    private val maxHeight: Int,
    private val borderSize: Int,
) : Transformation {

    override fun transform(source: Bitmap): Bitmap {
        val targetWidth = newWidth - borderSize * 2
        val scale: Float = targetWidth / source.width.toFloat()
        val targetHeight = Math.round(source.height * scale)
        // E.g. newWidth 200, borderSize 10, maxHeight 60, source 90x45: width 180, scale 2, height
        // 90, cropped to 40.
        val minTargetHeight = Math.min(targetHeight, maxHeight - borderSize * 2)

        val result = Bitmap.createScaledBitmap(source, targetWidth, targetHeight, true)
        val finalResult = Bitmap.createBitmap(
            result, 0, 0, targetWidth, minTargetHeight
        )
        if (finalResult != source) {
            // Same bitmap is returned if sizes are the same
            source.recycle()
        }
        return finalResult
    }

    override fun key(): String {
        return "scaleRespectRatioW$newWidth$maxHeight" + "B$borderSize"
    }
}
