/*
 * Receives calls from the editor page in the WebView and republishes each one as an RxJava event
 * on its own PublishSubject. Gson decodes the messages that carry data, and readyToReceiveEvents
 * ignores its argument. A PublishSubject keeps no history, so observers must subscribe before the
 * page calls in, or the event is lost.
 */
package com.meltetec.android.mcm.ui.home.detail.landingpage.creation.submission

import android.webkit.JavascriptInterface

import com.google.gson.Gson
import com.meltetec.android.mcm.core.Irrelevant

import io.reactivex.subjects.PublishSubject

class LandingPageJavascriptBridge(
        private val gson: Gson
) {
    val readyToReceiveEventsSubject = PublishSubject.create<Irrelevant>()
    val didReceiveBridgeErrorSubject = PublishSubject.create<String>()
    val setLandingPageDocSubject = PublishSubject.create<Irrelevant>()
    val contentDidSaveSubject = PublishSubject.create<ContentDidSaveResponse>()

    @JavascriptInterface
    fun readyToReceiveEvents(message: String) {
        readyToReceiveEventsSubject.onNext(Irrelevant)
    }

    @JavascriptInterface
    fun didReceiveBridgeError(message: String) {
        didReceiveBridgeErrorSubject.onNext(message)
    }

    @JavascriptInterface
    fun didAddCommand(message: String) {
        // The message is a JSON-encoded string, including its quotes, such as "setContentDoc". Any
        // other command is ignored, and malformed JSON makes Gson throw.
        when (gson.fromJson(message, String::class.java)) {
            "setContentDoc" -> setLandingPageDocSubject.onNext(Irrelevant)
        }
    }

    @JavascriptInterface
    fun contentDidSave(message: String) {
        contentDidSaveSubject.onNext(gson.fromJson(message, ContentDidSaveResponse::class.java))
    }

    companion object {
    }
}
