package com.meltetec.android.mcm.ui.home.detail.survey.surveydetail

import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import com.meltetec.android.mcm.ui.home.detail.campaign.NewFadeInWebViewClient

abstract class SurveyDetailWebViewClient(
  scrimView: View
) : NewFadeInWebViewClient(scrimView) {

  override
  fun shouldOverrideUrlLoading(
    view: WebView,
    request: WebResourceRequest
  ): Boolean {
    val uri = request.url
    // Returning false lets the WebView load the page itself; all other URLs go to
    // NewFadeInWebViewClient.
    val host = uri?.authority
    // Let the WebView load survey preview pages itself
    if (host != null && host.endsWith("admin.meltetec.com") &&
      uri.toString()
        .contains("survey-preview")
    ) {
      return false
    }
    return super.shouldOverrideUrlLoading(view, request)
  }

  /**
   * URL-encoded path of the survey preview to add to the redirect.
   */
  fun getEncodedRedirectPath(surveyWebId: String): String {
    // Decodes to "/mobile-survey-preview/?survey_id=" followed by surveyWebId, which is appended
    // as given without encoding.
    return "%2Fmobile%2Dsurvey%2Dpreview%2F%3Fsurvey%5Fid%3D$surveyWebId"
  }
}
