/*
 * Bound service that owns one WebView running the editor page and one NeapolitanToolbar, so both
 * outlive the activities that attach and detach them. The first bind reads the url and dev-key
 * flag from the intent, builds Gson, creates the WebView with its JavaScript bridge, subscribes to
 * the bridge streams and starts loading the page. Bridge events update state, the toolbar and
 * contentLoadedSubject on the main thread. A config or preview option that arrives before any
 * toolbar exists is cached and applied later in attachToolbarTo.
 */
package com.meltetec.android.mcm.ui.neapolitan;

import com.meltetec.android.uicomponents.toolbars.NeapolitanToolbar;
import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.meltetec.android.mcm.AppDataModule;
import com.meltetec.android.mcm.R;
import com.meltetec.android.mcm.api.value.NeapolitanHeartbeat;
import com.meltetec.android.mcm.api.value.NeapolitanMessageResponse;
import com.meltetec.android.mcm.util.StringUtils;
import com.meltetec.android.mcm.util.webclient.NeapolitanWebViewClient;
import com.meltetec.android.uicomponents.utils.ViewUtils;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subjects.BehaviorSubject;

import timber.log.Timber;

public class NeapolitanService extends Service {
	/**
	 * Editor page url taken from the binding intent; it is loaded again on refresh and on reauth.
	 */
	public String url;
	public WebView webView;
	public final IBinder mBinder = new LocalBinder();
	public NeapolitanState state = NeapolitanState.initial();
	public NeapolitanUiModel neapolitanUiModel;
	public NeapolitanToolbar neapolitanToolbar;
	/**
	 * Late subscribers get the latest result: true after content loads, false after a request
	 * error or a load without a config.
	 */
	public BehaviorSubject<Boolean> contentLoadedSubject = BehaviorSubject.create();
	/**
	 * Set when content loads before any toolbar exists; attachToolbarTo applies it and then clears
	 * it.
	 */
	public ToolbarConfig cachedToolbarConfig;
	public Gson gson;
	public NeapolitanToolbar.PreviewOption cachedPreviewOption;
	public MobileNeapolitanJavascriptBridge javascriptBridge;
	public boolean isUsingLocalDevApiKey;
	// Answers a heartbeat from the web editor with the matching message response
	public Action1<NeapolitanMessageResponse> heartbeatHandler = neapolitanMessageResponse ->
			runJavascript("messageResponse(%s);", gson.toJson(neapolitanMessageResponse, NeapolitanMessageResponse.class));

	/**
	 * Must run before anything touches webView or the bridge; url and isUsingLocalDevApiKey are
	 * set first because initNewWebView reads them. A missing url extra leaves url null.
	 */
	public final void init(Intent intent) {
		url = intent.getStringExtra("extra_mobile_neapolitan_url");
		isUsingLocalDevApiKey = intent.getBooleanExtra("is_using_local_dev_api_key", false);
		gson = new AppDataModule().provideGson();
		webView = initNewWebView(gson());
	}

	public Gson gson() {
		return gson;
	}

	public class LocalBinder extends Binder {
		public NeapolitanService getService() {
			// Return this instance of NeapolitanService so clients can call public methods
			return NeapolitanService.this;
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Initializes only when something is missing, so a rebind reuses the existing WebView and
		// its loaded page, while an empty url runs init again and builds a new WebView.
		if (webView == null || javascriptBridge == null || StringUtils.isEmpty(url)) {
			init(intent);
		}

		return mBinder;
	}

	@Override
	public boolean onUnbind(Intent intent) {
		return super.onUnbind(intent);
	}

	public NeapolitanState state() {
		return state;
	}

	public Observable<Boolean> onContentLoaded() {
		return contentLoadedSubject;
	}

	public NeapolitanUiModel neapolitanUiModel() {
		return neapolitanUiModel;
	}

	/**
	 * A View can have only one parent, so the WebView is taken out of any previous container
	 * first; adding a view that still has a parent throws IllegalStateException.
	 */
	public void attachWebViewTo(ViewGroup neapolitanUiContainer) {
		ViewGroup parent = (ViewGroup) webView.getParent();
		if (parent != null) {
			parent.removeView(webView);
		}

		neapolitanUiContainer.addView(webView);
	}

	/**
	 * Creates the toolbar lazily with the first caller's context and moves it into the given
	 * container. It then applies the cached config before the cached preview option, so the
	 * preview switch acts on a toolbar that is already configured.
	 */
	public NeapolitanToolbar attachToolbarTo(ViewGroup neapolitanToolbarContainer, Context context) {
		if (neapolitanToolbar == null) {
			neapolitanToolbar = new NeapolitanToolbar(context);
		}

		ViewGroup parent = (ViewGroup) neapolitanToolbar.getParent();
		if (parent != null) {
			parent.removeView(neapolitanToolbar);
		}

		neapolitanToolbarContainer.removeView(neapolitanToolbar);
		neapolitanToolbarContainer.addView(neapolitanToolbar);

		if (cachedToolbarConfig != null) {
			List<NeapolitanToolbar.NeapolitanButton> editBlockButtons = NeapolitanUiModel.editBlockOptionsUI(cachedToolbarConfig.getEditBlockOptions());
			neapolitanToolbar.configureToolbar(editBlockButtons, cachedToolbarConfig.getPreviewOptions());
			cachedToolbarConfig = null;
		}

		if (cachedPreviewOption != null) {
			neapolitanToolbar.switchToGlobalToolbar(cachedPreviewOption);
			cachedPreviewOption = null;
		}

		return neapolitanToolbar;
	}

	public void detachWebViewFrom(ViewGroup neapolitanUiContainer) {
		neapolitanUiContainer.removeView(webView);
	}

	public void detachToolbarFrom(ViewGroup neapolitanToolbarContainer) {
		neapolitanToolbarContainer.removeView(neapolitanToolbar);
	}

	public MobileNeapolitanJavascriptBridge javascriptBridge() {
		return javascriptBridge;
	}

	/**
	 * The format gets the prefix window.app.nativeEvents., so runJavascript("foo(%s);", "1")
	 * evaluates window.app.nativeEvents.foo(1);. Arguments are inserted as given, and the result
	 * callback is null, so any return value is dropped.
	 */
	public void runJavascript(String methodStringFormat, String... args) {
		String js = String.format("window.app.nativeEvents." + methodStringFormat, args);

		webView.evaluateJavascript(js, null);
	}

	public void refreshWebView() {
		webView.loadUrl(url);
	}

	@SuppressLint("SetJavaScriptEnabled")
	public final WebView initNewWebView(Gson gson) {
		WebView webView = new WebView(this);
		webView.setWebViewClient(new NeapolitanWebViewClient("Neapolitan", isUsingLocalDevApiKey));

		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setDisplayZoomControls(false);

		webView.setLayoutParams(new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));

		// A new bridge for each WebView; hookintoJSBridge subscribes to its streams before
		// loadUrl, so events from the page load reach the handlers.
		javascriptBridge = new MobileNeapolitanJavascriptBridge(gson);

		// Page JavaScript reaches the bridge's annotated methods as window.Android.
		webView.addJavascriptInterface(javascriptBridge, "Android");


		hookintoJSBridge();

		webView.loadUrl(url);

		return webView;
	}

	/**
	 * Every subscription observes on the main thread, because bridge methods are invoked off it
	 * and the handlers touch views and service state.
	 */
	public final void hookintoJSBridge() {
		javascriptBridge.contentLoadedStream()
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(toolbarConfig -> {
					// An empty or missing payload gives no config; the load then fails as a request error does.
					if (toolbarConfig == null) {
						state = NeapolitanState.error();
						contentLoadedSubject.onNext(false);
						return;
					}

					neapolitanUiModel = new NeapolitanUiModel(toolbarConfig);

					// Runs the entry animation only if the WebView is already attached and
					// visible; otherwise the waiting state records that the animation is still
					// due.
					if (webView.getParent() != null && webView.getVisibility() == View.VISIBLE) {
						runJavascript("entryAnimationComplete();");
						state = NeapolitanState.entryAnimationShown();
					} else {
						state = NeapolitanState.waitingToShowEntryAnimation();
					}

					// Configure the toolbar now if it exists, otherwise cache the config until attachToolbarTo.
					if (neapolitanToolbar != null) {
						List<NeapolitanToolbar.NeapolitanButton> editBlockButtons = NeapolitanUiModel.editBlockOptionsUI(toolbarConfig.getEditBlockOptions());
						neapolitanToolbar.configureToolbar(editBlockButtons, toolbarConfig.getPreviewOptions());
					} else {
						cachedToolbarConfig = toolbarConfig;
					}


					// Emitted last, so subscribers already see the new state and ui model.
					contentLoadedSubject.onNext(true);
				});


		javascriptBridge.heartbeatStream()
				.observeOn(AndroidSchedulers.mainThread())
				.map(neapolitanHeartbeat -> {
					// The toolbar height is converted from pixels to dp and sent back with the
					// heartbeat id; errors are logged through Timber.
					int toolbarHeight = ViewUtils.convertPixelsToDp(getResources().getDimension(R.dimen.nea_toolbar_height), NeapolitanService.this);
					return NeapolitanMessageResponse.newInstance(neapolitanHeartbeat.id(), toolbarHeight);
				})
				.subscribe(heartbeatHandler,
						Timber::e);

		javascriptBridge.requestErrorStream()
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(aVoid -> {
					state = NeapolitanState.error();
					contentLoadedSubject.onNext(false);
				});

		// Reauth resets state and reloads the page, so the next webContentDidLoad runs the whole
		// load path again.
		javascriptBridge.reauthStream()
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(aVoid -> {
					state = NeapolitanState.initial();
					webView.loadUrl(url);
				});


		javascriptBridge.globalToolbarStream()
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(previewTypeResponse -> {
					// Cache the preview option until the toolbar is attached and configured.
					if (neapolitanToolbar != null && cachedToolbarConfig == null) {
						neapolitanToolbar.switchToGlobalToolbar(previewTypeResponse.getPreviewState());
					} else {
						cachedPreviewOption = previewTypeResponse.getPreviewState();
					}
				}, Timber::e);
	}
}
