/*
 * Web client for the fragment that reroutes every URL load the WebView requests to the fragment's
 * custom tabs manager.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign

import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import com.meltetec.android.mcm.util.UrlUtils

/**
 * scrimView!! throws NullPointerException at construction if null is passed.
 */
class `CampaignDetailFragment$onViewCreated$1`(
    private val fragment: CampaignDetailFragment,
    scrimView: View?
) : NewFadeInWebViewClient(scrimView!!) {

    /**
     * Returning true stops the WebView from loading the URL itself, after the URL has passed
     * through UrlUtils.fixUrl.
     */
    override fun overrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        fragment.customTabsManager.launchUrl(view.context, UrlUtils.fixUrl(request.url.toString()))
        return true
    }
}
