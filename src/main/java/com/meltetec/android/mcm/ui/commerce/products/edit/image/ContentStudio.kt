/*
 * Hosts a web-based content picker in a WebView and hands its outcome back through navigation. The
 * mediator renders according to the view model's state. In the web view state it shows the
 * WebView, and the WebView's JavaScript bridge reports a chosen content id to the view model. Once
 * the view model resolves that id to a URL, the screen stores the URL in the previous back stack
 * entry under "ImageUrl" and pops. If the lookup fails, it shows a snackbar and pops instead. Each
 * bridge listener handles one event and then disposes of its own subscription.
 */
package com.meltetec.android.mcm.ui.commerce.products.edit.image

import android.annotation.SuppressLint
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.viewinterop.AndroidView
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import com.google.gson.Gson
import com.meltetec.android.mcm.ui.commerce.arch.ScreenMediator
import com.meltetec.android.mcm.ui.commerce.arch.ScreenRoute
import com.meltetec.android.mcm.ui.commerceproducts.R
import com.meltetec.android.mcm.ui.contentstudio.ContentStudioJavascriptBridge
import com.meltetec.android.mcm.util.javascript.MessageResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

object ContentStudio {

    /**
     * The route string must match the one passed to navigate in navToContentStudio, or navigation
     * will not find this screen.
     */
    val navigation = ScreenRoute("contentStudio")

    internal fun NavController.navToContentStudio() = navigate("contentStudio")

    fun mediator(viewModel: ContentStudioViewModel, navController: NavHostController): ScreenMediator {

        return ScreenMediator { screenState ->
            val bridge = ContentStudioJavascriptBridge(viewModel.gson)

            when (val contentStudioState = viewModel.uiState.collectAsState().value) {

                is ContentStudioState.ContentStudioWebView -> {
                    // A content id reported by the page starts the file lookup, which moves the
                    // state away from the web view.
                    Screen(viewModel.dataCenter, viewModel.token, bridge) { contentId ->
                        viewModel.onContentSelected(contentId)
                    }
                }

                is ContentStudioState.NavigateBackAfterEdit -> {
                    // The constant key launches this effect once while the state stays in
                    // composition, so the URL is handed back and the stack is popped once.
                    LaunchedEffect("completed") {
                        val prevEntry = navController.previousBackStackEntry
                        // If there is no previous entry, the URL is dropped but the pop still
                        // happens.
                        prevEntry?.savedStateHandle?.set("ImageUrl", contentStudioState.contentUrl)
                        navController.popBackStack()
                    }
                }

                is ContentStudioState.SelectionFailed -> {
                    // The error itself is not shown; every failure gets the same generic message.
                    LaunchedEffect("failed") {
                        screenState.showSnackbar(R.string.image_upload_generic_error)
                        navController.popBackStack()
                    }
                }
            }
        }
    }

    @Composable
    @SuppressLint("SetJavaScriptEnabled")
    internal fun Screen(
        dataCenter: String,
        token: String,
        bridge: ContentStudioJavascriptBridge,
        onContentIdSelected: (String) -> Unit
    ) {
        AndroidView(
            modifier = Modifier.testTag("ContentStudioWebView"),
            factory = { context ->
                WebView(context).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    clearCache(true)
                    webViewClient = ContentStudioWebViewClient()
                    settings.apply {
                        javaScriptEnabled = true
                    }
                    // The page opens through the login endpoint with the account's token and a
                    // path, so the user arrives already signed in.
                    loadUrl("https://$dataCenter.admin.meltetec.com/login/oauth?oauth_token=$token&path=%2Fmobile-content")
                    settings.builtInZoomControls = true
                    settings.displayZoomControls = false
                    // Page scripts reach the bridge under the name "Android".
                    addJavascriptInterface(bridge, "Android")
                    initBridgeListeners(this, bridge, onContentIdSelected)
                }
            }
        )
    }

    /**
     * We can use RxJava to observe streaming events that are posted from Javascript and subsequently respond to them.
     * Each subscription handles a single event and is disposed afterwards.
     */
    fun initBridgeListeners(webView: WebView, bridge: ContentStudioJavascriptBridge, onContentIdSelected: (String)-> Unit) {
        // The variable is declared before it is assigned so the lambda can dispose of its own
        // subscription after the first event.
        var idJob: Disposable? = null
        idJob = bridge.idResponseStream()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { idResponse ->
                val messageResponse = MessageResponse(idResponse.id, MessageResponse.Data("3"))
                val messageOutput = Gson().toJson(messageResponse, MessageResponse::class.java)
                // The serialized JSON object is inserted as the single argument of the page's
                // messageResponse call.
                val javascriptForMessageResponse = String.format("window.app.nativeEvents.messageResponse(%s);", messageOutput)
                webView.evaluateJavascript(javascriptForMessageResponse, null)
                // After the first reply the subscription ends, so later id requests get no answer.
                idJob?.dispose()
            }

        var selectionJob: Disposable? = null
        selectionJob = bridge.didSelectContentStream()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { contentIdResponse ->
                onContentIdSelected(contentIdResponse.contentId)
                // Only the first selection is forwarded; later selections in the page are ignored.
                selectionJob?.dispose()
            }
    }

    class ContentStudioWebViewClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            // A null request becomes the text "null", which goes to default handling; any URL
            // containing "oauth" is kept from loading in the WebView.
            return if (request?.url.toString().contains("oauth")) {
                true
            } else {
                super.shouldOverrideUrlLoading(view, request)
            }
        }
    }
}
