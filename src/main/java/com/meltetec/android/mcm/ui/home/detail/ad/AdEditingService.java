/*
 * Bound Android service that owns one WebView loading the URL from the intent extra, and keeps it
 * across binds so callers can attach it to and detach it from their own layouts. onBind
 * initialises lazily: it creates the WebView and its JavaScript bridge and subscribes to the
 * bridge's ready, slat-loaded and expired-session events. Callers drive the page with switchSlat
 * and runJavascript. They observe two BehaviorSubject streams that replay their latest value to
 * new subscribers. onDestroy unsubscribes, detaches and destroys the WebView.
 */
package com.meltetec.android.mcm.ui.home.detail.ad;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.meltetec.android.mcm.MCMApp;
import com.meltetec.android.mcm.util.StringUtils;
import com.meltetec.android.mcm.util.webclient.NeapolitanWebViewClient;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.BehaviorSubject;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

public class AdEditingService extends Service {

  /**
   * Each slat id is the string sent to the page's userInSlat call; CHANNEL sends "connect", not
   * "channel".
   */
  public enum SlatType {
    CONTENT("content"),
    CHANNEL("connect"),
    AUDIENCE("audience"),
    BUDGET("budget"),
    BILLING("billing"),
    ERROR("error"),
    TOS("tos"),
    CVV("cvv");

    public String slatId;

    SlatType(String slatId) {
      this.slatId = slatId;
    }

    public String slatId() {
      return slatId;
    }
  }

  public final IBinder mBinder = new LocalBinder();

  public String url;

  public WebView webView;

  public AdEditingJavascriptBridge javascriptBridge;

  public CompositeSubscription subscriptions = new CompositeSubscription();

  /**
   * Holds the slat last requested by switchSlat, so the bridge's slat-loaded event can be labelled
   * with it; before any switch the loaded stream receives null.
   */
  public SlatType switchingToSlatType;

  public BehaviorSubject<Boolean> readyToReceiveEventsSubject = BehaviorSubject.create();

  public BehaviorSubject<SlatType> slatLoadedSubject = BehaviorSubject.create();

  public class LocalBinder extends Binder {
    public AdEditingService getService() {
      return AdEditingService.this;
    }
  }

  public final void init(Intent intent) {
    url = intent.getStringExtra("extra_edit_slat_url");
    MCMApp app = (MCMApp) getApplication();
    webView = initNewWebView(app.getAppComponent().gson());
  }

  @Override
  public IBinder onBind(Intent intent) {
    if (webView == null || javascriptBridge == null || StringUtils.isEmpty(url)) {
      init(intent);
    }
    return mBinder;
  }

  @Override
  public void onDestroy() {
    subscriptions.unsubscribe();
    if (webView != null) {
      ViewGroup parent = (ViewGroup) webView.getParent();
      if (parent != null) parent.removeView(webView);
      webView.destroy();
      webView = null;
    }
    super.onDestroy();
  }

  public void attachWebViewTo(ViewGroup layout) {
    // A View can have only one parent, so it is first removed from any earlier container;
    // otherwise addView would throw IllegalStateException.
    ViewGroup parent = (ViewGroup) webView.getParent();
    if (parent != null) parent.removeView(webView);
    layout.addView(webView);
  }

  public void detatchWebViewFrom(ViewGroup layout) {
    layout.removeView(webView);
  }

  public AdEditingJavascriptBridge javascriptBridge() {
    return javascriptBridge;
  }

  public void switchSlat(SlatType slatType) {
    // The id is wrapped in double quotes to form a JavaScript string literal, so BUDGET runs
    // window.nativeEvents.userInSlat("budget");.
    runJavascript("userInSlat(%s);", "\"" + slatType.slatId() + "\"");
    switchingToSlatType = slatType;
  }

  public SlatType getCurrentSlatType() {
    return slatLoadedSubject.getValue();
  }

  public void runJavascript(String function, String... params) {
    // Params are substituted into the %s placeholders as they are, so callers must quote string
    // arguments themselves, as switchSlat does.
    String script = String.format("window.nativeEvents." + function, params);
    webView.evaluateJavascript(script, null);
  }

  public void refreshWebView() {
    webView.loadUrl(url);
    // Marks the page as not ready until the reloaded page's bridge reports readiness again.
    readyToReceiveEventsSubject.onNext(false);
  }

  @SuppressLint("SetJavaScriptEnabled")
  public final WebView initNewWebView(Gson gson) {
    WebView webView = new WebView(this);
    webView.setWebViewClient(new NeapolitanWebViewClient("Ads", false));

    WebSettings webSettings = webView.getSettings();
    webSettings.setJavaScriptEnabled(true);
    webSettings.setBuiltInZoomControls(true);
    webSettings.setDisplayZoomControls(false);

    webView.setLayoutParams(
        new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )
    );

    javascriptBridge = new AdEditingJavascriptBridge(gson);

    // Each bridge stream is observed on the main thread, which WebView calls such as loadUrl in
    // refreshWebView need; errors are only logged.
    subscriptions.addAll(
        javascriptBridge.readyToReceiveEventsStream()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                v -> readyToReceiveEventsSubject.onNext(true),
                Timber::e
            ),
        javascriptBridge.slatLoadedStream()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                v -> slatLoadedSubject.onNext(switchingToSlatType),
                Timber::e
            ),
        javascriptBridge.expiredSessionStream()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                v -> refreshWebView(),
                Timber::e
            )
    );
    readyToReceiveEventsSubject.onNext(false);

    // The interface is registered before loadUrl, so the page can reach the Android object from
    // its first load.
    webView.addJavascriptInterface(javascriptBridge, "Android");
    webView.loadUrl(url);
    return webView;
  }

  public Observable<Boolean> readyToReceiveEventsStream() {
    return readyToReceiveEventsSubject;
  }

  public Observable<SlatType> slatLoadedStream() {
    return slatLoadedSubject;
  }
}
