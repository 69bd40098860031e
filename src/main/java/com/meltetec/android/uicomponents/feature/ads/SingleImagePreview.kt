/*
 * A frame layout that inflates one image view and fills it either from a URL string, loaded
 * asynchronously through Glide, or from a drawable resource. Only the resource path sets the scale
 * type, to CENTER_INSIDE, so a later URL load keeps whatever scale type the view already has.
 */
package com.meltetec.android.uicomponents.feature.ads

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.meltetec.android.uicomponents.databinding.ViewFacebookAbstractedAdPreviewSingleImageBinding

class SingleImagePreview @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    FrameLayout(context, attrs, defStyle) {

    val binding = ViewFacebookAbstractedAdPreviewSingleImageBinding.inflate(LayoutInflater.from(context), this, true)

    fun setImage(imageUrl: String) {
        Glide.with(context).load(imageUrl).into(binding.imageADFSIP)
    }

    fun setImage(@DrawableRes imageRes: Int) {
        binding.imageADFSIP.setImageResource(imageRes)
        binding.imageADFSIP.scaleType = ImageView.ScaleType.CENTER_INSIDE
    }
}
