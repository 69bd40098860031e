/*
 * Shows a campaign resend recommendation: a web view preview of the campaign sits under a bottom
 * sheet with its details, and the user can resend with a press-and-hold control or copy the
 * campaign and edit it. onCreate binds the arguments, injects dependencies, starts the view
 * model's load and logs an "opened" event once; onViewCreated then sets up the toolbar, the
 * preview's web view client and the bottom sheet. Three resource views render the preview load,
 * the resend result and the edit result. The listeners, callbacks and resource views share the
 * binding and bottomSheetBehavior, so they rely on onViewCreated having run. The path argument
 * decides whether restart events close the activity and whether a suggested-action event is
 * logged.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.resendnonopeners

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.Toast

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.jakewharton.rxbinding.view.RxView
import com.meltetec.android.mcm.Argument
import com.meltetec.android.mcm.Path
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.analytics.BaseGeneratedAnalytics.Recommendation
import com.meltetec.android.mcm.analytics.BaseGeneratedAnalytics.RecommendationSource
import com.meltetec.android.mcm.api.value.PreviewType
import com.meltetec.android.mcm.data.events.getEventViewModel
import com.meltetec.android.mcm.data.events.subscribeToEvents
import com.meltetec.android.mcm.feedback.FeedbackPromptCriteria
import com.meltetec.android.mcm.log.Analytics
import com.meltetec.android.mcm.mvvm.ResourceView
import com.meltetec.android.mcm.mvvm.RetryResourceView
import com.meltetec.android.mcm.mvvm.SnackbarResourceView
import com.meltetec.android.mcm.mvvm.ViewModelFactory
import com.meltetec.android.mcm.navigator.FeatureNavigator
import com.meltetec.android.mcm.navigator.MarketingTipsEntryPoint
import com.meltetec.android.mcm.ui.customtabs.CustomTabsManager
import com.meltetec.android.mcm.ui.customview.OneShotProgressDialog
import com.meltetec.android.mcm.ui.home.detail.campaign.FadeInWebViewClient
import com.meltetec.android.mcm.ui.home.detail.campaign.databinding.FragmentResendNonopenersBinding
import com.meltetec.android.mcm.util.BaseFragment
import com.meltetec.android.mcm.util.ToolbarSetupUtils
import com.meltetec.android.mcm.util.UrlUtils
import com.meltetec.android.mcm.util.viewBinding
import com.meltetec.android.uicomponents.getUnicodeString

import java.io.UnsupportedEncodingException
import java.net.URLEncoder

import javax.inject.Inject

import timber.log.Timber

class ResendNonOpenersFragment : BaseFragment() {

    val binding by viewBinding(FragmentResendNonopenersBinding::inflate)
    @Inject lateinit var viewModel: ResendNonOpenersViewModel
    /**
     * Assigned only in setupBottomSheet; disableTouchListener and tearDownBottomSheet read it, so
     * running them before onViewCreated throws UninitializedPropertyAccessException.
     */
    lateinit var bottomSheetBehavior: BottomSheetBehavior<View>
    /**
     * Created in onViewCreated and read by editResourceView's showProgress.
     */
    lateinit var editProgressDialog: OneShotProgressDialog

    /**
     * Chooses the analytics source for both the opened and the completed events; values not
     * matched in those when blocks log nothing.
     */
    @Argument("All\$Paths", "Notification", "SuggestedAction")
    lateinit var entryPoint: MarketingTipsEntryPoint
    /**
     * One id drives the initial load, retries, the resend and the copy-and-edit call.
     */
    @Argument("All\$Paths", "Notification", "SuggestedAction") lateinit var campaignId: String
    /**
     * Compared against the literals "Notification" and "SuggestedAction" in onRestart and in the
     * resend success handler.
     */
    @Path lateinit var path: String

    @Inject lateinit var navigator: FeatureNavigator
    @Inject lateinit var customTabsManager: CustomTabsManager
    @Inject lateinit var feedbackCriteria: FeedbackPromptCriteria

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ResendNonOpenersFragment_Arguments.bind(this)
        ResendNonOpenersComponent.INITIALIZER(this).inject(this)

        viewModel = ViewModelFactory.createAndAttachToFragment(this, viewModel)
        // Runs on every onCreate, including recreation after a rotation, unlike the analytics call
        // below.
        viewModel.initialLoad(campaignId)

        // If there is no saveInstanceState, record the analytics event,
        // don't keep re-recording when the user is changing orientation
        if (savedInstanceState == null) {
            when (entryPoint) {
                MarketingTipsEntryPoint.CAMPAIGN_DETAILS ->
                    Analytics.recommendationOpened(
                        Recommendation.RESEND_TO_NON_OPENERS,
                        RecommendationSource.CAMPAIGN_DETAIL,
                    )
                MarketingTipsEntryPoint.NOTIFICATION ->
                    Analytics.recommendationOpened(
                        Recommendation.RESEND_TO_NON_OPENERS,
                        RecommendationSource.NOTIFICATION,
                    )
                MarketingTipsEntryPoint.REPORT_DETAILS ->
                    Analytics.recommendationOpened(
                        Recommendation.RESEND_TO_NON_OPENERS,
                        RecommendationSource.REPORT_DETAIL,
                    )

                else -> {} // ignore
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // The menu supplies the learn-more item handled in onOptionsItemSelected.
        inflater.inflate(R.menu.menu_resend_nonopeners, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.resend_nonopeners_learn_more -> {
                // Opens a fixed external article in a custom tab and returns true so the selection
                // counts as handled.
                customTabsManager.launchUrl(
                    activity,
                    "https://blog.example/the-value-of-a-resend-campaign-by-the-numbers/",
                )
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Standard setup
        val toolbar = binding.toolbarRTNO
        ToolbarSetupUtils.setupToolbar(this, toolbar,
            getString(R.string.resend_nonopeners_title), true)
        // Without this, onCreateOptionsMenu is not called and the learn-more item never appears.
        setHasOptionsMenu(true)

        // Preview setup
        val webView = binding.previewWebViewRTNO
        val scrim = binding.previewScrimRTNO
        // The scrim is passed to the client. Link taps inside the preview open in a custom tab;
        // returning true stops the web view from navigating itself. request!! throws if the
        // request is null.
        webView.webViewClient = object : FadeInWebViewClient(scrim) {
            override fun overrideUrlLoading(webView: WebView, request: WebResourceRequest): Boolean {
                customTabsManager.launchUrl(context, UrlUtils.fixUrl(request!!.url.toString()))
                return true
            }
        }
        // Sets bottomSheetBehavior, which disableTouchListener and the callback need before the
        // user can touch the preview.
        setupBottomSheet()

        editProgressDialog = OneShotProgressDialog(activity)
    }

    override fun onDestroyView() {
        // Clears the callback before super runs, while the binding it uses is still valid.
        tearDownBottomSheet()
        super.onDestroyView()
    }

    override fun onRestart() {
        super.onRestart()
        // When opened from a notification, finish the activity once the campaign
        // has been scheduled, drafted or sent
        subscribeToEvents(
            getEventViewModel().campaignScheduledLiveData,
            getEventViewModel().rtnoCampaignDraftedLiveData,
            getEventViewModel().campaignSentLiveData,
            getEventViewModel().rtnoCampaignSentLiveData,
        ) { scheduled, drafted, sent, sentRtno ->
            if (path == "Notification") {
                // A scheduled event closes the activity only when it reports success; a failed one
                // is ignored.
                scheduled?.let {
                    if (scheduled.successful) {
                        requireActivity().finish()
                    }
                }
                // A draft event shows a confirmation toast first, then closes the activity.
                drafted?.let {
                    Toast.makeText(
                        context,
                        getString(R.string.resend_nonopeners_draft_created),
                        Toast.LENGTH_SHORT,
                    ).show()

                    requireActivity().finish()
                }
                // Any non-null sent event, plain or resend, closes the activity; on other paths
                // all four events are ignored.
                if (sent != null || sentRtno != null) {
                    requireActivity().finish()
                }
            }
        }
    }

    /**
     * Renders the preview load. Progress hides the content, showData fills the texts and chooses a
     * loader by preview type, and errors swap in the error container.
     */
    fun previewResourceView(): RetryResourceView<ResendNonOpenersUiItem> = object : RetryResourceView<ResendNonOpenersUiItem>() {
        override fun showProgress(showProgress: Boolean) {
            if (showProgress) {
                binding.progressBarRTNO.visibility = View.VISIBLE
                // Content is made visible again only in showData, so ending progress without data
                // leaves it hidden.
                binding.contentContainerRTNO.visibility = View.INVISIBLE
            } else {
                binding.progressBarRTNO.visibility = View.INVISIBLE
            }
        }

        override fun showData(uiItem: ResendNonOpenersUiItem) {
            binding.contentContainerRTNO.visibility = View.VISIBLE
            // Throws if the fragment is detached when data arrives.
            val targetContext = context!!

            binding.titleTextViewRTNO.text = uiItem.title()
            binding.subtitleTextViewRTNO.text = uiItem.subtitle(targetContext)
            binding.estimateTextViewRTNO.text = uiItem.estimate(targetContext)
            binding.bodyTextViewRTNO.text = uiItem.getBodyText(targetContext)

            val previewString = uiItem.previewString(targetContext)

            when (uiItem.previewType()) {
                // FAKE_PLAIN_TEXT takes the same route as PLAIN_TEXT, so both show the string as
                // plain text.
                PreviewType.PLAIN_TEXT, PreviewType.FAKE_PLAIN_TEXT ->
                    loadPreviewPlainText(previewString)
                PreviewType.REAL_HTML -> loadRealPreviewHtml(previewString)
                PreviewType.FAKE_HTML -> loadFakePreviewHtml(previewString)
                // previewString!! throws when it is null. A null URL from the view model is
                // handled by loadPreviewUrl, which shows the error view.
                PreviewType.PREVIEW_URL -> loadPreviewUrl(viewModel.getTemplatePreviewUrl(previewString!!))
                else -> {}
            }
        }

        // Retry calls loadCampaignData, not initialLoad.
        override fun refresh() = viewModel.loadCampaignData(campaignId)

        override fun snackbarAnchor() = binding.bottomSheetRTNO

        // The preview error state and the hidden content are set before super handles the error.
        override fun showError(error: Throwable) {
            showPreviewError()
            binding.contentContainerRTNO.visibility = View.INVISIBLE
            super.showError(error)
        }
    }

    /**
     * Renders the resend request: progress goes to the press-and-hold control, success navigates,
     * failure shows a snackbar and may redirect.
     */
    fun resendResourceView(): ResourceView<String> = object : SnackbarResourceView<String>() {
        override fun snackbarAnchor() = binding.bottomSheetRTNO

        override fun showProgress(showProgress: Boolean) {
            binding.resendPressAndHoldViewRTNO.setProgress(showProgress)
        }

        // The parameter shadows the campaignId field, so navigation uses the id returned by the
        // resend, not the original campaign's id.
        override fun showData(campaignId: String) {
            // The feedback prompt is told about the action before navigation leaves this screen.
            feedbackCriteria.onTriggerActionOccurred()

            if (path == "SuggestedAction") {
                Analytics.suggestedActionLaunched(
                    entryPoint.analyticsSource(),
                    "resend-to-non-openers"
                )
            }

            navigator.goToSentOutreachFromResendToNonOpeners(this@ResendNonOpenersFragment, campaignId)
        }

        override fun showError(throwable: Throwable) {
            super.showError(throwable)
            // super shows the snackbar text from errorText; handleError may then navigate away for
            // resend failures.
            handleError(throwable)
        }

        override fun errorText(throwable: Throwable) = getErrorText(throwable)
    }

    /**
     * Renders the copy-and-edit request. A blocking dialog covers the work, and success opens the
     * new copy using its campaign and web ids.
     */
    fun editResourceView(): ResourceView<ResendNonOpenersViewModel.ResendReplicate> = object : SnackbarResourceView<ResendNonOpenersViewModel.ResendReplicate>() {
        override fun showProgress(showProgress: Boolean) {
            if (showProgress) {
                editProgressDialog.display(R.string.resend_nonopeners_edit_progress)
            } else {
                editProgressDialog.dismiss()
            }
        }

        override fun showData(data: ResendNonOpenersViewModel.ResendReplicate) {
            navigator.goToCampaignDetailResend(this@ResendNonOpenersFragment, data.campaignId, data.webId)
        }

        override fun snackbarAnchor() = binding.bottomSheetRTNO

        override fun showError(throwable: Throwable) {
            super.showError(throwable)
            handleError(throwable)
        }

        override fun errorText(throwable: Throwable) = getErrorText(throwable)
    }

    private fun handleError(e: Throwable) {
        // Only a resend-key failure navigates, to the campaign carried by the exception;
        // campaign!! throws if the exception has none. A replicate failure only shows its snackbar
        // text.
        if (e is ResendNonOpenersException) {
            if (e.key == "ERROR_MESSAGE_RESEND") {
                val campaign = e.campaign!!
                navigator.goToCampaignDetailResend(this, campaign.id(), campaign.webId())
            }
        }
    }

    /**
     * Example: a ResendNonOpenersException with key "ERROR_MESSAGE_REPLICATE" gives the replicate
     * message; any other key or exception type gives the generic error.
     */
    private fun getErrorText(e: Throwable) = when (e) {
        is ResendNonOpenersException -> {
            when (e.key) {
                "ERROR_MESSAGE_REPLICATE" -> getString(R.string.resend_nonopeners_error_replicate)
                "ERROR_MESSAGE_RESEND" -> getString(R.string.resend_nonopeners_error_send)
                else -> requireContext().getUnicodeString(R.string.error_generic)
            }
        }
        else -> requireContext().getUnicodeString(R.string.error_generic)
    }

    private fun showPreviewError() {
        // Animates the scrim through the same helper the web view client uses, then shows the
        // error container in place of the web view.
        FadeInWebViewClient.animateScrimView(binding.previewScrimRTNO)
        binding.previewWebViewRTNO.visibility = View.INVISIBLE
        binding.previewErrorContainerRTNO.visibility = View.VISIBLE
    }

    private fun loadRealPreviewHtml(html: String?) {
        // A null html leaves the web view and the error container as they were.
        if (html != null) {
            binding.previewErrorContainerRTNO.visibility = View.INVISIBLE
            binding.previewWebViewRTNO.visibility = View.VISIBLE
            val encoding = "utf-8"
            // No base URL or history URL is given; the html is loaded as UTF-8 text/html.
            binding.previewWebViewRTNO.loadDataWithBaseURL(
                null,
                html,
                "text/html",
                encoding,
                null
            )
        }
    }

    /**
     * The value is treated as a URL and loaded directly.
     */
    private fun loadFakePreviewHtml(path: String?) {
        // A null value changes nothing, whereas loadPreviewUrl shows the error view for null.
        if (path != null) {
            binding.previewErrorContainerRTNO.visibility = View.INVISIBLE
            binding.previewWebViewRTNO.visibility = View.VISIBLE
            // The fake preview is given as a URL and loaded directly
            binding.previewWebViewRTNO.loadUrl(path)
        }
    }

    private fun loadPreviewPlainText(content: String?) {
        binding.previewErrorContainerRTNO.visibility = View.INVISIBLE
        binding.previewWebViewRTNO.visibility = View.VISIBLE
        try {
            // Ensure correct escaping since we send through url
            val encoded = URLEncoder.encode(content, "utf-8")
            binding.previewWebViewRTNO.loadData(
                // URLEncoder encodes ' ' as +, replace with %20
                encoded.replace("\\+".toRegex(), "%20"),
                // Declare the charset explicitly
                "text/plain ; charset=utf-8",
                "UTF-8"
            )
        } catch (e: UnsupportedEncodingException) {
            // Only an unsupported-encoding failure is caught; it shows the preview error and is
            // logged.
            showPreviewError()
            Timber.e(e)
        }
    }

    private fun loadPreviewUrl(url: String?) {
        binding.previewErrorContainerRTNO.visibility = View.INVISIBLE
        binding.previewWebViewRTNO.visibility = View.VISIBLE
        // The visibilities above are set first, and showPreviewError reverses them when url is
        // null.
        if (url == null) {
            showPreviewError()
        } else {
            binding.previewWebViewRTNO.loadUrl(url)
        }
    }

    /**
     * Keeps the app bar and preview interaction in step with the sheet. When hidden, the preview
     * takes touches; when collapsed, touches are blocked again and any touch release hides the
     * sheet.
     */
    private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            // Only the hidden and collapsed states are handled
            when (newState) {
                BottomSheetBehavior.STATE_HIDDEN -> {
                    showAppBar(false)
                    binding.previewWebViewRTNO.setOnTouchListener(null)
                }
                BottomSheetBehavior.STATE_COLLAPSED -> {
                    showAppBar(true)
                    binding.previewWebViewRTNO.setOnTouchListener(disableTouchListener)
                }
            }
        }

        // Slide progress needs no handling.
        override fun onSlide(bottomSheet: View, slideOffset: Float) {}
    }

    private fun setupBottomSheet() {
        bottomSheetBehavior = BottomSheetBehavior.from(binding.bottomSheetRTNO)
        bottomSheetBehavior.setBottomSheetCallback(bottomSheetCallback)
        // Set bottomSheet on touch listener to disable interaction with preview
        binding.previewWebViewRTNO.setOnTouchListener(disableTouchListener)
        // Required so the preview button and disableTouchListener can move the sheet to
        // STATE_HIDDEN.
        bottomSheetBehavior.isHideable = true
        // Starts collapsed, matching the touch blocker installed just above.
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED

        // Preview button hides the details sheet
        RxView.clicks(binding.previewButtonRTNO).subscribe {
            showAppBar(false)
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN)
        }

        RxView.clicks(binding.showDetailsButtonRTNO).subscribe {
            showAppBar(true)
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED)
        }

        // Fires only when the hold completes. It starts the resend, whose result reaches
        // resendResourceView, and logs both the send and the completion for the entry point.
        binding.resendPressAndHoldViewRTNO.pressHoldSucceeded().subscribe {
            viewModel.resendToNonOpeners(campaignId)
            Analytics.resendNonOpenersSend(campaignId)

            // Record analytics
            when (entryPoint) {
                MarketingTipsEntryPoint.CAMPAIGN_DETAILS ->
                    Analytics.recommendationCompleted(Recommendation.RESEND_TO_NON_OPENERS, RecommendationSource.CAMPAIGN_DETAIL)
                MarketingTipsEntryPoint.NOTIFICATION ->
                    Analytics.recommendationCompleted(Recommendation.RESEND_TO_NON_OPENERS, RecommendationSource.NOTIFICATION)
                MarketingTipsEntryPoint.REPORT_DETAILS ->
                    Analytics.recommendationCompleted(Recommendation.RESEND_TO_NON_OPENERS, RecommendationSource.REPORT_DETAIL)
                MarketingTipsEntryPoint.EXPLORE ->
                    Analytics.recommendationCompleted(Recommendation.RESEND_TO_NON_OPENERS, RecommendationSource.EXPLORE)
                else -> {} // ignore
            }
        }

        // The copy's result is rendered by editResourceView, which opens the editor or shows an
        // error.
        RxView.clicks(binding.editButtonRTNO).subscribe {
            viewModel.replicateAndEdit(campaignId)
        }
    }

    /**
     * Returns true for every event, so the web view gets no touches while this is attached. Only
     * ACTION_UP hides the sheet, and the callback then removes this listener.
     */
    private val disableTouchListener = { _: View, motionEvent: MotionEvent ->
        // On release, hide the details sheet and the app bar to show the preview
        if (motionEvent.action == MotionEvent.ACTION_UP) {
            showAppBar(false)
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN)
        }
        true
    }

    private fun tearDownBottomSheet() {
        // null callback so nothing is mistakenly referenced after this view is destroyed
        bottomSheetBehavior.setBottomSheetCallback(null)
    }

    private fun showAppBar(show: Boolean) {
        // The scrim fades to full opacity while the app bar shows and to transparent when the
        // preview is shown.
        binding.previewScrimRTNO.animate().alpha(if (show) 1f else 0f)
        // The second argument animates the expand or collapse.
        binding.appbarRTNO.setExpanded(show, true)
    }

    companion object
}
