/*
 * Receives calls from page JavaScript through its @JavascriptInterface methods and republishes
 * each one as an item on its own PublishSubject, parsing any JSON payload with the injected Gson
 * first. Native code subscribes through the *Stream() accessors; events that have no payload worth
 * passing on emit null. WebView runs these methods on a background thread, not the main thread, so
 * subscribers that touch views must observe on the main thread. A PublishSubject delivers only to
 * current subscribers, so events sent before anyone subscribes are lost.
 */
package com.meltetec.android.mcm.ui.neapolitan;

import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.meltetec.android.mcm.api.value.NeapolitanHeartbeat;

import rx.Observable;
import rx.subjects.PublishSubject;

public class MobileNeapolitanJavascriptBridge {
	public PublishSubject<ToolbarConfig> contentLoadedSubject = PublishSubject.create();
	public PublishSubject<NeapolitanHeartbeat> heartbeatSubject = PublishSubject.create();
	public PublishSubject<BackgroundEditOptions> backgroundEditSubject = PublishSubject.create();
	/**
	 * Despite its name, carries the preview type that globalToolbar parses.
	 */
	public PublishSubject<PreviewTypeResponse> globalToolbarSubject = PublishSubject.create();
	public PublishSubject<Void> saveAndExitSubject = PublishSubject.create();
	public PublishSubject<Void> reauthSubject = PublishSubject.create();
	public PublishSubject<Void> requestErrorSubject = PublishSubject.create();
	public PublishSubject<Void> openFileBrowseSubject = PublishSubject.create();
	public PublishSubject<Void> blockEditSubject = PublishSubject.create();
	public PublishSubject<Void> hideToolbarSubject = PublishSubject.create();
	public PublishSubject<String> colorPickerSubject = PublishSubject.create();
	public Gson gson;

	public MobileNeapolitanJavascriptBridge(Gson gson) {
		this.gson = gson;
	}

	public Observable<ToolbarConfig> contentLoadedStream() {
		return contentLoadedSubject;
	}

	public Observable<Void> saveAndExitStream() {
		return saveAndExitSubject;
	}

	public Observable<Void> reauthStream() {
		return reauthSubject;
	}

	public Observable<Void> requestErrorStream() {
		return requestErrorSubject;
	}

	public Observable<Void> openFileBrowseStream() {
		return openFileBrowseSubject;
	}

	public Observable<Void> blockEditStream() {
		return blockEditSubject;
	}

	public Observable<PreviewTypeResponse> globalToolbarStream() {
		return globalToolbarSubject;
	}

	public Observable<NeapolitanHeartbeat> heartbeatStream() {
		return heartbeatSubject;
	}

	public Observable<BackgroundEditOptions> backgroundEditStream() {
		return backgroundEditSubject;
	}

	public Observable<Void> hideToolbarStream() {
		return hideToolbarSubject;
	}

	public Observable<String> colorPickerStream() {
		return colorPickerSubject;
	}

	/**
	 * Emits null because a Void subject in RxJava 1 has no value to carry.
	 */
	@JavascriptInterface
	public void mobileSaveAndExit() {
		saveAndExitSubject.onNext(null);
	}

	@JavascriptInterface
	public void webContentDidLoad(String data) {
		// Gson returns null for a null or empty string, so a missing payload emits null; malformed
		// JSON makes fromJson throw JsonSyntaxException before anything is emitted.
		ToolbarConfig toolbarConfig = gson.fromJson(data, ToolbarConfig.class);
		contentLoadedSubject.onNext(toolbarConfig);
	}

	@JavascriptInterface
	public void mobileReauth() {
		reauthSubject.onNext(null);
	}

	@JavascriptInterface
	public void requestError() {
		requestErrorSubject.onNext(null);
	}

	@JavascriptInterface
	public void openFileBrowse() {
		openFileBrowseSubject.onNext(null);
	}

	@JavascriptInterface
	public void openColorPicker(String value) {
		// The string is passed on as received, without parsing.
		colorPickerSubject.onNext(value);
	}

	@JavascriptInterface
	public void globalToolbar(String data) {
		PreviewTypeResponse previewTypeResponse = gson.fromJson(data, PreviewTypeResponse.class);
		globalToolbarSubject.onNext(previewTypeResponse);
	}

	/**
	 * Parses the payload as a NeapolitanHeartbeat and emits it on heartbeatSubject, where
	 * NeapolitanService answers each one with a message response.
	 */
	@JavascriptInterface
	public void getAppVersion(String data) {
		NeapolitanHeartbeat heartbeat = gson.fromJson(data, NeapolitanHeartbeat.class);
		heartbeatSubject.onNext(heartbeat);
	}

	@JavascriptInterface
	public void backgroundEdit(String data) {
		BackgroundEditOptions backgroundEditOptions = gson.fromJson(data, BackgroundEditOptions.class);
		backgroundEditSubject.onNext(backgroundEditOptions);
	}

	/**
	 * The payload is ignored; only the fact that the call happened is signalled.
	 */
	@JavascriptInterface
	public void blockEdit(String data) {
		blockEditSubject.onNext(null);
	}

	/**
	 * Also ignores its argument and emits only null.
	 */
	@JavascriptInterface
	public void hideToolbar(String data) {
		hideToolbarSubject.onNext(null);
	}
}
