/*
 * Shows one suggested content item in an in-app WebView, with like, save and share menu actions
 * and one-time reading analytics. Page callbacks and URL routing in setupWebView drive
 * browsingDifferentPage, which decides whether the content menu is inflated. Successful like or
 * save toggles update the @State flags, whose setters copy the new value into content's metadata
 * and rebuild the menu. Reading time and content height are captured on page finish, and scroll
 * depth by a scroll listener. markContentAsRead reports consumption from these once, on stop or
 * when a link leaves the page.
 */
package com.meltetec.android.mcm.ui.home.master.explore.suggestedcontentdetail

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible

import com.evernote.android.state.State
import com.evernote.android.state.StateSaver
import com.google.android.material.snackbar.Snackbar
import com.google.gson.annotations.SerializedName
import com.meltetec.android.mcm.Argument
import com.meltetec.android.mcm.ParcelableArgument
import com.meltetec.android.mcm.api.value.SuggestedContent
import com.meltetec.android.mcm.data.events.getEventViewModel
import com.meltetec.android.mcm.data.events.SuggestedContentInteracted
import com.meltetec.android.mcm.flags.FlagManager
import com.meltetec.android.mcm.log.Analytics
import com.meltetec.android.mcm.mvvm.ViewModelFactory
import com.meltetec.android.mcm.ui.customtabs.CustomTabsManager
import com.meltetec.android.mcm.ui.home.R
import com.meltetec.android.mcm.ui.home.databinding.FragmentSuggestedContentDetailBinding
import com.meltetec.android.mcm.ui.home.master.explore.SuggestedContentFragment
import com.meltetec.android.mcm.ui.home.master.explore.SuggestedContentViewModel
import com.meltetec.android.mcm.util.ToolbarSetupUtils
import com.meltetec.android.mcm.util.viewBinding
import com.meltetec.android.uicomponents.utils.themeAndMakeSnackbar

import javax.inject.Inject

class SuggestedContentDetailFragment : SuggestedContentFragment() {

    /**
     * Bound from the fragment arguments in onCreate, then replaced by metadata copies whenever the
     * liked or saved flag changes.
     */
    @ParcelableArgument
    @Argument
    lateinit var content: SuggestedContent

    @Inject
    lateinit var customTabsManager: CustomTabsManager

    @Inject
    lateinit var flagManager: FlagManager

    @Inject
    lateinit var viewModel: SuggestedContentViewModel

    // Webview -- State
    @State var browsingDifferentPage = false
        set(value) {
            if (field != value) {
                activity?.invalidateOptionsMenu()
                field = value
            }
        }

    // Menu -- State
    @State var interactedWithContent = false
    /**
     * Assigning a different value copies it into content's metadata and rebuilds the menu; an
     * equal value does nothing.
     */
    @State var isContentLiked = false
        set(value) {
            if (field != value) {
                content = content.copy(metadata = content.metadata?.copy(liked = value))
                activity?.invalidateOptionsMenu()
                field = value
            }
        }

    @State var isContentSaved = false
        set(value) {
            if (field != value) {
                content = content.copy(metadata = content.metadata?.copy(saved = value))
                activity?.invalidateOptionsMenu()
                field = value
            }
        }

    // Analytics
    var readingStartTimeMillis: Long? = null
    /**
     * Largest bottom edge seen so far (scrollY plus WebView height); null until the first scroll
     * event.
     */
    var maxScrolledToY: Int? = null
    /**
     * Overwritten with the WebView's content height on every finished page load.
     */
    var contentHeight: Int? = null
    /**
     * Guards markContentAsRead so consumption is reported at most once per fragment instance.
     */
    var alreadyLoggedReadingAnalytics = false

    val binding by viewBinding(FragmentSuggestedContentDetailBinding::inflate)

    override val selectedContent: SuggestedContent
        get() = content

    override val snackbarContainer: ConstraintLayout
        get() = binding.container

    override val suggestedContentViewModel: SuggestedContentViewModel
        get() = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments must be bound first, because injection and the flag assignments below read
        // them.
        SuggestedContentDetailFragment_Arguments.bind(this)
        SuggestedContentDetailComponent.INITIALIZER(this)
            .inject(this)
        StateSaver.restoreInstanceState(this, savedInstanceState)
        viewModel = ViewModelFactory.createAndAttachToFragment(this, viewModel)
        // These go through the setters, so the flags are taken from the content argument after the
        // StateSaver restore above.
        isContentLiked = content.isLiked()
        isContentSaved = content.isSaved()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val toolbar = binding.toolbarSCD
        // Setting up Toolbar
        ToolbarSetupUtils.setupToolbar(this, toolbar, "", true)

        setupWebView()
        setHasOptionsMenu(true)
        // On recreation the page is not reloaded; onViewStateRestored restores the WebView's own
        // saved history instead.
        if (savedInstanceState == null) {
            binding.webView.loadUrl(content.url, mobileHeader())
        }
    }

    override fun onStart() {
        super.onStart()
        customTabsManager.bindCustomTabsService(activity)
    }

    override fun onStop() {
        // Runs before super.onStop so reading is reported while the fragment is still leaving the
        // screen.
        markContentAsRead()
        super.onStop()
        customTabsManager.unbindCustomTabsService(activity)
    }

    /**
     * Back first walks the WebView's history; only when there is none does it notify listeners of
     * a like or save interaction and defer to the parent.
     */
    override fun onBackPressed(): Boolean {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
            return true
        }
        if (interactedWithContent) {
            getEventViewModel().suggestedContentInteractedLiveData.value = SuggestedContentInteracted()
        }
        return super.onBackPressed()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Pages reached by in-app navigation, and content flagged isMailchimpPresentsContent, show
        // no like, save or share items.
        if (!browsingDifferentPage && !content.isMailchimpPresentsContent) {
            inflater.inflate(R.menu.menu_suggested_content, menu)
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        renderContentMenuOptions(menu)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        if (savedInstanceState != null) {
            binding.webView.restoreState(savedInstanceState)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        StateSaver.saveInstanceState(this, outState)
        binding.webView.saveState(outState)
    }

    /**
     * Items are looked up with safe calls because the content menu may not be inflated; share is
     * hidden when shareIntent returns null.
     */
    fun renderContentMenuOptions(menu: Menu) {
        val saveIconId =
            if (isContentSaved) {
                R.drawable.ic_save_filled_pressable
            } else {
                R.drawable.ic_save_unfilled_pressable
            }
        menu.findItem(R.id.explore_save_suggested_content)?.setIcon(saveIconId)

        val likeIconId =
            if (isContentLiked) {
                R.drawable.ic_like_filled_pressable
            } else {
                R.drawable.ic_like_unfilled_pressable
            }
        menu.findItem(R.id.explore_like_suggested_content)?.setIcon(likeIconId)

        menu.findItem(R.id.explore_share_suggested_content)
            ?.isVisible = shareIntent() != null
    }

    fun startRecordingReadingTime() {
        if (readingStartTimeMillis == null) {
            readingStartTimeMillis = System.currentTimeMillis()
        }
    }

    fun startRecordingAmountRead(contentHeight: Int?) {
        this.contentHeight = contentHeight
    }

    /**
     * Needs a start time and a content height, both set on page finish. If no scroll was recorded,
     * the flagged content type is treated as read from the top (0), while other content returns
     * without reporting and can report on a later call.
     */
    fun markContentAsRead() {
        if (!alreadyLoggedReadingAnalytics && readingStartTimeMillis != null && contentHeight != null) {
            // Only log if we were able to render
            // For mailchimp presents content, but no maxScrolledToY, it is set to zero as user opened and closed before scrolling
            if (content.isMailchimpPresentsContent && maxScrolledToY == null) {
                maxScrolledToY = 0
            } else if (maxScrolledToY == null) {
                return
            }

            // Report the content type by its serialized name when it has one
            val type = selectedContent.type
            // Reads the @SerializedName value of the enum constant by reflection, falling back to
            // the constant's name when it carries no such annotation.
            val typeName = type.declaringJavaClass.getField(type.name)
                .getAnnotation(SerializedName::class.java)?.value ?: type.name
            Analytics.suggestedContentConsumed(
                typeName,
                CONTENT_DETAIL
            )
            viewModel.markSuggestedContentRead(content)
            alreadyLoggedReadingAnalytics = true
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    fun setupWebView() {
        binding.webView.webViewClient = object : WebViewClient() {

            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                // Callbacks can arrive after the view is gone; the block runs only when ifBound
                // yields the binding.
                ifBound { binding }?.let { targetView ->
                    targetView.progressBar.isInvisible = true
                    startRecordingReadingTime()
                    startRecordingAmountRead(targetView.webView.contentHeight)

                    // Returning to the exact content URL re-enables the content menu.
                    if (content.url == url) {
                        browsingDifferentPage = false
                    }
                }
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                ifBound { binding }?.let { targetView ->
                    targetView.progressBar.isVisible = true
                }
            }

            override fun doUpdateVisitedHistory(view: WebView?, url: String, isReload: Boolean) {
                super.doUpdateVisitedHistory(view, url, isReload)
                // For flagged content, history changes alone decide whether the user is on another
                // page, compared by path only.
                if (content.isMailchimpPresentsContent) {
                    browsingDifferentPage = !isSameAsContentUrl(url)
                }
            }

            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                val url = request.url
                val strUrl = url.toString()
                val host = url.host.orEmpty()

                when {
                    host.endsWith(MAILCHIMP_ADMIN_ROOT) ||
                        host.endsWith(MAILCHIMP_LOGIN_ROOT) -> {
                        // Mobile clients should not be able to browse admin nor login
                    }
                    host == MAILCHIMP_ROOT || host.endsWith(".$MAILCHIMP_ROOT") -> {
                        // Only flagged content may navigate freely within its own path; every
                        // other in-domain link is reloaded with the header and counts as leaving
                        // the content.
                        if (content.isMailchimpPresentsContent && isSameAsContentUrl(strUrl)) {
                            // Allow for webview browsing to continue
                            return false
                        }
                        browsingDifferentPage = true
                        view.loadUrl(strUrl, mobileHeader())
                        markContentAsRead()
                    }
                    else -> {
                        customTabsManager.launchUrl(activity, strUrl)
                        markContentAsRead()
                    }
                }
                return true
            }
        }

        ifBound { binding }?.let { targetView ->
            targetView.webView.setOnScrollChangeListener { _, _, scrollY, _, _ ->
                val bottomOfView = scrollY + targetView.webView.height
                if (bottomOfView > (maxScrolledToY ?: 0)) {
                    maxScrolledToY = bottomOfView
                }
            }
            targetView.webView.settings.javaScriptEnabled = true
            // Enable dom storage
            targetView.webView.settings.domStorageEnabled = true
        }
    }

    /**
     * Added to every load this fragment starts itself, both the initial URL and in-domain links.
     */
    fun mobileHeader() = hashMapOf("X-Plums-Mobile" to "1")

    /**
     * Compares paths only, ignoring scheme, host and query. Example: ".../a/b/" and ".../a/b?x=1"
     * both reduce to "/a/b" and match; two null paths also match.
     */
    fun isSameAsContentUrl(url: String): Boolean {
        val urlPath = Uri.parse(url).path
        val contentUrl = Uri.parse(content.url).path
        return urlPath.removeTrailingSlash() == contentUrl.removeTrailingSlash()
    }

    /**
     * Removes at most one trailing slash, so "/a//" becomes "/a/".
     */
    private fun String?.removeTrailingSlash(): String? =
        if (this?.endsWith("/") == true) {
            dropLast(1)
        } else {
            this
        }

    override val analyticsSource: String = CONTENT_DETAIL

    /**
     * The detail screen always shows a single item, so there is no selection to clear and no list
     * to refresh.
     */
    override fun deselectSuggestedContent() { /* no-op */ }

    override fun refreshData() { /* no-op */ }

    /**
     * wasLiking is the state after the toggle, so it becomes the new flag value directly.
     */
    override fun onSuccessfulToggleLike(wasLiking: Boolean) {
        super.onSuccessfulToggleLike(wasLiking)
        isContentLiked = wasLiking
        interactedWithContent = true
    }

    override fun onSuccessfulToggleSave(wasSaving: Boolean) {
        super.onSuccessfulToggleSave(wasSaving)
        isContentSaved = wasSaving
        interactedWithContent = true
    }

    override fun onShareContentClick() {
        super.onShareContentClick()
        // A null intent means the item cannot be shared; a long snackbar reports the error
        // instead.
        val shareIntent = shareIntent()
        if (shareIntent == null) {
            themeAndMakeSnackbar(snackbarContainer,
                R.string.explore_content_share_error,
                Snackbar.LENGTH_LONG
            ).show()
        } else {
            startActivity(shareIntent)
        }
    }

    companion object {
        private const val CONTENT_DETAIL = "content_detail"
        private const val MAILCHIMP_ROOT = "meltetec.com"
        private const val MAILCHIMP_ADMIN_ROOT = "admin.$MAILCHIMP_ROOT"
        private const val MAILCHIMP_LOGIN_ROOT = "login.$MAILCHIMP_ROOT"
    }
}
