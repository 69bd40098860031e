package com.meltetec.android.mcm.ui.home.detail.survey

import android.net.Uri
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView

import com.meltetec.android.mcm.ui.home.detail.campaign.NewFadeInWebViewClient

abstract class SurveyDetailWebViewClient(scrimView: View) :
    NewFadeInWebViewClient(scrimView) {

    /**
     * The result is already percent-encoded, so it must not be encoded again.
     */
    fun getEncodedRedirectPath(surveyWebId: String): String =
        "%2Fmobile%2Dsurvey%2Dpreview%2F%3Fsurvey%5Fid%3D$surveyWebId"

    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?
    ): Boolean {
        val uri: Uri? = request?.url
        // Survey preview pages on an admin.meltetec.com host load inside this WebView; every
        // other URL goes to the parent client.
        if (uri?.authority?.endsWith("admin.meltetec.com") == true &&
            uri.toString().contains("survey-preview")
        ) {
            // let the WebView handle it
            return false
        }
        return super.shouldOverrideUrlLoading(view, request)
    }
}
