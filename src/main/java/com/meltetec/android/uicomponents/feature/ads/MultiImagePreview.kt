/*
 * Shows the first two urls of the given list in two carousel items. The list must hold at least
 * two entries, and entries after the second are ignored.
 */
package com.meltetec.android.uicomponents.feature.ads

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.meltetec.android.uicomponents.databinding.ViewFacebookAbstractedAdPreviewMultiImageBinding

class MultiImagePreview : FrameLayout {
    private val binding: ViewFacebookAbstractedAdPreviewMultiImageBinding =
        ViewFacebookAbstractedAdPreviewMultiImageBinding
            .inflate(LayoutInflater.from(context), this, true)

    /**
     * Images are requested during construction, so the urls are fixed for the life of this view.
     */
    constructor(imageUrls: List<String>, context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        binding.carouselItem1ADFMIP.setImage(imageUrls[0])
        binding.carouselItem2ADFMIP.setImage(imageUrls[1])
    }
}
