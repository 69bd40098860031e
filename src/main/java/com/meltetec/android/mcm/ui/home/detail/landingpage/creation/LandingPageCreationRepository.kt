/*
 * Builds landing page requests from a title, tracking flag and optional list id and wraps the
 * replies in LandingPageSubmissionUiItem. The types let the calls chain: evaluateJavascript takes
 * that item, asks the WebView to save its content and emits the page id once the JavaScript bridge
 * reports success. publishLandingPage takes that id and re-emits it after publishing, and
 * getLandingPage fetches a page by id.
 */
package com.meltetec.android.mcm.ui.home.detail.landingpage.creation

import android.webkit.WebView

import com.google.gson.Gson
import com.meltetec.android.mcm.core.network.TypeAdapterCache
import com.meltetec.android.mcm.api.ApiV3WebService
import com.meltetec.android.mcm.api.value.ContentType
import com.meltetec.android.mcm.api.value.LandingPageResponse
import com.meltetec.android.mcm.api.value.LandingPageSubmissionRequest
import com.meltetec.android.mcm.ui.home.detail.landingpage.creation.submission.LandingPageJavascriptBridge
import com.meltetec.android.mcm.ui.home.detail.landingpage.creation.submission.LandingPageSubmissionUiItem

import io.reactivex.Observable

import javax.inject.Inject

import retrofit2.Response

class LandingPageCreationRepository @Inject constructor(
  private val webService: ApiV3WebService,
  private val gson: Gson
) {

  fun editLandingPage(
    outreachId: String,
    title: String,
    trackWithMailchimp: Boolean,
    listID: String?
  ): Observable<LandingPageSubmissionUiItem> {
    return webService.editLandingPage(
        outreachId,
        LandingPageSubmissionRequest(
            contentType = TypeAdapterCache.enumTypeAdapter(ContentType::class.java).serializedNameString(ContentType.MULTICHANNEL),
            tracking = LandingPageSubmissionRequest.Tracking(trackWithMailchimp),
            name = title,
            title = title,
            listID = listID))
        .map { LandingPageSubmissionUiItem(it) }
  }

  fun submitLandingPage(
    title: String,
    trackWithMailchimp: Boolean,
    listID: String?
  ):
      Observable<LandingPageSubmissionUiItem> {
    // Same request body as editLandingPage, but sent without an outreach id.
    return webService.submitLandingPage(
        LandingPageSubmissionRequest(
            contentType = TypeAdapterCache.enumTypeAdapter(ContentType::class.java).serializedNameString(ContentType.MULTICHANNEL),
            tracking = LandingPageSubmissionRequest.Tracking(trackWithMailchimp),
            name = title,
            title = title,
            listID = listID))
        .map { LandingPageSubmissionUiItem(it) }
  }

  /**
   * Sends fixed identifiers and returns the raw response, leaving its status for the caller to
   * check.
   */
  fun acceptTerms():
      Observable<Response<Void>> {
    val agreementStatement = "7ca2a9b6a0b5614d12f85cd8eae718d9"
    val landingPageId = "20642498-a6ba-40e4-9339-9318d7c58d91"
    val termsType = "landing_page_tracking_settings"
    return webService.acceptTerms(agreementStatement, landingPageId, termsType)
  }

  fun evaluateJavascript(
    uiItem: LandingPageSubmissionUiItem,
    webView: WebView,
    javascriptBridge: LandingPageJavascriptBridge
  ): Observable<String> {
    val id = uiItem.submissionResponse.id
    val webId = uiItem.submissionResponse.webId
    // gson.toJson turns webId into a JSON literal, quoting and escaping it, so it can sit directly
    // inside the script as the command's argument.
    val saveContent = String.format("window.nativeBridge.executeCommand(\"saveLandingPage\", (%s))", gson.toJson(webId))
    // The script's own return value is ignored, because the save result comes back through the
    // bridge's contentDidSaveSubject instead.
    webView.evaluateJavascript(saveContent, null)
    return javascriptBridge.contentDidSaveSubject.map {
      // An unsuccessful save throws inside map, which turns the emission into an error for the
      // subscriber instead of an id.
      if (it.success.not()) {
        throw Exception("WebView failed to save content")
      }
      id
    }
  }

  fun publishLandingPage(id: String): Observable<String> {
    // The publish response body is dropped and the given id is emitted, so the caller can pass it
    // straight to getLandingPage.
    return webService.publishLandingPage(id).map { id }
  }

  fun getLandingPage(id: String): Observable<LandingPageResponse> {
    return webService.getLandingPage(id)
  }
}
