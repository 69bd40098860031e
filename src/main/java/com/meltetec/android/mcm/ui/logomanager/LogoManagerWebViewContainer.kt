/*
 * Inflates the logo manager layout into this preload web view container and exposes the web view,
 * toolbar and progress bar it finds there. The three views are looked up once during construction.
 */
package com.meltetec.android.mcm.ui.logomanager

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.webkit.WebView
import android.widget.ProgressBar

import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.ui.contentstudio.ContentStudioToolbar
import com.meltetec.android.mcm.util.preloadwebview.PreloadWebViewContainer

class LogoManagerWebViewContainer(context: Context, attributeSet: AttributeSet) : PreloadWebViewContainer(context) {

  private val webView: WebView
  private val toolbar: ContentStudioToolbar
  private val progressBar: ProgressBar

  init {
    // Attaches to this container, so the findViewById calls below search the inflated layout.
    LayoutInflater.from(context).inflate(R.layout.view_logo_manager_web_view_container, this, true)
    webView = findViewById(R.id.logoWebview)
    toolbar = findViewById(R.id.contentToolbar)
    progressBar = findViewById(R.id.webViewProgressBar)
  }

  override fun webView(): WebView {
    return webView
  }

  fun toolbar(): ContentStudioToolbar {
    return toolbar
  }

  fun progressBar(): ProgressBar {
    return progressBar
  }

  /**
   * Always returns true, whatever state the web view is in.
   */
  override fun onBackPressed(): Boolean {
    return true
  }
}
