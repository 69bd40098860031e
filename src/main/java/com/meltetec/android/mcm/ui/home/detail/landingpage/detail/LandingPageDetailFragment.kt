/*
 * onCreate injects dependencies, binds path and outreachId, attaches the view model and starts the
 * first load. Each load reaches detailResourceView, whose showData stores uiItem and runs
 * setupView. The screen has two modes. In details mode the sheet is collapsed, the app bar and the
 * enabled FAB show, and touches on the preview are swallowed. In preview mode the sheet is hidden
 * and the page gets touches. hideDetails and showDetails switch between the modes, and back
 * returns from preview. Unpublish goes through a press-and-hold dialog; its confirm calls
 * viewModel.unpublish, and a successful result reloads the details.
 */
package com.meltetec.android.mcm.ui.home.detail.landingpage.detail

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_COLLAPSED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_HIDDEN
import com.google.gson.Gson
import com.jakewharton.rxbinding.view.RxView
import com.meltetec.android.mcm.Argument
import com.meltetec.android.mcm.Path
import com.meltetec.android.mcm.api.value.MCMAccount
import com.meltetec.android.mcm.flags.FlagManager
import com.meltetec.android.mcm.mvvm.ResourceView
import com.meltetec.android.mcm.mvvm.RetryResourceView
import com.meltetec.android.mcm.mvvm.ViewModelFactory
import com.meltetec.android.mcm.navigator.FeatureNavigator
import com.meltetec.android.mcm.ui.PressAndHoldDialog
import com.meltetec.android.mcm.ui.customtabs.CustomTabsManager
import com.meltetec.android.mcm.ui.home.detail.landingpage.R
import com.meltetec.android.mcm.ui.home.detail.landingpage.databinding.FragmentLandingPageDetailBinding
import com.meltetec.android.mcm.ui.landingpage.LandingPageCreationRequest
import com.meltetec.android.mcm.util.BaseFragment
import com.meltetec.android.mcm.util.ToolbarSetupUtils
import com.meltetec.android.mcm.util.viewBinding
import com.meltetec.android.uicomponents.utils.visibleElseGone
import javax.inject.Inject

/**
 * A landing page's details in a bottom sheet over its preview: publish (preflight), report, edit
 * (pages made on mobile) and unpublish.
 */
class LandingPageDetailFragment : BaseFragment() {

    /**
     * setupView compares this with "Report"; when it matches, the report FAB stays disabled.
     */
    @Path lateinit var path: String
    @Argument lateinit var outreachId: String

    @Inject lateinit var viewModel: LandingPageDetailViewModel
    @Inject lateinit var customTabsManager: CustomTabsManager
    @Inject lateinit var navigator: FeatureNavigator
    @Inject lateinit var flagManager: FlagManager
    @Inject lateinit var gson: Gson
    @Inject lateinit var account: MCMAccount

    private val binding by viewBinding(FragmentLandingPageDetailBinding::inflate)
    /**
     * Set only by detailResourceView.showData. setupView and the click handlers it installs read
     * it, so they must run after the first successful load.
     */
    private lateinit var uiItem: LandingPageDetailUiItem
    /**
     * Assigned in onViewCreated. onBackPressed guards with isInitialized, but hideDetails and
     * showDetails do not, so they must only run after the view exists.
     */
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<View>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LandingPageDetailComponent.INITIALIZER(this).inject(this)
        // Arguments are bound before initialLoad, which reads outreachId.
        LandingPageDetailFragment_Arguments.bind(this)
        // The factory returns the view model to use, and that result replaces the injected field.
        viewModel = ViewModelFactory.createAndAttachToFragment(this, viewModel)
        viewModel.initialLoad(outreachId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ToolbarSetupUtils.setupToolbar(this, binding.toolbar, getString(R.string.landing_page_detail_title), true)
        bottomSheetBehavior = BottomSheetBehavior.from(binding.bottomSheet)
        // hideDetails sets STATE_HIDDEN, which needs a hideable sheet.
        bottomSheetBehavior.isHideable = true
        bottomSheetBehavior.state = STATE_COLLAPSED
        // The screen opens in details mode, so preview touches are swallowed until the details are
        // hidden.
        binding.webView.setOnTouchListener(disableTouchListener)
        setHasOptionsMenu(true)
        // A dialog already held under UNPUBLISH_DIALOG_TAG gets its confirm stream subscribed
        // again, because subscribeToUnpublish ties each subscription to this view's lifetime.
        getUnpublishDialog()?.let { subscribeToUnpublish(it) }
    }

    override fun onStart() {
        super.onStart()
        // The custom tabs service stays bound only between onStart and onStop; the URL item
        // launches through it.
        customTabsManager.bindCustomTabsService(activity)
    }

    override fun onStop() {
        super.onStop()
        customTabsManager.unbindCustomTabsService(activity)
    }

    override fun onBackPressed(): Boolean {
        // With the sheet hidden the preview is in full view: back brings the details back.
        if (this::bottomSheetBehavior.isInitialized && bottomSheetBehavior.state == STATE_HIDDEN) {
            showDetails()
            return true
        }
        return super.onBackPressed()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_landing_page_detail, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        R.id.landing_page_detail_refresh_item -> {
            // Reloads the same way as the resource view's retry.
            viewModel.fetchDetail(outreachId)
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    @SuppressLint("CheckResult", "SetJavaScriptEnabled")
    private fun setupView() = binding.run {
        nameItem.titleText = uiItem.name
        titleItem.titleText = uiItem.title
        recipientsItem.titleText = uiItem.listName
        urlItem.titleText = uiItem.url
        dateTextView.text = uiItem.updatedAt(requireContext())
        tipViewFrameLayout.visibleElseGone(uiItem.shouldShowTipView())
        tipView.setText(uiItem.tipTitle())
        editItem.visibleElseGone(uiItem.shouldAllowEditing())
        unpublishItem.visibleElseGone(uiItem.shouldShowUnpublishButton())
        divider2.visibleElseGone(uiItem.shouldShowUnpublishButton())
        // At most one FAB is enabled; showDetails shows the enabled one again.
        publishFab.isEnabled = uiItem.shouldShowPublishFab()
        reportFab.isEnabled = !publishFab.isEnabled && uiItem.shouldShowReportFab() && path != "Report"
        publishFab.show(publishFab.isEnabled)
        reportFab.show(reportFab.isEnabled)

        webView.settings.javaScriptEnabled = true
        // A null html loads an empty page. The page URL is the base, so relative links in the HTML
        // resolve against it.
        webView.loadDataWithBaseURL(uiItem.url, uiItem.html ?: "", "text/html", "UTF-8", null)
        previewButton.text = getString(R.string.landing_page_detail_preview)

        RxView.clicks(previewButton).subscribe { hideDetails() }
        RxView.clicks(showDetailsButton).subscribe { showDetails() }
        RxView.clicks(urlItem).subscribe { customTabsManager.launchUrl(context, uiItem.url) }
        RxView.clicks(publishFab).subscribe {
            navigator.goToLandingPagePreflightFromLandingPageDetail(this@LandingPageDetailFragment, outreachId)
        }
        RxView.clicks(reportFab).subscribe {
            // The report opens with the fixed kind "page" and the page's current status.
            navigator.goToLandingPageReportFromLandingPageDetail(this@LandingPageDetailFragment, outreachId, "page", uiItem.status())
        }
        RxView.clicks(editItem).subscribe {
            // eepUrl is asserted non-null and throws if it is missing. The stored JSON is parsed
            // into a LandingPageCreationRequest, and a null webId becomes 0.
            navigator.goToLandingPageEdit(this@LandingPageDetailFragment, uiItem.eepUrl!!,
                gson.fromJson(uiItem.json, LandingPageCreationRequest::class.java),
                uiItem.webId ?: 0, uiItem.title, uiItem.trackWithMailchimp, outreachId)
        }
        RxView.clicks(unpublishItem).subscribe { showUnpublishDialog() }
    }

    /**
     * Handed to the view model to show detail loads. Retry refetches by outreachId, and snackbars
     * anchor to the bottom sheet.
     */
    fun detailResourceView() = object : RetryResourceView<LandingPageDetailUiItem>() {
        override fun showData(data: LandingPageDetailUiItem) {
            uiItem = data
            setupView()
        }

        override fun snackbarAnchor(): ViewGroup = binding.bottomSheet

        override fun refresh() {
            viewModel.fetchDetail(outreachId)
        }

        override fun showProgress(progress: Boolean) {
            if (progress) binding.progressBar.display(0) else binding.progressBar.dismiss()
        }
    }

    fun unpublishResourceView() = object : ResourceView<Boolean> {
        // The Boolean is ignored. The reload brings the new status, which decides the FABs and the
        // unpublish item.
        override fun showData(data: Boolean?) {
            // The new status decides the FABs and the unpublish item.
            viewModel.fetchDetail(outreachId)
        }

        override fun showProgress(progress: Boolean) {
            if (progress) {
                // The dialog is dismissed as soon as the request starts, so it does not stay open
                // over the progress bar.
                getUnpublishDialog()?.dismiss()
                binding.progressBar.display(0)
            } else {
                binding.progressBar.dismiss()
            }
        }

        override fun showError(data: Boolean?, e: Throwable?) {
            // A failure also closes the dialog, then reports the error as a toast.
            getUnpublishDialog()?.dismiss()
            Toast.makeText(context, com.meltetec.android.mcm.R.string.generic_error_message_title, Toast.LENGTH_LONG).show()
        }

        // Nothing to clear, since errors show only as a toast.
        override fun hideError() {}
    }

    /**
     * The safe cast yields null when no dialog is held under the tag, so callers skip it.
     */
    private fun getUnpublishDialog() = childFragmentManager.findFragmentByTag(UNPUBLISH_DIALOG_TAG) as? PressAndHoldDialog

    @SuppressLint("CheckResult")
    private fun subscribeToUnpublish(dialog: PressAndHoldDialog) {
        // bindUntilDestroyView2 ends the subscription with this view. onViewCreated subscribes
        // again for a dialog that outlives it.
        dialog.onPositiveButtonClicked()
            .compose(bindUntilDestroyView2())
            .subscribe { viewModel.unpublish(outreachId) }
    }

    private fun showUnpublishDialog() {
        val dialog = PressAndHoldDialog.Builder()
            .setTitle(R.string.landing_page_detail_unpublish_dialog_title)
            .setMessage(R.string.landing_page_detail_unpublish_dialog_message)
            .setPositiveButtonTitle(R.string.landing_page_detail_unpublish_dialog_confirm)
            .setNegativeButtonTitle(com.meltetec.android.uicomponents.R.string.cancel)
            .setProgressBarDrawable(com.meltetec.android.uicomponents.R.drawable.touch_and_hold_background_negative)
            .build()
        // The confirm stream is subscribed before the dialog is shown, so no confirm is missed.
        subscribeToUnpublish(dialog)
        dialog.show(childFragmentManager, UNPUBLISH_DIALOG_TAG)
    }

    @SuppressLint("ClickableViewAccessibility")
    private val disableTouchListener = View.OnTouchListener { _, event ->
        // While the details show, a tap on the preview hides them and no touch reaches the page.
        if (event.action == MotionEvent.ACTION_UP) hideDetails()
        true
    }

    private fun hideDetails() {
        showAppBarAndFab(false)
        bottomSheetBehavior.state = STATE_HIDDEN
        // Removing the listener gives touches back to the page while the preview fills the screen.
        binding.webView.setOnTouchListener(null)
    }

    private fun showDetails() {
        showAppBarAndFab(true)
        // Collapsing the sheet brings the details back, and the listener again swallows preview
        // touches.
        bottomSheetBehavior.state = STATE_COLLAPSED
        binding.webView.setOnTouchListener(disableTouchListener)
    }

    private fun showAppBarAndFab(show: Boolean) = binding.run {
        // Fades the scrim and animates the app bar collapsing or expanding along with the sheet.
        previewScrim.animate().alpha(if (show) 1.0f else 0.0f)
        appbar.setExpanded(show, true)
        // A FAB shows only when it is both requested and enabled, so a disabled FAB stays hidden
        // when the details return.
        publishFab.show(show && publishFab.isEnabled)
        reportFab.show(show && reportFab.isEnabled)
    }

    companion object {
        /**
         * Used both to show the dialog and to find it again after the view is recreated.
         */
        private const val UNPUBLISH_DIALOG_TAG = "LandingPageDetailFragment.Tag.Unpublish"
    }
}
