/*
 * Shows a url in a WebView that is built in code. onCreate binds the annotated fields first, then
 * injects, then requests an options menu only when selectOptionItemLabel is set. Tapping that item
 * posts previewData through the shared event view model, but only if it is a Template, then pops
 * back. onViewCreated sets up the toolbar and the subtitle row. It then attaches a WebView whose
 * client blocks link navigation unless allowLinkClicking is true, and which shows the progress bar
 * while a page loads.
 */
package com.meltetec.android.mcm.ui.webview

import android.graphics.Bitmap
import android.os.Bundle
import android.os.Parcelable
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.meltetec.android.mcm.Argument
import com.meltetec.android.mcm.ParcelableArgument
import com.meltetec.android.mcm.Path
import com.meltetec.android.mcm.api.value.Template
import com.meltetec.android.mcm.data.events.TemplateSelected
import com.meltetec.android.mcm.data.events.getEventViewModel
import com.meltetec.android.mcm.databinding.FragmentWebViewBinding
import com.meltetec.android.mcm.navigator.FeatureNavigator
import com.meltetec.android.mcm.ui.home.master.campaigns.selectnunicampaigntemplate.SelectCampaignTemplateComponent
import com.meltetec.android.mcm.util.BaseFragment
import com.meltetec.android.mcm.util.ToolbarSetupUtils
import com.meltetec.android.mcm.util.viewBinding
import javax.inject.Inject

/**
 * Shows one url in a WebView. The selectable preview adds a toolbar item that hands previewData
 * (a template) back to the target screen; without allowLinkClicking, taps on links go nowhere.
 */
class WebViewFragment : BaseFragment() {

    @Inject
    lateinit var featureNavigator: FeatureNavigator

    @Argument
    lateinit var url: String

    @Argument("SelectablePreview", "PreviewCampaign", "SupportSelection")
    @JvmField var title: String? = null

    @Argument("SelectablePreview")
    @JvmField var subtitle: String? = null

    @Argument("SelectablePreview")
    @JvmField var selectOptionItemLabel: String? = null

    /**
     * 0 means no custom up icon; onViewCreated then uses the default up button.
     */
    @Argument("SelectablePreview", "PreviewCampaign")
    @JvmField var upButtonRes: Int = 0

    /**
     * Defaults to true, so links can be followed unless an argument turns it off.
     */
    @Argument("NuniTemplateSelection", "SelectablePreview", "SupportSelection")
    @JvmField var allowLinkClicking: Boolean = true

    @Argument("SelectablePreview")
    @ParcelableArgument
    @JvmField var previewData: Parcelable? = null

    @Path
    @JvmField var path: String? = null

    private val binding by viewBinding(FragmentWebViewBinding::inflate)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs first so its values on the annotated fields are in place before setHasOptionsMenu
        // reads selectOptionItemLabel and before onViewCreated reads the rest.
        WebViewFragment_Arguments.bind(this)
        SelectCampaignTemplateComponent.INITIALIZER(this).inject(this)
        // A null label means no menu, and onCreateOptionsMenu then adds nothing.
        setHasOptionsMenu(selectOptionItemLabel != null)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        selectOptionItemLabel?.let { label ->
            menu.add(label)
                .setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS)
                .setOnMenuItemClickListener {
                    (previewData as? Template)?.let {
                        // If previewData is null or not a Template, nothing is posted, but the
                        // screen still pops.
                        getEventViewModel().templateSelectedLiveData.value = TemplateSelected(it)
                    }
                    featureNavigator.popToTargetFragmentOrRoot(this)
                    // Returning true marks the click as handled.
                    true
                }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A non-zero resource gives a custom up icon; 0 falls back to the standard up arrow.
        if (upButtonRes != 0) {
            ToolbarSetupUtils.setupToolbar(this, binding.toolbar, title, upButtonRes)
        } else {
            ToolbarSetupUtils.setupToolbar(this, binding.toolbar, title, true)
        }
        binding.subtitleTextView.text = subtitle
        // Only null hides the row; an empty subtitle still shows it.
        binding.subtitleLinearLayout.visibility = if (subtitle == null) View.GONE else View.VISIBLE
        // The text view copies its container's visibility so both show or hide together.
        binding.subtitleTextView.visibility = binding.subtitleLinearLayout.visibility

        // Each new view gets its own WebView, added to frameLayout below, which is why there is no
        // WebView in the layout.
        val webView = WebView(requireContext())
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = object : WebViewClient() {
            // Returning true cancels the navigation. So with allowLinkClicking false, tapped links
            // go nowhere, while the loadUrl call below still loads, since it does not pass through
            // this callback.
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
                !allowLinkClicking

            override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                // The bar shows from the start of each page load until onPageFinished hides it.
                binding.progressBar.visibility = View.VISIBLE
            }

            override fun onPageFinished(view: WebView, url: String?) {
                binding.progressBar.visibility = View.GONE
            }
        }
        binding.frameLayout.addView(
            webView,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        // url is lateinit, so reading it before it is bound throws
        // UninitializedPropertyAccessException.
        webView.loadUrl(url)
    }
}
