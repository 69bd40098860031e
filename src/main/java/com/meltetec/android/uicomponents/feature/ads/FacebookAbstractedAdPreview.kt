/*
 * Builds a mock ad preview by placing either one image or a two-image carousel into a
 * ConstraintLayout below a top block. setupImage chooses the preview type from the number of urls.
 * attachPreview swaps out an earlier preview, applies constraints and shows the container and
 * overlay. toggleError shows or hides the error layer together with that same overlay.
 */
package com.meltetec.android.uicomponents.feature.ads

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.meltetec.android.uicomponents.R
import com.meltetec.android.uicomponents.databinding.FeatureFacebookAbstractedAdPreviewBinding

/**
 * View class that simulates a facebook ad preview from one or more provided image urls.
 */
class FacebookAbstractedAdPreview : FrameLayout {
    private val binding: FeatureFacebookAbstractedAdPreviewBinding =
        FeatureFacebookAbstractedAdPreviewBinding
            .inflate(LayoutInflater.from(context), this, true)

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
            super(context, attrs, defStyleAttr) {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    fun setupEmpty() {
        attachPreview(SingleImagePreview(context).apply {
            setImage(R.drawable.ic_image_placeholder)
        })
    }

    /**
     * Hiding the error also hides the overlay, which attachPreview makes visible again.
     */
    fun toggleError(showError: Boolean) {
        val visibility = if (showError) View.VISIBLE else View.GONE
        binding.previewErrorRootADFP.visibility = visibility
        binding.overlayADFP.visibility = visibility
    }

    /**
     * No urls gives the placeholder, one url a SingleImagePreview, and two or more a
     * MultiImagePreview; with three urls only the first two are shown.
     */
    fun setupImage(vararg urls: String) {
        if (urls.isEmpty()) {
            setupEmpty()
            return
        }
        val preview: FrameLayout = if (urls.size == 1) {
            SingleImagePreview(context).apply {
                setImage(urls[0])
            }
        } else {
            MultiImagePreview(urls.asList(), context)
        }

        attachPreview(preview)
    }

    /**
     * Width 0 plus left and right constraints stretches the preview across the root; the height
     * comes from the TwoHundredDp dimension.
     */
    fun attachPreview(view: View) {
        val params = ConstraintLayout.LayoutParams(
            0, view.resources.getDimensionPixelOffset(R.dimen.TwoHundredDp))
        params.bottomMargin = view.resources.getDimensionPixelOffset(R.dimen.TwentyDp)
        params.leftMargin = view.resources.getDimensionPixelOffset(R.dimen.TwentyDp)

        val rootConstraint = binding.constraintRootADFP
        // Every preview gets the same id, so the constraints below always target the current one.
        // Removing the old one first keeps that id unique in the root.
        view.id = R.id.facebook_adstracted_ad_preview
        view.layoutParams = params

        // Only the last child is checked, which holds because addView appends. On an empty root,
        // getChildAt(-1) returns null, and nothing is removed.
        val indexToRemove: Int = rootConstraint.childCount - 1
        val maybePreviousPreview: View? = rootConstraint.getChildAt(indexToRemove)
        if (maybePreviousPreview is SingleImagePreview || maybePreviousPreview is MultiImagePreview) {
            rootConstraint.removeViewAt(indexToRemove)
        }
        rootConstraint.addView(view)

        val previewId = view.id
        val topId = binding.topLeftBlockADFP.id
        val rootId = rootConstraint.id

        // The current constraints are cloned first, so the other children keep their constraints
        // when the set is applied.
        val set = ConstraintSet()
        set.clone(rootConstraint)
        set.connect(previewId, ConstraintSet.TOP, topId, ConstraintSet.BOTTOM,
            resources.getDimensionPixelOffset(R.dimen.SixteenDp))
        set.constrainDefaultWidth(previewId, ConstraintSet.MATCH_CONSTRAINT_SPREAD)
        set.connect(previewId, ConstraintSet.LEFT, rootId, ConstraintSet.LEFT)
        set.connect(previewId, ConstraintSet.RIGHT, rootId, ConstraintSet.RIGHT)
        set.applyTo(rootConstraint)

        binding.constraintRootADFP.visibility = View.VISIBLE
        binding.overlayADFP.visibility = View.VISIBLE
    }
}
