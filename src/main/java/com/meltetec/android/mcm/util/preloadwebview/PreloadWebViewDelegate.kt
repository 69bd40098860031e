/*
 * Switches between a preloaded web view container and a fragment container that share screen
 * space, sliding one in while the other fades out. Construction sets up the web view, starts its
 * load and places both views according to the initial state. After that, setWebViewVisible and
 * setFragmentContainerVisible animate between the two views. The other methods pass back presses,
 * script calls and reloads on to the container's WebView.
 */
package com.meltetec.android.mcm.util.preloadwebview

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.util.DisplayMetrics
import android.view.View
import android.webkit.WebViewClient

class PreloadWebViewDelegate (
    val fragmentContainer: View,
    val preloadWebViewContainer: PreloadWebViewContainer,
    val url: String,
    val httpHeaders: HashMap<String, String>?,
    webViewClient: WebViewClient,
    activity: Activity,
    initialPreloadWebViewState: PreloadWebViewState,
    javascriptBridge: Any
) {

    companion object {}

    init {
        preloadWebViewContainer.setupWebView(url, javascriptBridge, httpHeaders, webViewClient)

        val displayMetrics = DisplayMetrics()
        activity.windowManager.defaultDisplay.getMetrics(displayMetrics)

        // The hidden view sits one screen width to the left with zero alpha; on a 1080-pixel-wide
        // display its x becomes -1080.
        if (initialPreloadWebViewState == PreloadWebViewState.FRAGMENT_CONTAINER_VISIBLE) {
            preloadWebViewContainer.x = -displayMetrics.widthPixels.toFloat()
            fragmentContainer.x = 0F
            preloadWebViewContainer.alpha = 0F
            fragmentContainer.alpha = 1F
        } else {
            preloadWebViewContainer.x = 0F
            fragmentContainer.x = -displayMetrics.widthPixels.toFloat()
            preloadWebViewContainer.alpha = 1F
            fragmentContainer.alpha = 0F
        }
    }

    fun onBackPressed(): Boolean = preloadWebViewContainer.onBackPressed()

    fun evaluateJavascript(command: String, vararg jsArgs: String) {
        // command is a format string: "show('%s')" with the argument "a" runs show('a'). The
        // callback is null, so any value the script returns is dropped.
        preloadWebViewContainer.webView().evaluateJavascript(command.format(*jsArgs), null)
    }

    fun refreshWebView() {
        httpHeaders?.let {
            preloadWebViewContainer.webView().loadUrl(url, it)
        }?: preloadWebViewContainer.webView().loadUrl(url)
    }

    fun reauthWebView() {
        // Unlike refreshWebView, this clears the cache first, so the reload does not reuse stored
        // responses.
        preloadWebViewContainer.webView().clearCache(true)
        httpHeaders?.let {
            preloadWebViewContainer.webView().loadUrl(url, it)
        }?: preloadWebViewContainer.webView().loadUrl(url)
    }

    fun setWebViewVisible() {
        // Brings the web view container to the top of the drawing order so it draws over the
        // fragment container while it slides in.
        preloadWebViewContainer.bringToFront()
        // The web view container enters from the right, moving from its own width to 0, while the
        // fragment container leaves to the left.
        animateView(preloadWebViewContainer, preloadWebViewContainer.width.toFloat(), 0f, 0f, 1f)
        animateView(fragmentContainer, 0F, -fragmentContainer.width.toFloat(), 1f, 0f)
    }

    fun setFragmentContainerVisible() {
        // This is the reverse of setWebViewVisible: the web view container leaves to the right
        // while the fragment container returns from the left.
        animateView(preloadWebViewContainer, 0F, preloadWebViewContainer.width.toFloat(), 1f, 0f)
        animateView(fragmentContainer, -fragmentContainer.width.toFloat(), 0f, 0f, 1f)
    }

    fun animateView(view: View, startTranslateX: Float, endTranslateX: Float,
                            startAlpha: Float, endAlpha: Float) {
        val translateAnim =
            ObjectAnimator.ofFloat(view, View.TRANSLATION_X, startTranslateX, endTranslateX)
        val alphaAnim =
            ObjectAnimator.ofFloat(view, View.ALPHA, startAlpha, endAlpha)
        // Translation and fade run together over 150 ms.
        AnimatorSet().apply {
            playTogether(translateAnim, alphaAnim)
            duration = 150
        }.start()
    }
}
