/*
 * Hosts a WebView that signs in to the landing page editor and talks to it through a JavaScript
 * bridge, and links that page to a publish or edit bottom sheet. The bridge's setLandingPageDoc
 * signal marks the page as ready. Only after that is a stored LandingPageDoc pushed into the page
 * and the sheet's publish action enabled. The sheet is found again by its tag after the fragment
 * is recreated, and its subjects are subscribed to again. Its press-and-hold event sends the
 * bridge and WebView to the view model, which creates or edits the page depending on path. The
 * view model's results come back through the three SnackbarResourceView factories.
 */
package com.meltetec.android.mcm.ui.home.detail.landingpage.creation.submission

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View

import com.evernote.android.state.State
import com.evernote.android.state.StateSaver
import com.google.gson.Gson
import com.meltetec.android.mcm.Argument
import com.meltetec.android.mcm.Path
import com.meltetec.android.mcm.api.value.LandingPageDoc
import com.meltetec.android.mcm.api.value.MCMAccount
import com.meltetec.android.mcm.api.value.Terms
import com.meltetec.android.mcm.core.Irrelevant
import com.meltetec.android.mcm.data.events.LandingPageCreated
import com.meltetec.android.mcm.data.events.LandingPageEdited
import com.meltetec.android.mcm.data.events.getEventViewModel
import com.meltetec.android.mcm.findAndReplaceFirst
import com.meltetec.android.mcm.log.Analytics
import com.meltetec.android.mcm.log.toAnalyticsString
import com.meltetec.android.mcm.mvvm.SnackbarResourceView
import com.meltetec.android.mcm.mvvm.ViewModelFactory
import com.meltetec.android.mcm.navigator.FeatureNavigator
import com.meltetec.android.mcm.ui.customview.OneShotProgressDialog
import com.meltetec.android.mcm.ui.home.detail.landingpage.R
import com.meltetec.android.mcm.ui.home.detail.landingpage.creation.LandingPageCreationComponent
import com.meltetec.android.mcm.ui.home.detail.landingpage.databinding.FragmentLandingPageSubmissionBinding
import com.meltetec.android.mcm.ui.home.master.campaigns.LandingPagePublishedUiItem
import com.meltetec.android.mcm.util.BaseFragment
import com.meltetec.android.mcm.util.throwExceptionOnDebug
import com.meltetec.android.mcm.util.viewBinding
import com.meltetec.android.mcm.util.MCPreference
import com.meltetec.android.uicomponents.utils.ViewUtils

import io.reactivex.android.schedulers.AndroidSchedulers

import javax.inject.Inject

class LandingPageSubmissionFragment : BaseFragment() {

    companion object {
        /**
         * The dialogs are found again by these tags, not kept in a field, so a sheet restored by
         * the fragment manager is still found after recreation.
         */
        internal const val PublishTag = "LandingPageSubmissionFragment.Tag.PublishDialog"
        internal const val EditTag = "LandingPageSubmissionFragment.Tag.EditDialog"
        /**
         * The first placeholder takes the account datacenter and the second its token; the doubled
         * percent sign comes out of String.format as a single one, leaving the path parameter
         * URL-encoded.
         */
        private const val LandingPageEditUrl =
            "https://%s.admin.meltetec.com/login/oauth?oauth_token=%s&path=%%2Fmobile-landing-pages/editor/"
    }

    // Soft input mode "adjustResize"
    override fun inputMode() = 16

    @Path
    lateinit var path: String

    /**
     * Kept even while the page is not ready, so it can be pushed into the page once
     * setLandingPageDoc arrives, and saved across process death.
     */
    @State
    var landingPageDoc: LandingPageDoc? = null

    @JvmField
    @State
    var listID: String? = null

    @Inject
    lateinit var viewModel: LandingPageSubmissionViewModel

    @Inject
    lateinit var currentAccount: MCMAccount

    @Inject
    lateinit var accountsPrefs: MCPreference<List<MCMAccount>>

    @Inject
    lateinit var gson: Gson

    @Inject
    lateinit var featureNavigator: FeatureNavigator

    val binding by viewBinding(FragmentLandingPageSubmissionBinding::inflate)

    lateinit var oneShotProgressDialog: OneShotProgressDialog

    lateinit var javascriptBridge: LandingPageJavascriptBridge

    /**
     * Set only by the bridge's setLandingPageDoc event and cleared in onDestroyView, because a new
     * view means a new WebView whose page has not signalled yet.
     */
    var readyToLoadDoc = false

    @Argument("Edit")
    @JvmField var trackWithMailchimp = false

    @Argument("Edit")
    @JvmField var title = ""

    @Argument("Edit")
    @JvmField var outreachId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are bound and injection done before state is restored, so restored @State
        // values are not overwritten. The view model is attached last.
        LandingPageSubmissionFragment_Arguments.bind(this)
        LandingPageCreationComponent.INITIALIZER.invoke(this).inject(this)
        StateSaver.restoreInstanceState(this, savedInstanceState)
        ViewModelFactory.createAndAttachToFragment(this, viewModel)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        oneShotProgressDialog = OneShotProgressDialog(context)
        setUpWebView()
        // Runs after setUpWebView because the resubscribed sheet's handlers use javascriptBridge,
        // which is assigned there.
        checkForDialogRecreation()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        readyToLoadDoc = false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        StateSaver.saveInstanceState(this, outState)
    }

    fun displayPublishDialog() {
        val publishFragment = PublishBottomSheetFragment_Arguments
            .newInstance(currentAccount.terms()?.landingPageTrackingAccepted, readyToLoadDoc)
        publishFragment.show(parentFragmentManager, PublishTag)
        subscribeToPublishDialog(publishFragment)
    }

    fun displayEditDialog() {
        val editFragment = PublishBottomSheetFragment_Arguments.newInstanceEdit(
            currentAccount.terms()?.landingPageTrackingAccepted, readyToLoadDoc, title, trackWithMailchimp
        )
        editFragment.show(parentFragmentManager, EditTag)
        subscribeToPublishDialog(editFragment)
    }

    /**
     * Always records the doc. The script, for example
     * window.nativeBridge.executeCommand("setContentDoc", ({...json...})), is run only once the
     * page has signalled. Before that, the setLandingPageDoc handler replays it.
     */
    fun loadPreview(landingPageDoc: LandingPageDoc?) {
        this.landingPageDoc = landingPageDoc
        if (readyToLoadDoc) {
            val script = String.format(
                "window.nativeBridge.executeCommand(\"%s\", (%s))",
                "setContentDoc", gson.toJson(landingPageDoc)
            )

            binding.webView.evaluateJavascript(script, null)
        }
    }

    fun termsView() = object : SnackbarResourceView<Irrelevant>() {
        override fun showProgress(progress: Boolean) {
            if (progress) {
                oneShotProgressDialog.display(R.string.landing_page_accepting_terms)
            } else {
                oneShotProgressDialog.dismiss()
            }
        }

        // Rebuilds the current account with accepted terms, replaces the first stored account with
        // an equal API key, and saves the list so the acceptance persists.
        override fun showData(data: Irrelevant) {
            with(accountsPrefs.get().toMutableList()) {
                // Reassigned before the replace so the stored list receives the updated account.
                currentAccount = currentAccount.rebuildWithAcceptedTerm(Terms(true))
                findAndReplaceFirst({ it.apiKeyEquals(currentAccount) }, currentAccount)
                accountsPrefs.set(this)
            }
            // The sheet may already be gone, in which case nothing is hidden.
            publishDialog()?.hideAcceptTerms()
        }

        override fun snackbarAnchor() = binding.container
    }

    /**
     * The Boolean in the pair is only reported to analytics; the published item is posted to the
     * shared event view model before navigating back.
     */
    fun createAndPublishView() = object : SnackbarResourceView<Pair<Boolean, LandingPagePublishedUiItem>>() {

        override fun showProgress(progress: Boolean) {
            publishDialog()?.setProgress(progress)
        }

        override fun showData(data: Pair<Boolean, LandingPagePublishedUiItem>) {
            Analytics.landingPagePublished(
                landingPageTrackingAccepted().toAnalyticsString(),
                data.first.toAnalyticsString(),
                false.toString()
            )
            getEventViewModel().landingPageCreatedLiveData.setValue(LandingPageCreated(data.second))
            parentFragment?.let { featureNavigator.popToHomeTabsOrLast(it) }
        }

        override fun snackbarAnchor() = binding.container
    }

    fun editResourceView() = object : SnackbarResourceView<Boolean>() {

        override fun showProgress(progress: Boolean) {
            publishDialog()?.setProgress(progress)
        }

        override fun showData(data: Boolean) {
            Analytics.landingPagePublished(
                landingPageTrackingAccepted().toAnalyticsString(),
                data.toAnalyticsString(),
                true.toString()
            )
            getEventViewModel().landingPageEdited.setValue(LandingPageEdited())
            // After an edit, navigation returns to the target fragment or the root, while creation
            // returns to the home tabs or the last screen.
            parentFragment?.let { featureNavigator.popToTargetFragmentOrRoot(it) }
        }

        override fun snackbarAnchor() = binding.container
    }

    /**
     * Stored in saved state and passed on every later create or edit request.
     */
    fun setListID(listID: String) {
        this.listID = listID
    }

    @SuppressLint("SetJavaScriptEnabled", "CheckResult")
    fun setUpWebView() {
        with(binding.webView) {
            with(settings) {
                javaScriptEnabled = true
                builtInZoomControls = true
                displayZoomControls = false
            }

            webViewClient = LandingPageWebViewClient()
            // Clearing the cache means each view loads the editor fresh and does not reuse a
            // cached session.
            clearCache(true)
            javascriptBridge = LandingPageJavascriptBridge(gson).also {
                // The page's script reaches this bridge through the name Android.
                addJavascriptInterface(it, "Android")
            }

            val oauthUrl = String.format(
                LandingPageEditUrl,
                currentAccount.datacenter(), currentAccount.token()
            )
            // The extra header is sent with the first request only.
            loadUrl(oauthUrl, hashMapOf(Pair("X-NativeDevice", "native")))

            javascriptBridge.readyToReceiveEventsSubject.observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilDestroyView2()).subscribe {
                    // The javascript bridge can be used now.
                }

            // Bridge errors are passed to throwExceptionOnDebug and otherwise have no visible
            // effect.
            javascriptBridge.didReceiveBridgeErrorSubject
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilDestroyView2())
                .subscribe({ throwExceptionOnDebug(Exception(it)) })

            // Like the other bridge streams, this is handled on the main thread and disposed when
            // the view is destroyed.
            javascriptBridge.setLandingPageDocSubject
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilDestroyView2())
                .subscribe({
                    readyToLoadDoc = true
                    enablePublish()
                    // Replays a doc that arrived before the page was ready.
                    landingPageDoc?.let { loadPreview(it) }
                })
        }
    }

    private fun checkForDialogRecreation() {
        publishDialog()?.let { subscribeToPublishDialog(it) }
    }

    private fun enablePublish() {
        publishDialog()?.let { it.enablePublish() }
    }

    /**
     * The publish tag is checked first. The safe cast returns null if the fragment under either
     * tag is of another type.
     */
    fun publishDialog(): PublishBottomSheetFragment? {
        return (parentFragmentManager.findFragmentByTag(PublishTag)
            ?: parentFragmentManager.findFragmentByTag(EditTag))
            .let { it as? PublishBottomSheetFragment }
    }

    @SuppressLint("CheckResult")
    fun subscribeToPublishDialog(fragment: PublishBottomSheetFragment) {

        // Each press-and-hold emits the entered name and the checkbox state. The path argument
        // decides between editing, which uses outreachId, and creating.
        fragment.pressHoldSubject.subscribe { (name, checked) ->
            ViewUtils.hideKeyboard(activity)
            if (path == "Edit") {
                viewModel.editLandingPage(javascriptBridge, binding.webView, name, checked, listID, outreachId)
            } else {
                viewModel.createAndPublishLandingPage(
                    javascriptBridge,
                    binding.webView,
                    name,
                    checked,
                    listID
                )
            }
        }

        // A successful acceptance is handled by termsView, which updates the stored accounts and
        // hides the sheet's terms prompt.
        fragment.acceptTermsSubject.subscribe { viewModel.acceptTerms() }
    }

    /**
     * Null when the account has no terms, which is passed on to analytics as it is.
     */
    fun landingPageTrackingAccepted(): Boolean? = currentAccount.terms()?.landingPageTrackingAccepted
}
