/*
 * Shows a preview of a resend campaign for one of four shortcut types, picked from the navigation
 * path, and lets the user either resend it or replicate and edit it. onCreate binds the arguments,
 * injects dependencies, picks the shortcut type and starts the view model's initial load. The
 * three ResourceView factories return the views that render the preview, resend and edit results.
 * The preview sits in a WebView under a bottom sheet. Hiding the sheet exposes the preview, and
 * collapsing it brings back the details and the app bar; tearDownBottomSheet detaches the sheet
 * callback when the view is destroyed.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.resendcampaign

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.Toast

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.jakewharton.rxbinding.view.RxView
import com.meltetec.android.mcm.Argument
import com.meltetec.android.mcm.Path
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.analytics.BaseGeneratedAnalytics
import com.meltetec.android.mcm.api.value.PreviewType
import com.meltetec.android.mcm.api.value.ResendShortcuts
import com.meltetec.android.mcm.data.events.getEventViewModel
import com.meltetec.android.mcm.data.events.subscribeToEvents
import com.meltetec.android.mcm.log.Analytics
import com.meltetec.android.mcm.mvvm.ResourceView
import com.meltetec.android.mcm.mvvm.RetryResourceView
import com.meltetec.android.mcm.mvvm.SnackbarResourceView
import com.meltetec.android.mcm.mvvm.ViewModelFactory
import com.meltetec.android.mcm.navigator.FeatureNavigator
import com.meltetec.android.mcm.ui.customtabs.CustomTabsManager
import com.meltetec.android.mcm.ui.customview.OneShotProgressDialog
import com.meltetec.android.mcm.ui.home.detail.campaign.FadeInWebViewClient
import com.meltetec.android.mcm.ui.home.detail.campaign.databinding.FragmentResendCampaignBinding
import com.meltetec.android.mcm.util.BaseFragment
import com.meltetec.android.mcm.util.ToolbarSetupUtils
import com.meltetec.android.mcm.util.UrlUtils
import com.meltetec.android.mcm.util.viewBinding
import com.meltetec.android.uicomponents.utils.visibleElseGone

import java.io.UnsupportedEncodingException
import java.net.URLEncoder

import javax.inject.Inject

import timber.log.Timber

class ResendCampaignFragment : BaseFragment() {
    val binding: FragmentResendCampaignBinding by viewBinding(FragmentResendCampaignBinding::inflate)

    /**
     * Used in every load, resend and edit request the fragment makes.
     */
    @field:Argument("All\$Paths", "Notification", "SuggestedAction") lateinit var campaignId: String
    // argument required for New Subscribers:
    @field:Argument("ResendToNewSubscribers") lateinit var listId: String
    // argument required for New Subscribers:
    @field:Argument("ResendToNewSubscribers") lateinit var timeStamp: String
    /**
     * Read only when the preview item is a ResendNewSubscribersUiItem, where it is passed into the
     * body text.
     */
    @field:Argument("ResendToNewSubscribers") lateinit var audienceName: String
    /**
     * Passed to the opened and completed recommendation analytics, and its name to the
     * suggested-action event.
     */
    @field:Argument("All\$Paths", "Notification", "SuggestedAction") lateinit var source: BaseGeneratedAnalytics.RecommendationSource
    /**
     * Picks the shortcut type in onCreate, and is also compared with "Notification",
     * "SuggestedAction" and "ResendToNewSubscribers" to gate behaviour elsewhere.
     */
    @field:Path lateinit var path: String
    /**
     * Set once in onCreate and never reassigned; every when over it in this class covers all four
     * values.
     */
    private lateinit var shortcutType: ResendShortcuts

    @Inject
    lateinit var viewModel: ResendCampaignViewModel

    @Inject
    lateinit var navigator: FeatureNavigator

    @Inject
    lateinit var customTabsManager: CustomTabsManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments must be bound first, because path, campaignId, listId and timeStamp are read
        // in the steps below.
        ResendCampaignFragment_Arguments.bind(this@ResendCampaignFragment)
        // Injection must come before the viewModel, navigator and customTabsManager fields are
        // touched.
        ResendCampaignComponent.INITIALIZER(this).inject(this)
        //grab correct shortcut type based on path
        shortcutType = when(path) {
            "ResendToNewSubscribers" -> ResendShortcuts.RSTNS
            "ResendToNonClickers" -> ResendShortcuts.RSTNC
            "ResendToNonPurchasers" -> ResendShortcuts.RSTNP
            //default back to non-openers
            else -> ResendShortcuts.RSTNO
        }
        // Replaces the injected instance with one attached to this fragment; this has to happen
        // before initialLoad is called on it.
        viewModel = ViewModelFactory.createAndAttachToFragment(this, viewModel)
        //set view model data based on shortcut type
        when(shortcutType){
            // Only RSTNS passes listId and timeStamp, so those lateinit fields are read only on
            // that path. For example, path "ResendToNonClickers" gives RSTNC, which leads to
            // initialLoad(campaignId, RSTNC, null, null).
            ResendShortcuts.RSTNO, ResendShortcuts.RSTNC, ResendShortcuts.RSTNP ->
                viewModel.initialLoad(campaignId, shortcutType, null, null)
            ResendShortcuts.RSTNS ->
                viewModel.initialLoad(campaignId, shortcutType, listId, timeStamp)
        }
        // Logs the opened event only on first creation, not when the fragment is recreated from
        // saved state.
        if (savedInstanceState == null) {
            val recommendation = when (shortcutType) {
                ResendShortcuts.RSTNO -> BaseGeneratedAnalytics.Recommendation.RESEND_TO_NON_OPENERS
                ResendShortcuts.RSTNS -> BaseGeneratedAnalytics.Recommendation.RESEND_TO_NEW_SUBSCRIBERS
                ResendShortcuts.RSTNC -> BaseGeneratedAnalytics.Recommendation.RESEND_TO_NON_CLICKERS
                ResendShortcuts.RSTNP -> BaseGeneratedAnalytics.Recommendation.RESEND_TO_NON_PURCHASERS
            }
            Analytics.recommendationOpened(recommendation, source)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Inflates the menu that holds the learn-more item handled in onOptionsItemSelected.
        inflater.inflate(R.menu.menu_resend_nonopeners, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Opens the article in a custom tab and returns true so the item counts as consumed;
            // any other item falls through to the superclass.
            R.id.resend_nonopeners_learn_more -> {
                customTabsManager.launchUrl(
                    activity,
                    "https://blog.example/the-value-of-a-resend-campaign-by-the-numbers/"
                )
                true
            }

            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The toolbar title follows the shortcut type, with one string per type.
        val title = when(shortcutType){
            ResendShortcuts.RSTNO -> getString(R.string.resend_nonopeners_title)
            ResendShortcuts.RSTNS -> getString(R.string.resend_new_subscribers_title)
            ResendShortcuts.RSTNC -> getString(R.string.resend_nonclickers_title)
            ResendShortcuts.RSTNP -> getString(R.string.resend_nonpurchasers_title)
        }
        ToolbarSetupUtils.setupToolbar(this, binding.toolbarRTNO, title, true)
        // Needed so that onCreateOptionsMenu is called for this fragment.
        setHasOptionsMenu(true)

        val webView = binding.previewWebViewRTNO
        // Links tapped inside the preview open in a custom tab after UrlUtils.fixUrl. Returning
        // true keeps the WebView itself from navigating away from the preview.
        webView.webViewClient = object : FadeInWebViewClient(binding.previewScrimRTNO) {
            override fun overrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                customTabsManager.launchUrl(view.context, UrlUtils.fixUrl(request.url.toString()))
                return true
            }
        }
        setupBottomSheet()

        // Needs the activity, so it is built here. editResourceView's progress callbacks use this
        // lateinit field and must not run before onViewCreated.
        editProgressDialog = OneShotProgressDialog(activity)
    }

    override fun onDestroyView() {
        // The sheet callback is detached first so the behavior does not call back into this
        // fragment's binding after the view is gone.
        tearDownBottomSheet()
        super.onDestroyView()
    }

    override fun onRestart() {
        super.onRestart()
        // Acts only when path is "Notification". The lambda gets one value from each stream, and
        // any of them may be null. The activity finishes if a schedule succeeded, or a draft was
        // created (after a toast), or either sent event is present.
        subscribeToEvents(
            getEventViewModel().campaignScheduledLiveData,
            getEventViewModel().rtnoCampaignDraftedLiveData,
            getEventViewModel().campaignSentLiveData,
            getEventViewModel().rtnoCampaignSentLiveData
        ) { scheduleCampaign, draftedRTNO, sentCampaign, sentRTNO ->
            if (path == "Notification") {
                if (scheduleCampaign?.successful == true) requireActivity().finish()
                if (draftedRTNO != null) {
                    Toast.makeText(
                        this.context,
                        getString(R.string.resend_nonopeners_draft_created),
                        Toast.LENGTH_SHORT
                    ).show()
                    requireActivity().finish()
                }
                if (sentCampaign != null || sentRTNO != null) requireActivity().finish()
            }
        }

    }

    /**
     * Renders the preview load. Progress hides the content, data fills the texts and picks a
     * preview loader, refresh reloads, and an error shows the preview error panel before the retry
     * handling.
     */
    fun previewResourceView(): RetryResourceView<ShortcutUiItem> {
        return object : RetryResourceView<ShortcutUiItem>() {
            override fun showProgress(progress: Boolean) {
                // Content is made INVISIBLE rather than GONE, so it keeps its layout space. When
                // progress ends only the bar is hidden; the content reappears in showData or stays
                // hidden after showError.
                if (progress) {
                    binding.progressBarRTNO.visibility = android.view.View.VISIBLE
                    binding.contentContainerRTNO.visibility =
                        android.view.View.INVISIBLE
                } else {
                    binding.progressBarRTNO.visibility = android.view.View.INVISIBLE
                }
            }

            override fun showData(uiItem: ShortcutUiItem) {
                binding.contentContainerRTNO.visibility = android.view.View.VISIBLE
                val context = context!!
                binding.titleTextViewRTNO.text = uiItem.title()
                binding.subtitleTextViewRTNO.text = uiItem.subtitle(context)
                // The different shortcut types differ in how their UI items are displayed.
                when(uiItem) {
                    is ResendNonOpenersUiItem -> {
                        binding.estimateTextViewRTNO.text = uiItem.estimate(context)
                        binding.bodyTextViewRTNO.text = uiItem.getBodyText(context)
                    }
                    is ResendNewSubscribersUiItem -> {
                        //hide this bc we don't show an estimated audience
                        binding.estimateTextViewRTNO.visibleElseGone(false)
                        binding.bodyTextViewRTNO.text = uiItem.getBodyText(context, audienceName)
                    }
                    is ResendNonClickersUiItem -> {
                        binding.bodyTextViewRTNO.visibleElseGone(false)
                        binding.estimateTextViewRTNO.text = uiItem.estimate(context)
                    }
                    is ResendNonPurchasersUiItem -> {
                        binding.titleTextViewRTNO.text = uiItem.title()
                        binding.estimateTextViewRTNO.text = uiItem.getBodyText(context)
                    }
                }
                // content may be null. The HTML loaders then do nothing and loadPreviewUrl shows
                // the error panel, while PREVIEW_URL turns content into a template URL through the
                // view model first.
                val content = uiItem.previewString(context)
                when(uiItem.previewType()) {
                    PreviewType.FAKE_PLAIN_TEXT, PreviewType.PLAIN_TEXT -> loadPreviewPlainText(content)
                    PreviewType.FAKE_HTML -> loadFakePreviewHtml(content)
                    PreviewType.REAL_HTML -> loadRealPreviewHtml(content)
                    PreviewType.PREVIEW_URL -> loadPreviewUrl(viewModel.getTemplatePreviewUrl(content!!))
                }
            }

            override fun refresh() {
                // Only the "ResendToNewSubscribers" path maps to RSTNS, so this matches the
                // argument split used by initialLoad in onCreate.
                when(path == "ResendToNewSubscribers"){
                    true -> viewModel.loadCampaignData(campaignId, shortcutType, listId, timeStamp)
                    false -> viewModel.loadCampaignData(campaignId, shortcutType, null, null)
                }
            }

            override fun snackbarAnchor(): ViewGroup {
                return binding.bottomSheetRTNO
            }

            /**
             * The error panel is shown and the content hidden before the superclass handles the
             * error.
             */
            override fun showError(error: Throwable) {
                showPreviewError()
                binding.contentContainerRTNO.visibility = android.view.View.INVISIBLE
                super.showError(error)
            }
        }
    }

    /**
     * Renders the resend result. Progress is drawn on the press-and-hold control, and success
     * navigates to the sent-outreach screen for the current shortcut type using the returned
     * campaign id.
     */
    fun resendResourceView(): ResourceView<String> {
        return object : SnackbarResourceView<String>() {
            override fun snackbarAnchor(): ViewGroup {
                return binding.bottomSheetRTNO
            }

            override fun showProgress(progress: Boolean) {
                binding.resendPressAndHoldViewRTNO.setProgress(progress)
            }

            override fun showData(campaignId: String) {
                // Logs the suggested-action event only when the screen was opened from that path.
                if (path == "SuggestedAction") {
                    Analytics.suggestedActionLaunched(source.name, "resend-to-non-openers")
                }

                when(shortcutType){
                    ResendShortcuts.RSTNO -> navigator.goToSentOutreachFromResendToNonOpeners(this@ResendCampaignFragment, campaignId)
                    ResendShortcuts.RSTNS -> navigator.goToSentOutreachFromResendToNewSubscribers(this@ResendCampaignFragment, campaignId)
                    ResendShortcuts.RSTNC -> navigator.goToSentOutreachFromResendToNonClickers(this@ResendCampaignFragment, campaignId)
                    ResendShortcuts.RSTNP -> navigator.goToSentOutreachFromResendToNonPurchasers(this@ResendCampaignFragment, campaignId)
                }
            }

            /**
             * After the superclass handles the error, handleError may also navigate to campaign
             * detail.
             */
            override fun showError(throwable: Throwable) {
                super.showError(throwable)
                handleError(throwable)
            }

            override fun errorText(throwable: Throwable): String {
                return getErrorText(throwable)
            }
        }
    }

    /**
     * Renders the replicate-and-edit result. Progress shows or dismisses the one-shot dialog, and
     * success opens campaign detail with the replicate's campaignId and webId.
     */
    fun editResourceView(): ResourceView<ResendCampaignViewModel.ResendReplicate> {
        return object : SnackbarResourceView<ResendCampaignViewModel.ResendReplicate>() {
            override fun showProgress(progress: Boolean) {
                if (progress) {
                    editProgressDialog.display(R.string.resend_nonopeners_edit_progress)
                } else {
                    editProgressDialog.dismiss()
                }
            }

            override fun showData(data: ResendCampaignViewModel.ResendReplicate) {
                navigator.goToCampaignDetailResend(
                    this@ResendCampaignFragment,
                    data.campaignId,
                    data.webId
                )
            }

            override fun snackbarAnchor(): ViewGroup {
                return binding.bottomSheetRTNO
            }

            override fun showError(throwable: Throwable) {
                super.showError(throwable)
                handleError(throwable)
            }

            override fun errorText(throwable: Throwable): String {
                return getErrorText(throwable)
            }
        }
    }

    /**
     * Navigates only for a ResendCampaignException whose key is "ERROR_MESSAGE_RESEND". In that
     * case the exception is expected to carry its campaign, which supplies the id and webId.
     */
    private fun handleError(throwable: Throwable) {
        if (throwable is ResendCampaignException && throwable.key == "ERROR_MESSAGE_RESEND") {
            val campaign = throwable.campaign!!
            navigator.goToCampaignDetailResend(this, campaign.id(), campaign.webId())
        }
    }

    /**
     * Maps the two known ResendCampaignException keys to their own strings; any other key or
     * exception type gets the generic error text.
     */
    fun getErrorText(throwable: Throwable): String {
        if (throwable is ResendCampaignException) {
            val key = throwable.key
            if (key == "ERROR_MESSAGE_REPLICATE") {
                return getString(R.string.resend_nonopeners_error_replicate)
            } else if (key == "ERROR_MESSAGE_RESEND") {
                return getString(R.string.resend_nonopeners_error_send)
            }
        }
        return requireContext().getString(R.string.error_generic)
    }

    private lateinit var editProgressDialog: OneShotProgressDialog

    /**
     * Installed while the sheet is collapsed, so every touch on the preview is consumed and the
     * WebView neither scrolls nor follows links. Lifting the finger hides the app bar and the
     * sheet, which reveals the preview.
     */
    private val disableTouchListener = fun(_: View, motionEvent: MotionEvent): Boolean {
        if (motionEvent.action == MotionEvent.ACTION_UP) {
            showAppBar(false)
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
            return true
        }
        return true
    }

    /**
     * Fades the scrim with FadeInWebViewClient's animation, then swaps the WebView for the error
     * container.
     */
    fun showPreviewError() {
        FadeInWebViewClient.animateScrimView(binding.previewScrimRTNO)
        binding.previewWebViewRTNO.visibility = android.view.View.INVISIBLE
        binding.previewErrorContainerRTNO.visibility = android.view.View.VISIBLE
    }

    /**
     * A null string leaves the views unchanged. The HTML is loaded with a null base URL.
     */
    private fun loadRealPreviewHtml(html: String?) {
        html?.let {
            binding.previewErrorContainerRTNO.visibility = android.view.View.INVISIBLE
            binding.previewWebViewRTNO.visibility = android.view.View.VISIBLE
            binding.previewWebViewRTNO.loadDataWithBaseURL(null, it, "text/html", "utf-8", null)
        }
    }

    /**
     * The argument is a URL loaded directly into the WebView; null leaves the views unchanged.
     */
    private fun loadFakePreviewHtml(path: String?) {
        path?.let {
            binding.previewErrorContainerRTNO.visibility = android.view.View.INVISIBLE
            binding.previewWebViewRTNO.visibility = android.view.View.VISIBLE
            binding.previewWebViewRTNO.loadUrl(it)
        }
    }

    private fun loadPreviewPlainText(plainText: String?) {
        binding.previewErrorContainerRTNO.visibility = android.view.View.INVISIBLE
        binding.previewWebViewRTNO.visibility = android.view.View.VISIBLE
        try {
            // URLEncoder turns spaces into "+", which loadData would show literally, so each "+"
            // becomes "%20". For example, "Hi there" encodes to "Hi+there" and then to
            // "Hi%20there". A literal "+" in the input encodes to "%2B" and is not touched by the
            // replace.
            val text = URLEncoder.encode(plainText, "utf-8").replace("\\+".toRegex(), "%20")
            binding.previewWebViewRTNO.loadData(text, "text/plain ; charset=utf-8", "UTF-8")
        } catch (e: UnsupportedEncodingException) {
            showPreviewError()
            Timber.e(e)
        }
    }

    fun loadPreviewUrl(url: String?) {
        binding.previewErrorContainerRTNO.visibility = android.view.View.INVISIBLE
        binding.previewWebViewRTNO.visibility = android.view.View.VISIBLE
        // The views were already switched to the WebView, so a null URL has showPreviewError
        // switch them back to the error container.
        if (url == null) {
            showPreviewError()
            return
        }

        binding.previewWebViewRTNO.loadUrl(url)
    }

    /**
     * Assigned in setupBottomSheet; the touch listener and the button handlers all drive its
     * state.
     */
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<View>

    private fun setupBottomSheet() {
        bottomSheetBehavior =
            BottomSheetBehavior.from<View>(binding.bottomSheetRTNO)
        // The sheet must be hideable for STATE_HIDDEN to be allowed. It starts collapsed, so the
        // touch-blocking listener is installed to match that state.
        bottomSheetBehavior.setBottomSheetCallback(bottomSheetCallback)
        bottomSheetBehavior.isHideable = true
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        binding.previewWebViewRTNO.setOnTouchListener(disableTouchListener)

        // The preview button hides the sheet and the app bar, giving the WebView the whole screen.
        RxView.clicks(binding.previewButtonRTNO).subscribe {
            showAppBar(false)
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        }

        // Show-details returns the sheet to collapsed and expands the app bar again.
        RxView.clicks(binding.showDetailsButtonRTNO).subscribe {
            showAppBar(true)
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }

        // A completed press-and-hold starts the resend and logs the completed recommendation for
        // the current shortcut type.
        binding.resendPressAndHoldViewRTNO.pressHoldSucceeded().subscribe {
            viewModel.resendCampaign(campaignId, shortcutType)
            val rec = when (shortcutType) {
                ResendShortcuts.RSTNO -> BaseGeneratedAnalytics.Recommendation.RESEND_TO_NON_OPENERS
                ResendShortcuts.RSTNS -> BaseGeneratedAnalytics.Recommendation.RESEND_TO_NEW_SUBSCRIBERS
                ResendShortcuts.RSTNC -> BaseGeneratedAnalytics.Recommendation.RESEND_TO_NON_CLICKERS
                ResendShortcuts.RSTNP -> BaseGeneratedAnalytics.Recommendation.RESEND_TO_NON_PURCHASERS
            }
            Analytics.recommendationCompleted(rec, source)
        }

        // Replicates the campaign for editing; the outcome is rendered through editResourceView.
        RxView.clicks(binding.editButtonRTNO).subscribe {
            viewModel.replicateAndEdit(campaignId, shortcutType)
        }
    }

    /**
     * Keeps the preview's touch handling in step with the sheet. Collapsed installs
     * disableTouchListener, hidden removes it so the WebView gets touches normally, and other
     * states leave the listener as it is.
     */
    private val bottomSheetCallback =
        object : BottomSheetBehavior.BottomSheetCallback() {
            @SuppressLint("ClickableViewAccessibility")
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        showAppBar(true)
                        binding.previewWebViewRTNO.setOnTouchListener(disableTouchListener)
                    }
                    BottomSheetBehavior.STATE_HIDDEN -> {
                        showAppBar(false)
                        binding.previewWebViewRTNO.setOnTouchListener(null);
                    }
                    else -> {
                        /* No-op */
                    }
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // No-op
            }
        }

    private fun tearDownBottomSheet() = bottomSheetBehavior.setBottomSheetCallback(null)

    /**
     * The scrim's alpha goes to 1 when the app bar is shown and to 0 when it is hidden, and the
     * app bar expands or collapses with animation.
     */
    private fun showAppBar(show: Boolean) {
        binding.previewScrimRTNO.animate().alpha((if (show) 1f else 0f))
        binding.appbarRTNO.setExpanded(show, true)
    }

    companion object
}
