/*
 * Stand-in for PhotoView (the zoomable image view library, not served by the registries here): an image view whose
 * setScale zooms the image about its centre. Only what the photo viewer calls.
 */
package com.github.chrisbanes.photoview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class PhotoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    fun setScale(scale: Float) {
        scaleX = scale
        scaleY = scale
    }
}
