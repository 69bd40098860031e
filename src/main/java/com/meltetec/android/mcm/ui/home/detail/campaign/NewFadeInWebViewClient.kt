/*
 * Base web client that shows an optional progress bar while a page loads and, when the first page
 * finishes, fades the scrim view's background between two overlay colours. Each callback calls the
 * superclass first and then updates the progress bar. hasLoaded limits the fade to one run per
 * client.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign

import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.view.View
import android.webkit.WebView
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import com.meltetec.android.mcm.util.webclient.RedirectWebViewClient
import com.meltetec.android.uicomponents.R

/**
 * WebViewClient that displays the content view after the
 * WebView has rendered
 */
abstract class NewFadeInWebViewClient(
    val scrimView: View,
    val progressBar: ProgressBar? = null
) : RedirectWebViewClient() {

    /**
     * This flag is public and mutable, so setting it back to false lets the next finished page
     * fade the scrim again.
     */
    var hasLoaded = false

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        progressBar?.visibility = View.VISIBLE
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        if (!hasLoaded) {
            animateScrimView(scrimView)
            hasLoaded = true
        }
        // INVISIBLE rather than GONE, so the progress bar keeps its layout space between loads.
        progressBar?.visibility = View.INVISIBLE
    }

    companion object {
        fun animateScrimView(scrimView: View?) {
            // Returns without animating when no scrim view is given.
            if (scrimView == null) return
            val colorFrom = ContextCompat.getColor(scrimView.context, R.color.overlay_color_start)
            val colorTo = ContextCompat.getColor(scrimView.context, R.color.overlay_color_end)
            // ArgbEvaluator blends each colour channel separately. Over the 600 ms duration, the
            // listener writes each blended value to the scrim view's background.
            val colorAnimation = ValueAnimator.ofObject(ArgbEvaluator(), colorFrom, colorTo)
            colorAnimation.addUpdateListener {
                scrimView.setBackgroundColor(it.getAnimatedValue() as Int)
            }
            val colorSetAnimation = AnimatorSet()
            colorSetAnimation.play(colorAnimation)
            colorSetAnimation
                .setDuration(600)
                .start()
        }
    }
}
