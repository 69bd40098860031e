/*
 * Turns calls made from JavaScript in a WebView into RxJava streams: each @JavascriptInterface
 * callback pushes an event into its own PublishSubject, and the matching stream method exposes
 * that subject as an Observable. Only isFinished carries data, which is parsed from JSON; the
 * other callbacks emit null as a bare Void signal. PublishSubject replays nothing, so subscribers
 * must be attached before the page calls back, or those events are lost.
 */
package com.meltetec.android.mcm.ui.home.detail.ad

import android.webkit.JavascriptInterface

import com.google.gson.Gson

import rx.Observable
import rx.subjects.PublishSubject

class AdEditingJavascriptBridge(
  private val gson: Gson
) {

  // region interfaces

  private val readyToReceiveEventsSubject = PublishSubject.create<Void>()
  private val slatLoadedSubject = PublishSubject.create<Void>()
  private val isFinishedSubject = PublishSubject.create<SlatFinishedPayload>()
  private val expiredSessionSubject = PublishSubject.create<Void>()
  private val openFileBrowseSubject = PublishSubject.create<Void>()
  private val slatSaveFiledSubject = PublishSubject.create<Void>()

  fun readyToReceiveEventsStream(): Observable<Void> = readyToReceiveEventsSubject

  fun slatLoadedStream(): Observable<Void> = slatLoadedSubject

  fun isFinishedStream(): Observable<SlatFinishedPayload> = isFinishedSubject

  fun expiredSessionStream(): Observable<Void> = expiredSessionSubject

  fun openFileBrowseStream(): Observable<Void> = openFileBrowseSubject

  fun slatSavedFailedStream(): Observable<Void> = slatSaveFiledSubject

  // endregion

  // region callbacks

  @JavascriptInterface
  fun readyToReceiveEvents() {
    readyToReceiveEventsSubject.onNext(null)
  }

  @JavascriptInterface
  fun slatLoaded() {
    slatLoadedSubject.onNext(null)
  }

  @JavascriptInterface
  fun isFinished(payload: String) {
    // If the payload is not valid JSON for SlatFinishedPayload, fromJson throws inside the
    // callback and nothing is emitted.
    isFinishedSubject.onNext(gson.fromJson(payload, SlatFinishedPayload::class.java))
  }

  @JavascriptInterface
  fun expiredSession() {
    expiredSessionSubject.onNext(null)
  }

  @JavascriptInterface
  fun openFileBrowse() {
    openFileBrowseSubject.onNext(null)
  }

  @JavascriptInterface
  fun slatSaveFailed() {
    slatSaveFiledSubject.onNext(null)
  }

  // endregion
}
