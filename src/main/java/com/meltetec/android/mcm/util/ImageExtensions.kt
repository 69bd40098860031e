/*
 * Loads a remote image with Picasso, cropped to a circle and bounded by a square size given in dp.
 * It can load into either an ImageView or a Picasso Target.
 */
package com.meltetec.android.mcm.util

import android.content.Context
import android.widget.ImageView
import com.meltetec.android.uicomponents.utils.dpToPx
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import jp.wasabeef.picasso.transformations.CropCircleTransformation

fun ImageView.loadCircleImageWithMaxSize(imageUrl: String, maxSizeInDp: Int = 48) {
    // Converts dp to pixels with the view's context, so the bound follows screen density.
    val maxSizeInPx = maxSizeInDp.dpToPx(context)
    // With onlyScaleDown, images already smaller than the bound are not enlarged before the circle
    // crop.
    Picasso.get()
            .load(imageUrl)
            .resize(maxSizeInPx, maxSizeInPx)
            .onlyScaleDown()
            .transform(CropCircleTransformation())
            .into(this)
}

/** The same circle crop for a target other than a view, such as a menu icon. */
fun Target.loadCircleImageWithMaxSize(context: Context, imageUrl: String, maxSizeInDp: Int = 48) {
    val maxSizeInPx = maxSizeInDp.dpToPx(context)
    Picasso.get()
            .load(imageUrl)
            .resize(maxSizeInPx, maxSizeInPx)
            .onlyScaleDown()
            .transform(CropCircleTransformation())
            .into(this)
}
