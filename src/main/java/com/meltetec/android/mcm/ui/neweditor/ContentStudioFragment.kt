/*
 * Hosts a WebView that opens the admin mobile-content page, logged in with the current account's
 * datacenter and token, and links it to native code in both directions. Page events come in
 * through a JavaScript bridge exposed as "Android" and go out to an Rx subject, to the toolbar or
 * back to the page as reply scripts. Toolbar clicks drive the page through evaluateJavascript. The
 * page's file chooser (only when allowUploads is set) and the toolbar's upload button open a
 * multi-image picker and pass the chosen URIs to an upload activity. That activity's progress and
 * result come back as local broadcasts, and which receiver is registered depends on the lifecycle
 * state.
 */
package com.meltetec.android.mcm.ui.neweditor

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.meltetec.android.mcm.Argument
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.api.value.MCMAccount
import com.meltetec.android.mcm.databinding.FragmentContentStudioBinding
import com.meltetec.android.mcm.navigator.FileUploadEntryPoint
import com.meltetec.android.mcm.ui.contentstudio.ContentStudioJavascriptBridge
import com.meltetec.android.mcm.ui.upload.FileUploadActivity_Extras
import com.meltetec.android.mcm.ui.upload.FileUploadConstants
import com.meltetec.android.mcm.ui.upload.FileUploadResult
import com.meltetec.android.mcm.util.BaseFragment
import com.meltetec.android.mcm.util.ImplicitIntentHelper
import com.meltetec.android.mcm.util.javascript.ContentIdResponse
import com.meltetec.android.mcm.util.javascript.MessageResponse
import com.meltetec.android.mcm.util.viewBinding
import com.meltetec.android.mcm.util.webclient.ContentStudioWebViewClient
import com.meltetec.android.uicomponents.utils.themeAndMakeSnackbar
import com.meltetec.android.uicomponents.utils.visibleElseGone
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import rx.subjects.PublishSubject

class ContentStudioFragment : BaseFragment() {

    /**
     * Filled from the fragment arguments by ContentStudioFragment_Arguments.bind in onCreate.
     * Until that call it reads false, so nothing may check it earlier.
     */
    @Argument
    @JvmField
    var allowUploads: Boolean = false

    /**
     * Assigned in onCreate, so every lifecycle callback that registers or unregisters receivers
     * must run after that.
     */
    lateinit var broadcastManager: LocalBroadcastManager

    @Inject
    lateinit var currentAccount: MCMAccount

    @Inject
    lateinit var gson: Gson

    /**
     * Built lazily so that it is first read in onViewCreated, after injection has set
     * currentAccount. Reading it before onCreate would hit an uninitialized lateinit. The path
     * query is URL-encoded: "%2Fmobile-content" decodes to "/mobile-content".
     */
    private val url by lazy {
        "https://${currentAccount.datacenter()}.admin.meltetec.com/login/oauth?oauth_token=" +
            "${currentAccount.token()}&path=%2Fmobile-content"
    }

    /**
     * Relays content picks from the page to outside subscribers, always on the main thread because
     * of observeOn in setContentStudioListeners.
     */
    val didSelectContentSubject: PublishSubject<ContentIdResponse> = PublishSubject.create<ContentIdResponse>()

    private val binding: FragmentContentStudioBinding by viewBinding(FragmentContentStudioBinding::inflate)

    /**
     * This same value builds both intent filters' actions and is passed to the upload activity
     * started by getContentHandler.
     */
    private val fileUploadEntryPoint = FileUploadEntryPoint.QUICK_ACTIONS

    private var uploadCompleteIntentFilter = IntentFilter(
        FileUploadConstants.getUploadFinishedIntentAction(fileUploadEntryPoint),
    )

    private var uploadProgressIntentFilter = IntentFilter(
        FileUploadConstants.getFileFetchedIntentAction(fileUploadEntryPoint),
    )

    /**
     * Registered as a field initializer because AndroidX requires result launchers to be
     * registered before the fragment reaches the CREATED state. A cancelled or empty pick yields
     * an empty list and starts nothing.
     */
    private val getContentHandler = registerForActivityResult(
        ActivityResultContracts.GetMultipleContents(),
    ) { uris ->
        if (uris.isNotEmpty()) {
            startActivity(
                FileUploadActivity_Extras.newIntent(
                    requireContext(),
                    ArrayList(uris),
                    true,
                    fileUploadEntryPoint,
                ),
            )
        }
    }

    private val contentStudioWebChromeClient = object : WebChromeClient() {
        override fun onShowFileChooser(
            webView: WebView?,
            filePathCallback: ValueCallback<Array<Uri>>?,
            fileChooserParams: FileChooserParams?,
        ): Boolean {
            // Returning true tells the WebView the chooser request is handled. The picked images
            // go to the upload activity rather than to filePathCallback. Returning false lets the
            // WebView treat the request as unhandled.
            return if (allowUploads) {
                launchImageChooser()
                true
            } else {
                false
            }
        }
    }

    private val fileUploadCompleteReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // The extra is cast straight to FileUploadResult with no fallback for a missing value.
            val result = intent.getSerializableExtra("FileUploadActivity.Extra.UploadFileResult")
                as FileUploadResult

            onFileUploadFinished(result)
        }
    }

    private val fileUploadInProgressReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Every fetched-file broadcast shows the progress bar and an uploading snackbar.
            // onFileUploadFinished hides the bar again.
            binding.progressBarCSF.visibleElseGone(true)
            themeAndMakeSnackbar(binding.root,
                R.string.content_studio_uploading,
                Snackbar.LENGTH_SHORT,
            ).show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are bound before injection, and both happen before allowUploads or the
        // injected fields are read below.
        ContentStudioFragment_Arguments.bind(this)
        ContentStudioComponent.INITIALIZER.invoke(this).inject(this)

        broadcastManager = LocalBroadcastManager.getInstance(requireContext())
        // Listening for progress from creation catches fetch broadcasts that arrive before the
        // first onStart, which swaps this receiver out.
        if (allowUploads) {
            broadcastManager.registerReceiver(
                fileUploadInProgressReceiver,
                uploadProgressIntentFilter,
            )
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            // The client is handed the progress bar, and refreshContentStudio shows the bar before
            // reloading.
            webViewCSF.webViewClient = ContentStudioWebViewClient(progressBarCSF)
            webViewCSF.settings.javaScriptEnabled = true
            webViewCSF.loadUrl(url)
            val bridge = ContentStudioJavascriptBridge(gson)

            webViewCSF.settings.builtInZoomControls = true
            webViewCSF.settings.displayZoomControls = false
            webViewCSF.webChromeClient = contentStudioWebChromeClient
            // Passing true clears the disk cache as well as the memory cache.
            webViewCSF.clearCache(true)

            // Page scripts reach the bridge as window.Android. Its streams are subscribed right
            // after this.
            webViewCSF.addJavascriptInterface(bridge, "Android")

            setContentStudioListeners(bridge)

            toolbarCSF.showUploadOptions = allowUploads
        }
    }

    // While started, listen for upload results; otherwise listen for upload progress.
    override fun onStart() {
        super.onStart()
        broadcastManager.apply {
            // Unregistering before registering keeps exactly one of the two receivers active.
            // onStop reverses the swap.
            unregisterReceiver(fileUploadInProgressReceiver)
            registerReceiver(fileUploadCompleteReceiver, uploadCompleteIntentFilter)
        }
    }

    override fun onStop() {
        super.onStop()
        broadcastManager.apply {
            unregisterReceiver(fileUploadCompleteReceiver)
            registerReceiver(fileUploadInProgressReceiver, uploadProgressIntentFilter)
        }
    }

    override fun onDestroy() {
        broadcastManager.apply {
            // Only the progress receiver is removed here, because onStop has already swapped the
            // completion receiver out for it.
            unregisterReceiver(fileUploadInProgressReceiver)
        }
        super.onDestroy()
    }

    /**
     * Resizes the window when the keyboard opens, instead of panning it.
     */
    override fun inputMode(): Int = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE

    @SuppressLint("CheckResult")
    private fun setContentStudioListeners(bridge: ContentStudioJavascriptBridge) {
        // Bridge methods are called from JavaScript off the main thread, so each stream is moved
        // to the main thread before it touches views. Every subscription ends when the view is
        // destroyed, which keeps handlers from using a binding that is gone.
        bridge.didSelectContentStream()
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindUntilDestroyView2())
            .subscribe {
                didSelectContentSubject.onNext(it)
            }

        bridge.idResponseStream()
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindUntilDestroyView2())
            .subscribe {
                // Answers each id request by calling the page's messageResponse with a JSON
                // MessageResponse that carries the request's id. For example, JSON {"id":…}
                // becomes window.app.nativeEvents.messageResponse({"id":…});.
                val data = MessageResponse.Data("3")
                val messageResponse = MessageResponse(it.id, data)
                val json = gson.toJson(messageResponse, MessageResponse::class.java)
                val js = "window.app.nativeEvents.messageResponse(%s);".format(json)
                binding.webViewCSF.evaluateJavascript(js, null)
            }

        bridge.didChangeContentSourceStream()
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindUntilDestroyView2())
            .subscribe {
                // Mirrors the page's chosen content source in the toolbar, including whether its
                // folder option is shown.
                binding.toolbarCSF.onContentSourceSelected(it.source, it.showFolderOption)
            }

        bridge.didDismissContentSourceSheetStream()
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindUntilDestroyView2())
            .subscribe {
                binding.toolbarCSF.onContentSourceSheetDismissed()
            }

        binding.toolbarCSF.dropdownClicked()
            .compose(bindUntilDestroyView2())
            .subscribe {
                // Asks the page to open its content-source sheet. The page reports dismissal
                // through didDismissContentSourceSheetStream.
                binding.webViewCSF.evaluateJavascript("window.app.nativeEvents.openContentSource()", null)
            }

        binding.toolbarCSF.foldersClicked()
            .compose(bindUntilDestroyView2())
            .subscribe {
                binding.webViewCSF.evaluateJavascript("window.app.nativeEvents.openContentFolder()", null)
            }

        binding.toolbarCSF.uploadClicked()
            .compose(bindUntilDestroyView2())
            .subscribe {
                // This path does not check allowUploads; the toolbar only shows upload options
                // when it is set.
                launchImageChooser()
            }
    }

    private fun launchImageChooser() {
        // Checks that some app can handle an image-pick intent before launching, so a device
        // without one gets a snackbar instead of a failed launch.
        if (ImplicitIntentHelper.imagePickerIntent(requireContext()) !== null) {
            getContentHandler.launch("image/*")
        } else {
            themeAndMakeSnackbar(binding.root, R.string.content_studio_no_image_picker, Snackbar.LENGTH_LONG).show()
        }
    }

    fun refreshContentStudio() {
        // Shows the progress bar first so the reload is visible while the page loads again.
        binding.progressBarCSF.visibleElseGone(true)
        binding.webViewCSF.reload()
    }

    private fun showFileUploadGenericError() {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.content_studio_file_upload_error_title)
            .setMessage(R.string.content_studio_file_upload_error_message)
            .setPositiveButton(R.string.content_studio_file_upload_error_positive) { _, _ -> }
            .show()
    }

    private fun onFileUploadFinished(result: FileUploadResult) {
        with(binding) {
            // The bar is hidden for every result. Any value other than SUCCESS or FAILURE shows
            // nothing further.
            progressBarCSF.visibleElseGone(false)
            when (result) {
                FileUploadResult.SUCCESS -> {
                    themeAndMakeSnackbar(root, R.string.content_studio_upload_successful, Snackbar.LENGTH_SHORT).show()
                    // On success the page is reloaded so it can show the new upload.
                    refreshContentStudio()
                }
                FileUploadResult.FAILURE -> showFileUploadGenericError()
                else -> {}
            }
        }
    }
}
