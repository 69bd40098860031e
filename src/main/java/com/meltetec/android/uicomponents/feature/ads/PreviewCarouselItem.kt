/*
 * Displays one remote image in a carousel card. The image is loaded asynchronously with Picasso,
 * and only its top corners are rounded.
 */
package com.meltetec.android.uicomponents.feature.ads

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.meltetec.android.uicomponents.databinding.ViewFacebookAbstractedAdPreviewCarouselItemBinding
import com.meltetec.android.uicomponents.utils.ViewUtils
import com.squareup.picasso.Picasso
import jp.wasabeef.picasso.transformations.RoundedCornersTransformation

class PreviewCarouselItem : FrameLayout {

    private val binding: ViewFacebookAbstractedAdPreviewCarouselItemBinding =
        ViewFacebookAbstractedAdPreviewCarouselItemBinding
            .inflate(LayoutInflater.from(context), this, true)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Picasso cancels an earlier pending request into the same ImageView, so when this is called
     * again with a new url, the last call wins.
     */
    fun setImage(url: String) {
        Picasso.get().load(url)
            .transform(ViewUtils.roundedCornersTransformation(RoundedCornersTransformation.CornerType.TOP))
            .into(binding.imageADFPCI)
    }
}
