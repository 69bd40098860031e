/*
 * Bridge object exposed to the editor's web page. Each @JavascriptInterface method is called by
 * page script and emits on a matching PublishSubject, and native code listens through the
 * read-only stream getters. JSON payloads are parsed with the injected Gson. Simple signals carry
 * Irrelevant.INSTANCE, and the colour picker passes its string through unchanged.
 */
package com.meltetec.android.mcm.ui.neapolitan

import android.webkit.JavascriptInterface
import com.google.gson.Gson
import com.meltetec.android.mcm.api.value.NewNeapolitanHeartbeat
import com.meltetec.android.mcm.core.Irrelevant
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * Android calls JavascriptInterface methods on a WebView background thread, not the main thread,
 * so subscribers that touch views must switch threads themselves.
 */
class NewNeapolitanJavascriptBridge(private val gson: Gson) {

    /**
     * PublishSubjects keep no past values, so events sent before native code subscribes are lost.
     */
    private val contentLoadedSubject = PublishSubject.create<ToolbarConfig>()
    private val heartbeatSubject = PublishSubject.create<NewNeapolitanHeartbeat>()
    private val backgroundEditSubject = PublishSubject.create<BackgroundEditOptions>()
    private val globalToolbarSubject = PublishSubject.create<PreviewTypeResponse>()
    private val saveAndExitSubject = PublishSubject.create<Irrelevant>()
    private val reAuthSubject = PublishSubject.create<Irrelevant>()
    private val requestErrorSubject = PublishSubject.create<Irrelevant>()
    private val openFileBrowseSubject = PublishSubject.create<Irrelevant>()
    private val blockEditSubject = PublishSubject.create<Irrelevant>()
    private val hideToolbarSubject = PublishSubject.create<Irrelevant>()
    private val colorPickerSubject = PublishSubject.create<String>()

    fun contentLoadedStream(): Observable<ToolbarConfig> = contentLoadedSubject

    fun saveAndExitStream(): Observable<Irrelevant> = saveAndExitSubject

    fun reAuthStream(): Observable<Irrelevant> = reAuthSubject

    fun requestErrorStream(): Observable<Irrelevant> = requestErrorSubject

    fun openFileBrowseStream(): Observable<Irrelevant> = openFileBrowseSubject

    fun blockEditStream(): Observable<Irrelevant> = blockEditSubject

    fun globalToolbarStream(): Observable<PreviewTypeResponse> = globalToolbarSubject

    fun heartbeatStream(): Observable<NewNeapolitanHeartbeat> = heartbeatSubject

    fun backgroundEditStream(): Observable<BackgroundEditOptions> = backgroundEditSubject

    fun hideToolbarStream(): Observable<Irrelevant> = hideToolbarSubject

    fun colorPickerStream(): Observable<String> = colorPickerSubject

    @JavascriptInterface
    fun mobileSaveAndExit() {
        saveAndExitSubject.onNext(Irrelevant.INSTANCE)
    }

    @JavascriptInterface
    fun webContentDidLoad(payload: String) {
        // The page's load payload becomes the ToolbarConfig that drives the native toolbar; Gson
        // throws on malformed JSON.
        val config: ToolbarConfig = gson.fromJson(payload, ToolbarConfig::class.java)
        contentLoadedSubject.onNext(config)
    }

    @JavascriptInterface
    fun mobileReAuth() {
        reAuthSubject.onNext(Irrelevant.INSTANCE)
    }

    @JavascriptInterface
    fun requestError() {
        requestErrorSubject.onNext(Irrelevant.INSTANCE)
    }

    @JavascriptInterface
    fun openFileBrowse() {
        openFileBrowseSubject.onNext(Irrelevant.INSTANCE)
    }

    @JavascriptInterface
    fun openColorPicker(color: String) {
        // The colour string goes out exactly as the page sent it; parsing it is left to
        // subscribers.
        colorPickerSubject.onNext(color)
    }

    @JavascriptInterface
    fun globalToolbar(payload: String) {
        val response = gson.fromJson(payload, PreviewTypeResponse::class.java)
        globalToolbarSubject.onNext(response)
    }

    /**
     * Despite its name, this method parses the payload as a heartbeat and emits it on
     * heartbeatStream.
     */
    @JavascriptInterface
    fun getAppVersion(payload: String) {
        val response = gson.fromJson(payload, NewNeapolitanHeartbeat::class.java)
        heartbeatSubject.onNext(response)
    }

    @JavascriptInterface
    fun backgroundEdit(payload: String) {
        val response = gson.fromJson(payload, BackgroundEditOptions::class.java)
        backgroundEditSubject.onNext(response)
    }

    @JavascriptInterface
    fun blockEdit(payload: String) {
        // The payload is ignored; subscribers only learn that a block edit began.
        blockEditSubject.onNext(Irrelevant.INSTANCE)
    }

    @JavascriptInterface
    fun hideToolbar(payload: String) {
        // The payload is ignored here as well; only the signal is emitted.
        hideToolbarSubject.onNext(Irrelevant.INSTANCE)
    }

}
