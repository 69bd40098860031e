/*
 * WebView container for the web content editor, with a toolbar and an upload-progress overlay. The
 * back press is handed to the page through JavaScript, and file uploads show a scrim together with
 * a progress dialog.
 */
package com.meltetec.android.mcm.ui.neapolitan

import android.content.Context
import android.view.LayoutInflater
import android.webkit.WebView
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.databinding.ViewNeapolitanWebViewContainerBinding
import com.meltetec.android.mcm.ui.customview.OneShotProgressDialog
import com.meltetec.android.mcm.util.preloadwebview.PreloadWebViewContainer
import com.meltetec.android.uicomponents.utils.visibleElseGone
import com.meltetec.android.uicomponents.toolbars.NeapolitanToolbar

class NeapolitanWebViewContainer(context: Context) : PreloadWebViewContainer(context) {

    private var progressDialog = OneShotProgressDialog(context)

    private val binding = ViewNeapolitanWebViewContainerBinding.inflate(LayoutInflater.from(context), this)

    override fun webView(): WebView = binding.nwvcWebView

    /**
     * Asks the page to handle back navigation; always returns false, without waiting for the
     * script's result.
     */
    override fun onBackPressed(): Boolean {
        webView().evaluateJavascript("window.app.nativeEvents.backNavigate();", null)
        return false
    }

    fun neapolitanToolbar() = binding.nwvcNeapolitanToolbar

    /**
     * Keeps the scrim and the dialog in step: true shows both with the uploading message, and
     * false hides both.
     */
    fun setFileUploadProgress(progressVisible: Boolean) {
        binding.nwvcProgressScrim.visibleElseGone(progressVisible)
        if (progressVisible) {
            progressDialog.display(R.string.content_manager_file_uploading_progress_dialog_message)
        } else {
            progressDialog.hide()
        }
    }
}
