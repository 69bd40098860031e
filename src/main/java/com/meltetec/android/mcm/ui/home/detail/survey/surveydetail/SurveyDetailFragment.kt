/*
 * Shows one survey's details and a live web preview, and offers publish, report and unpublish
 * actions. onCreate injects dependencies, binds the arguments and starts a fetch keyed by
 * outreachId. When detailResourceView's showData receives an item, it stores it in uiItem and
 * setupView fills the views, loads the preview and picks which action button to show. A bottom
 * sheet over the WebView switches between collapsed (details visible, preview touches intercepted)
 * and hidden (preview usable, app bar and buttons hidden). Unpublishing goes through a
 * press-and-hold dialog whose confirm stream calls viewModel.unpublish; unpublishResourceView then
 * fetches the detail again.
 */
package com.meltetec.android.mcm.ui.home.detail.survey.surveydetail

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
import com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_COLLAPSED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_HIDDEN
import com.jakewharton.rxbinding.view.RxView
import com.meltetec.android.mcm.Argument
import com.meltetec.android.mcm.Path
import com.meltetec.android.mcm.api.value.MCMAccount
import com.meltetec.android.mcm.mvvm.ResourceView
import com.meltetec.android.mcm.mvvm.RetryResourceView
import com.meltetec.android.mcm.mvvm.ViewModelFactory
import com.meltetec.android.mcm.navigator.FeatureNavigator
import com.meltetec.android.mcm.ui.PressAndHoldDialog
import com.meltetec.android.mcm.ui.customtabs.CustomTabsManager
import com.meltetec.android.mcm.ui.home.detail.survey.R
import com.meltetec.android.mcm.ui.home.detail.survey.SurveyDetailUiItem
import com.meltetec.android.mcm.ui.home.detail.survey.databinding.FragmentSurveyDetailBinding
import com.meltetec.android.mcm.ui.home.detail.survey.report.SurveyComponent
import com.meltetec.android.mcm.util.BaseFragment
import com.meltetec.android.mcm.util.ToolbarSetupUtils
import com.meltetec.android.mcm.util.UrlUtils
import com.meltetec.android.mcm.util.viewBinding
import com.meltetec.android.uicomponents.utils.ViewUtils
import com.meltetec.android.uicomponents.utils.visibleElseGone
import javax.inject.Inject

class SurveyDetailFragment : BaseFragment() {

    @Path internal lateinit var path: String
    /**
     * Key for every fetch, the unpublish call and both navigation targets.
     */
    @Argument(value = ["All\$Paths", "Report"]) lateinit var outreachId: String
    @Argument lateinit var listId: String

    @Inject lateinit var currentAccount: MCMAccount

    @Inject internal lateinit var viewModel: SurveyDetailViewModel

    @Inject lateinit var navigator: FeatureNavigator
    @Inject lateinit var customTabsManager: CustomTabsManager

    private val binding: FragmentSurveyDetailBinding by viewBinding(FragmentSurveyDetailBinding::inflate)

    /**
     * Set only in detailResourceView's showData; setupView and loadSurveyPreview read it, so
     * calling them before data arrives throws UninitializedPropertyAccessException.
     */
    lateinit var uiItem: SurveyDetailUiItem
    /**
     * Assigned in setUpDetailsBottomSheet from onViewCreated; onBackPressed, the touch listener
     * and the click handlers all need it set first.
     */
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<View>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run before the argument binding and the view model lines below, which use
        // the injected fields.
        SurveyComponent.INITIALIZER.invoke(this).inject(this)
        SurveyDetailFragment_Arguments.bind(this)

        // The injected instance is replaced by whatever the factory returns after attaching it to
        // this fragment.
        viewModel = ViewModelFactory.createAndAttachToFragment(this, viewModel)
        // Runs once per fragment creation rather than per view; later loads come from the refresh
        // menu item, retry or a finished unpublish.
        viewModel.fetchData(outreachId)
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ToolbarSetupUtils.setupToolbar(
            this,
            binding.toolbarSD,
            getString(R.string.survey),
            true
        )
        setUpDetailsBottomSheet()

        setHasOptionsMenu(true)

        // A dialog restored by childFragmentManager after recreation has lost its click
        // subscription, so it must be re-subscribed here.
        checkForUnpublishDialogRecreation()
    }

    override fun onStart() {
        super.onStart()
        // Bound in onStart and unbound in onStop, so the service is held only while the fragment
        // is visible.
        customTabsManager.bindCustomTabsService(activity)
    }

    override fun onStop() {
        super.onStop()
        customTabsManager.unbindCustomTabsService(activity)
    }

    override fun onBackPressed(): Boolean {
        // When the preview is full screen (sheet hidden), Back restores the collapsed sheet and
        // consumes the event instead of leaving.
        if (bottomSheetBehavior.state == STATE_HIDDEN) {
            showAppBarAndFab(true)
            bottomSheetBehavior.state = STATE_COLLAPSED
            return true
        }
        return super.onBackPressed()
    }

    /**
     * Runs each time detail data arrives; the account's datacenter and token feed the preview URL.
     */
    private fun setupView() {
        val shardName = currentAccount.datacenter()
        val authToken = currentAccount.token()

        loadSurveyPreview(shardName, authToken)
        requireActivity().invalidateOptionsMenu()

        binding.run {
            campaignNameSD.titleText = uiItem.surveyName(requireContext())
            audienceNameSD.titleText = uiItem.audienceName
            dateTextViewSD.text = uiItem.updatedAt(requireContext())
            previewButtonSD.text = getString(R.string.survey_detail_preview)
            previewButtonSD.visibility = View.VISIBLE
            // Hiding the sheet fires bottomSheetCallback, which hides the app bar and buttons and
            // lets the WebView take touches.
            RxView.clicks(previewButtonSD).subscribe {
                bottomSheetBehavior.state = STATE_HIDDEN
            }

            RxView.clicks(publishFabSD).subscribe {
                navigator.goToSurveyPreflight(this@SurveyDetailFragment, listId, outreachId)
            }

            RxView.clicks(showDetailsButtonSD).subscribe {
                showAppBarAndFab(true)
                bottomSheetBehavior.state = STATE_COLLAPSED
                ViewUtils.hideKeyboard(activity)
            }

            // Publish wins over report: if both checks are true, only publish is shown. Report is
            // also suppressed when path is "Report". The isEnabled flags record which button
            // showAppBarAndFab should bring back later.
            if (uiItem.shouldShowPublishFab()) {
                publishFabSD.isEnabled = true
                publishFabSD.show(true)
                reportFabSD.isEnabled = false
                reportFabSD.show(false)
            } else if (uiItem.shouldShowReportFab() && path != "Report") {
                publishFabSD.isEnabled = false
                publishFabSD.show(false)
                reportFabSD.isEnabled = true
                reportFabSD.show(true)
            } else {
                publishFabSD.isEnabled = false
                publishFabSD.show(false)
                reportFabSD.isEnabled = false
                reportFabSD.show(false)
            }

            val shouldShowUnpublishButton = uiItem.shouldShowUnpublishButton()
            // The unpublish row and its divider are shown or hidden together.
            unpublishItemSD.visibleElseGone(shouldShowUnpublishButton)
            divider2SD.visibleElseGone(shouldShowUnpublishButton)

            RxView.clicks(unpublishItemSD).subscribe { showUnpublishSurveyDialog() }

            RxView.clicks(reportFabSD).subscribe {
                // Passes the survey's current status along with outreachId to the report screen.
                navigator.goToSurveyReportFromDetail(this@SurveyDetailFragment, outreachId, uiItem.response.status)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_survey_detail, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Consumes the click after starting a new fetch; any other item goes to the default
            // handling.
            R.id.survey_detail_refresh_item -> {
                viewModel.fetchData(outreachId)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun loadSurveyPreview(shardName: String, authToken: String) {
        binding.apply {

            val webViewClient = buildPreviewWebViewClient()
            webViewSD.webViewClient = webViewClient
            webViewSD.settings.javaScriptEnabled = true
            val encodedRedirectUrl = webViewClient.getEncodedRedirectPath(uiItem.webId)
            webViewSD.visibility = View.VISIBLE

            webViewSD.loadUrl(uiItem.previewUrl(shardName, authToken, encodedRedirectUrl))
        }
    }

    /**
     * Feeds fetched detail into the UI; retry and refresh both fetch again by outreachId, and
     * snackbars anchor to the bottom sheet.
     */
    fun detailResourceView() = object : RetryResourceView<SurveyDetailUiItem>() {
        override fun showData(data: SurveyDetailUiItem) {
            uiItem = data
            setupView()
        }

        override fun snackbarAnchor(): ViewGroup {
            return binding.bottomSheetSD
        }

        override fun refresh() {
            viewModel.fetchData(outreachId)
        }

        override fun showProgress(progress: Boolean) {
            if (progress) {
                binding.progressBarSD.display(0)
            } else {
                binding.progressBarSD.dismiss()
            }
        }
    }

    /**
     * On success the Boolean payload is ignored and the detail is fetched again, so the buttons
     * and unpublish row reflect the new state.
     */
    fun unpublishResourceView() = object : ResourceView<Boolean> {
        override fun showData(data: Boolean?) {
            viewModel.fetchData(outreachId)
        }

        override fun showProgress(progress: Boolean) {
            if (progress) {
                // The dialog closes as soon as the request starts, so the progress bar is not
                // hidden behind it.
                getUnpublishDialog()?.dismiss()
                binding.progressBarSD.display(0)
            } else {
                binding.progressBarSD.dismiss()
            }
        }

        override fun showError(data: Boolean?, e: Throwable?) {
            getUnpublishDialog()?.dismiss()
            // Error uses a generic message from the shared resources rather than the thrown cause.
            Toast.makeText(context, com.meltetec.android.mcm.R.string.generic_error_message_title, Toast.LENGTH_LONG).show()
        }

        override fun hideError() {}
    }

    fun getUnpublishDialog(): PressAndHoldDialog? {
        // Safe cast yields null when no fragment has this tag or it is another type.
        return (childFragmentManager.findFragmentByTag(UNPUBLISH_DIALOG_TAG) as? PressAndHoldDialog)
    }

    private fun setUpDetailsBottomSheet() {
        bottomSheetBehavior = BottomSheetBehavior.from(binding.bottomSheetSD)
        bottomSheetBehavior.setBottomSheetCallback(bottomSheetCallback)
        // Must be hideable, or setting STATE_HIDDEN from the preview button and touch listener
        // would not be allowed.
        bottomSheetBehavior.isHideable = true
        bottomSheetBehavior.state = STATE_COLLAPSED
        // Starts collapsed with touches intercepted, so the first tap on the preview expands it to
        // full screen.
        binding.webViewSD.setOnTouchListener(disableTouchListener)
    }

    @SuppressLint("ClickableViewAccessibility")
	private val disableTouchListener = View.OnTouchListener { _, motionEvent ->
        when (motionEvent.action) {
            MotionEvent.ACTION_UP -> {
                showAppBarAndFab(false)
                bottomSheetBehavior.state = STATE_HIDDEN
            }
        }
        true
    }

    private val bottomSheetCallback: BottomSheetCallback = object : BottomSheetCallback() {
        // Hidden removes the intercepting listener so the preview becomes interactive; collapsed
        // reinstalls it. Dragging, settling and expanded states change nothing.
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            when (newState) {
                STATE_HIDDEN -> {
                    showAppBarAndFab(false)
                    binding.webViewSD.setOnTouchListener(null)
                }
                STATE_COLLAPSED -> {
                    showAppBarAndFab(true)
                    binding.webViewSD.setOnTouchListener(disableTouchListener)
                }
                else -> { }
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {}
    }

    /**
     * Fades the scrim and expands or collapses the app bar; on show it brings back only the
     * enabled button, publish first, so a disabled one never reappears.
     */
    private fun showAppBarAndFab(show: Boolean) {
        binding.apply {
            previewScrimSD.animate().alpha(if (show) 1.0f else 0.0f)
            appbarSD.setExpanded(show, true)
            if (show) {
                if (publishFabSD.isEnabled) {
                    publishFabSD.show(true)
                } else if (reportFabSD.isEnabled) {
                    reportFabSD.show(true)
                }
            } else {
                publishFabSD.show(false)
                reportFabSD.show(false)
            }
        }
    }

    @SuppressLint("CheckResult")
    private fun subscribeToUnpublishSurvey(unpublishDialog: PressAndHoldDialog) {
        // Bound until the view is destroyed; each positive click starts an unpublish with listId
        // and outreachId.
        unpublishDialog.onPositiveButtonClicked()
                .compose(bindUntilDestroyView2())
                .subscribe {
                    viewModel.unpublish(listId, outreachId)
                }
    }

    private fun showUnpublishSurveyDialog() {
        val dialog = PressAndHoldDialog.Builder()
                .setTitle(R.string.survey_detail_unpublish_dialog_title)
                .setMessage(R.string.survey_detail_unpublish_dialog_message)
                .setPositiveButtonTitle(R.string.survey_detail_unpublish_dialog_confirm)
                .setNegativeButtonTitle(com.meltetec.android.uicomponents.R.string.cancel)
                .setProgressBarDrawable(com.meltetec.android.uicomponents.R.drawable.touch_and_hold_background_negative)
                .build()
        // Subscribes before showing so a confirm right after display is not missed.
        subscribeToUnpublishSurvey(dialog)
        dialog.show(childFragmentManager, UNPUBLISH_DIALOG_TAG)
    }

    private fun buildPreviewWebViewClient(): SurveyDetailWebViewClient {
        return object : SurveyDetailWebViewClient(binding.previewScrimSD) {
            override fun overrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                // Links clicked inside the preview open in a custom tab; returning true stops the
                // WebView from loading them itself.
                customTabsManager.launchUrl(view.context, UrlUtils.fixUrl(request.url.toString()))
                return true
            }
        }
    }

    private fun checkForUnpublishDialogRecreation() {
        // Re-subscribes to an unpublish dialog restored after a configuration change
        getUnpublishDialog()?.run {
            subscribeToUnpublishSurvey(this)
        }
    }

    companion object {
        /**
         * Used both to show the dialog and to find it again after recreation.
         */
        private const val UNPUBLISH_DIALOG_TAG = "SurveyDetailFragment.Tag.Unpublish"
    }
}
