package com.dorrotro.android.client.appsdk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.google.gson.Gson;
import com.dorrotro.android.client.appsdk.common.WebRequestParams;
import com.dorrotro.android.client.utils.ActivityProxy;
import com.dorrotro.android.client.utils.BaseTask;
import com.dorrotro.android.client.utils.JsonObjectAdapter;
import com.dorrotro.android.client.utils.Logger;

import java.util.HashMap;

/**
 * WebAppSDK
 * Use this class as a wrapper for AppSDK functions in a Webview context.
 * The functions are exposed to javascript through the "NNLAppSdk" interface
 * (the injectedappsdk script is injected into each page when it has finished loading).
 * Exposed functions:
 *  - process(PARAM, callback): runs IAppSDK.process with a JSON FidoIn
 *  - process(PARAM, additionalData, callback): runs AppSDK2.process with a JSON RPData
 *  - initOperation(operation, rpData, callback): runs AppSDK2.initOperation
 *  - getResultType(ordinal): gets the description of a Result Type in the current default locale
 *  - deleteSession(): removes all cookies
 * The result of each operation is passed to the given javascript callback.
 */
@SuppressWarnings("UnusedDeclaration")
public class WebAppSDK {
	public final IAppSDK appSDK;
	public final AppSDK2 appSDK2;
	public String jsCallback = null;
	public WebView webView;
	public final MutableLiveData initOperationLiveData = new MutableLiveData();
	public final MutableLiveData processLiveData = new MutableLiveData();
	public final MutableLiveData processV2LiveData = new MutableLiveData();
	public String injectedScript;
	public WebRequestParams requestParams = null;
	public Activity activity = null;
	public ActivityProxy activityProxy = null;
	public Context context = null;

	/**
	 * Implementation of WebAppSDK
	 *
	 * @param appSDK                                         instance of AppSDK interface
	 */
	public WebAppSDK(final IAppSDK appSDK, final AppSDK2 appSDK2) {
		this.appSDK = appSDK;
		this.appSDK2 = appSDK2;
	}

	public final void sendOperationResult(final String handleLoad) {

		if (jsCallback != null) {
			Gson handleGson = JsonObjectAdapter.GsonBuilder().create();
			AppSDK2.ResponseData out = handleGson.fromJson(handleLoad, AppSDK2.ResponseData.class);
			if (out.message != null) {
				out.message = out.message.replace("\n", "");
			} else out.message = "";
			// escape the message for the single-quoted javascript string
			out.message = out.message.replace("\\", "\\\\").replace("'", "\\'");
			final String script = "javascript:" + jsCallback + "("
					+ out.status.ordinal()
					+ ",'" + out.message
					+ "')";
			webView.loadUrl(script);
		}
	}

	public final void sendProcessV2Result(final String handleLoad) {
		if (jsCallback != null) {
			Gson handleGson = JsonObjectAdapter.GsonBuilder().create();
			AppSDK2.ResponseData out = handleGson.fromJson(handleLoad, AppSDK2.ResponseData.class);
			if (out.message != null) {
				out.message = out.message.replace("\n", "");
			} else out.message = "";
			// escape the message for the single-quoted javascript string
			out.message = out.message.replace("\\", "\\\\").replace("'", "\\'");

			final String script = "javascript:" + jsCallback + "("
					+ out.status.ordinal()
					+ ",'" + out.message
					+ "')";
			webView.loadUrl(script);
		}
	}

	public final void sendFidoResult(final FidoOut fidoOut) {

		if (jsCallback != null) {
			final String
					script = (
					"javascript:"
							+ jsCallback
							+ "('" + fidoOut.fidoStatus + "','"
							+ String.valueOf(fidoOut.fidoResponse).replace("\\", "\\\\").replace("'", "\\'")
							+ "')"
			).replace("\"", "\\\"");

			webView.loadUrl(script);
		}
	}


	public class initOperationTask extends BaseTask<Object> {
		public final MutableLiveData resultLiveData;

		public initOperationTask(final MutableLiveData resultLiveData) {
			this.resultLiveData = resultLiveData;
		}

		@Override
		public void doInBackground(Object... params) {
			if (appSDK2 != null) {
				final String opTypeStr = (String) params[0];
				final String paramStr = (String) params[1];
				jsCallback = (String) params[2];

				AppSDK2.Operation operationType = AppSDK2.Operation.valueOf(opTypeStr);

				Gson gson = JsonObjectAdapter.GsonBuilder().create();
				AppSDK2.RPData rpData = gson.fromJson(paramStr, AppSDK2.RPData.class);

				if (rpData.origin == null) {
					rpData.origin = requestParams.getOrigin();
				}
				if (activityProxy != null) rpData.setCallerActivityProxy(activityProxy);
				else rpData.setCallerActivity(activity);

				String resp = gson.toJson(appSDK2.initOperation(operationType, rpData));
				resultLiveData.postValue(resp);
			}
		}

		@Override
		public void handleException(RuntimeException e, Object... params) {
			Logger.e("WebAppSDK", e.getMessage());
			resultLiveData.postValue(JsonObjectAdapter.GsonBuilder().create().toJson(new AppSDK2.ResponseData(ResultType.FAILURE, null)));
		}
	}


	public class processAsync extends BaseTask<Object> {
		public final MutableLiveData resultLiveData;

		public processAsync(final MutableLiveData resultLiveData) {
			this.resultLiveData = resultLiveData;
		}

		@Override
		public void doInBackground(Object... params) {
			final String fidoInJson = (String) params[0];
			jsCallback = (String) params[1];

			Gson gson = JsonObjectAdapter.GsonBuilder().create();
			FidoIn fidoIn = gson.fromJson(fidoInJson, FidoIn.class);
			//populate origin and channelBindings
			if (fidoIn.origin == null) {
				fidoIn.origin = requestParams.getOrigin();
			}
			if (fidoIn.channelBindings == null) {
				HashMap<String, String> channelBindings = new HashMap<>();
				channelBindings.put("serverEndPoint", null);
				channelBindings.put("tlsServerCertificate", null);
				channelBindings.put("cid_pubkey", null);
				channelBindings.put("tlsUnique", null);
				fidoIn.channelBindings = channelBindings;
			}

			ResultType initResult = appSDK.init(context);

			if (activityProxy != null) fidoIn.setCallerActivityProxy(activityProxy);
			else fidoIn.setCallerActivity(activity);

			FidoOut fidoOut;
			if (initResult == ResultType.SUCCESS || initResult == ResultType.ALREADY_INITIALIZED) {
				fidoOut = appSDK.process(fidoIn);
			} else {
				Logger.e("WebAppSDK", "Failed to initialize IAppSDK. Error " + initResult);
				fidoOut = new FidoOut();
				fidoOut.fidoStatus = ResultType.FAILURE;
			}
			resultLiveData.postValue(fidoOut);
		}

		@Override
		public void handleException(RuntimeException e, Object... params) {
			Logger.e("WebAppSDK", e.getMessage());
			FidoOut fidoOut = new FidoOut();
			fidoOut.fidoStatus = ResultType.FAILURE;
			resultLiveData.postValue(fidoOut);
		}
	}

	public class processV2Async extends BaseTask<Object> {
		public final MutableLiveData resultLiveData;

		public processV2Async(final MutableLiveData resultLiveData) {
			this.resultLiveData = resultLiveData;
		}

		@Override
		public void doInBackground(Object... params) {
			if (appSDK2 == null) return;

			final String paramStr = (String) params[0];
			final String paramAdtnl = (String) params[1];
			jsCallback = (String) params[2];

			Gson gson = JsonObjectAdapter.GsonBuilder().create();

			AppSDK2.RPData meta = gson.fromJson(paramStr, AppSDK2.RPData.class);
			if (meta.origin == null) meta.origin = requestParams.getOrigin();

			if (activityProxy != null) meta.setCallerActivityProxy(activityProxy);
			else meta.setCallerActivity(activity);

			String resp = gson.toJson(
					appSDK2.process(meta, paramAdtnl)
			);
			resultLiveData.postValue(resp);
		}

		@Override
		public void handleException(RuntimeException e, Object... params) {
			Logger.e("WebAppSDK", e.getMessage());
			resultLiveData.postValue(JsonObjectAdapter.GsonBuilder().create().toJson(new AppSDK2.ResponseData(ResultType.FAILURE, null)));
		}
	}


	//*******************************PUBLIC METHODS***************************//

	/**
	 * Get a string description of the ResultType enum in the current default locale
	 *
	 * @param ordinal a valid ResultType ordinal value
	 * @return the description of the ResultType in the current default locale
	 */
	@JavascriptInterface
	public String getResultType(final int ordinal) {
		ResultType r = null;
		for (ResultType v : ResultType.values()) {
			if (v.ordinal() == ordinal) {
				r = v;
				break;
			}
		}
		if (r == null) {
			r = ResultType.FAILURE;
		}
		return r.getMessage(context);
	}

	/**
	 * Init method.  Call this method in order to initialize the WebAppSDK in the webview
	 * and link the current Android activity to the Webview
	 *
	 * @param activity Android Activity of this WebView
	 * @param webView  instance of WebView using this class
	 * @deprecated use init(ActivityProxy, WebView, LifecycleOwner)
	 */
	@Deprecated
	@SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
	public void init(final Activity activity, final WebView webView) {
		if (activity == null) {
			throw new IllegalArgumentException();
		}
		this.activity = activity;
		context = activity.getApplicationContext();
		this.initOperationLiveData.observeForever((Observer<String>) this::sendOperationResult);
		this.processV2LiveData.observeForever((Observer<String>) this::sendProcessV2Result);
		this.processLiveData.observeForever((Observer<FidoOut>) this::sendFidoResult);
		init(webView);
	}


	/**
	 * Calls AppSDK2.initOperation based on the following parameters:
	 *
	 * @param opTypeStr Operation Type
	 * @param paramStr  JSON string of RPData
	 * @param callback  javascript function to update the webpage with the FIDO operation status and response
	 */
	@JavascriptInterface
	public void initOperation(final String opTypeStr, final String paramStr, final String callback) {
		if (activity == null && activityProxy == null) {
			throw new IllegalArgumentException("Init not called");
		}

		initOperationTask oTask = new initOperationTask(initOperationLiveData);
		oTask.execute(opTypeStr, paramStr, callback);
	}

	/**
	 * Calls AppSDK.process based on the following parameters:
	 *
	 * @param paramArr JSON string of a FidoIn object
	 * @param callback javascript function to update the webpage with the FIDO operation status and response
	 */
	@JavascriptInterface
	public void process(final String paramArr, final String callback) {
		if (activity == null && activityProxy == null) {
			throw new IllegalArgumentException("Init not called");
		}
		final processAsync async = new processAsync(processLiveData);
		async.execute(paramArr, callback);
	}

	/**
	 * Calls AppSDK2.process based on the following parameters:
	 *
	 * @param paramStr   JSON string of RPData
	 * @param paramAdtnl additional data passed to AppSDK2.process
	 * @param callback   javascript function to update the webpage with the operation status and response
	 */
	@JavascriptInterface
	public void process(final String paramStr, final String paramAdtnl, final String callback) {
		if (activity == null && activityProxy == null) {
			throw new IllegalArgumentException("Init not called");
		}
		final processV2Async async = new processV2Async(processV2LiveData);
		async.execute(paramStr, paramAdtnl, callback);
	}


	/**
	 * deletes the current session with the server
	 */
	@JavascriptInterface
	public void deleteSession() {
		CookieManager.getInstance().removeAllCookies(null);
	}

	public void onPageFinished(final WebView view, final String url) {
		requestParams.setOrigin(url);

		if (injectedScript == null) {
			injectedScript = WebRequestParams.readRawFile(context, "injectedappsdk");
		}

		if (injectedScript != null) {
			Logger.i("WebAppSDK", "onPageFinished (" + url + "): Inject injectedappsdk.js");
			view.evaluateJavascript(injectedScript, s -> {
			});

		}
	}


	@SuppressLint("SetJavaScriptEnabled")
	public void init(final WebView webView) {
		requestParams = new WebRequestParams();

		this.webView = webView;
		final WebSettings
				settings = this.webView.getSettings();
		settings.setJavaScriptEnabled(true);

		this.webView.addJavascriptInterface(this, "NNLAppSdk");

		this.webView.getSettings().setDomStorageEnabled(true);

		this.webView.getSettings().setAllowUniversalAccessFromFileURLs(false);

		final CookieManager
				cm = CookieManager.getInstance();
		cm.setAcceptCookie(true);
		cm.setAcceptThirdPartyCookies(webView, true);
		CookieManager.setAcceptFileSchemeCookies(true);
	}

	/**
	 * Init method using an ActivityProxy.  Operation results are delivered through LiveData objects
	 * observed on the given lifecycle owner and then passed to the webpage callback.
	 */
	@SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
	public void init(final ActivityProxy activityProxy, final WebView webView,final LifecycleOwner mLifecycleOwner) {

		if (activityProxy == null) {
			throw new IllegalArgumentException();
		}
		this.activityProxy = activityProxy;
		context = activityProxy.getApplicationContext();

		this.initOperationLiveData.observe(mLifecycleOwner, (Observer<String>) this::sendOperationResult);

		this.processV2LiveData.observe(mLifecycleOwner, (Observer<String>) this::sendProcessV2Result);
		this.processLiveData.observe(mLifecycleOwner, (Observer<FidoOut>) this::sendFidoResult);

		init(webView);
	}

}
