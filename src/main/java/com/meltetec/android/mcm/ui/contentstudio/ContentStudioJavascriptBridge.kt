/*
 * Receives calls from page JavaScript through a WebView interface and turns each call into an
 * event on an RxJava stream. Three handlers use Gson to parse a JSON string payload into a
 * response object, and the dismissal handler ignores its argument. Each stream is a
 * PublishSubject, so subscribers see only events sent after they subscribe. Events arrive on the
 * thread the WebView uses for interface calls.
 */
package com.meltetec.android.mcm.ui.contentstudio

import android.webkit.JavascriptInterface
import com.google.gson.Gson
import com.meltetec.android.mcm.core.Irrelevant
import com.meltetec.android.mcm.util.javascript.ContentIdResponse
import com.meltetec.android.mcm.util.javascript.IdResponse
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * Register this on the WebView with addJavascriptInterface. The page can call only the methods
 * marked with JavascriptInterface.
 */
class ContentStudioJavascriptBridge(private val gson: Gson) {

    companion object {}

    private val idResponseSubject = PublishSubject.create<IdResponse>()
    fun idResponseStream(): Observable<IdResponse> = idResponseSubject

    private val didSelectContentSubject = PublishSubject.create<ContentIdResponse>()
    fun didSelectContentStream(): Observable<ContentIdResponse> = didSelectContentSubject

    private val didChangeContentSourceSubject = PublishSubject.create<SelectContentSourceResponse>()
    fun didChangeContentSourceStream(): Observable<SelectContentSourceResponse> =
        didChangeContentSourceSubject

    private val didDismissContentSourceSubject = PublishSubject.create<Irrelevant>()
    fun didDismissContentSourceSheetStream(): Observable<Irrelevant> = didDismissContentSourceSubject

    /**
     * Parses the payload as an IdResponse and forwards it to idResponseStream; nothing is returned
     * to the page.
     */
    @JavascriptInterface
    fun getAppVersion(payload: String) {
        val response = gson.fromJson<IdResponse>(payload, IdResponse::class.java)
        idResponseSubject.onNext(response)
    }

    @JavascriptInterface
    fun didSelectContent(payload: String) {
        val response = gson.fromJson<ContentIdResponse>(payload, ContentIdResponse::class.java)
        didSelectContentSubject.onNext(response)
    }

    @JavascriptInterface
    fun didDismissContentSourceSheet(didDismissContentSourceSheet: Any?) {
        // The payload is ignored; only the dismissal itself is reported
        didDismissContentSourceSubject.onNext(Irrelevant.INSTANCE)
    }

    @JavascriptInterface
    fun didChangeContentSource(payload: String) {
        val response = gson.fromJson<SelectContentSourceResponse>(payload, SelectContentSourceResponse::class.java)
        didChangeContentSourceSubject.onNext(response)
    }
}
