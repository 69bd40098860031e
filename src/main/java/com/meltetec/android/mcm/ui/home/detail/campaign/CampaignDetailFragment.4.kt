package com.meltetec.android.mcm.ui.home.detail.campaign

import android.view.View
import com.evernote.android.state.State
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.meltetec.android.mcm.data.events.CampaignCreated
import com.meltetec.android.mcm.data.events.RTNOCampaignDrafted
import com.meltetec.android.mcm.data.events.getEventViewModel
import com.meltetec.android.mcm.ui.neweditor.EditorNetwork
import com.meltetec.android.mcm.util.BaseFragment
import com.meltetec.android.mcm.util.preloadwebview.PreloadWebViewDelegate
import com.meltetec.android.mcm.util.preloadwebview.PreloadWebViewState

class CampaignDetailFragment : BaseFragment() {

    var hasUnsavedChanges: Boolean? = null
    var hasSetUpEditor: Boolean = false
    var preloadWebViewDelegate: PreloadWebViewDelegate? = null
    var bottomSheetBehavior: BottomSheetBehavior<*>? = null

    /**
     * This is kept across state save and restore, so the back behaviour matches the restored
     * screen.
     */
    @State
    private var preloadWebViewState = PreloadWebViewState.FRAGMENT_CONTAINER_VISIBLE

    fun makeNonVisibleItemViewsGone() {
        iconItemViews()
            .filter { it.visibility != View.VISIBLE }
            .forEach {
                it.visibility = View.GONE
            }
    }

    fun setPreviewEmpty() {
        NewFadeInWebViewClient.animateScrimView(binding.previewScrim)
        binding.btnDesignEmail.setOnClickListener {
            viewModel.getTemplateToEditor()
        }
        binding.previewWebView.visibility = View.INVISIBLE
        binding.errorContainer.visibility = View.VISIBLE
    }

    override fun onBackPressed(): Boolean {
        if (removeContentStudioFragment()) {
            return true
        }

        when (preloadWebViewState) {
            PreloadWebViewState.WEB_VIEW_VISIBLE -> {
                // With unsaved changes, back is consumed and nothing else happens, so the user
                // stays in the editor.
                return if (hasUnsavedChanges == true) {
                    true
                } else {
                    // The fragment switches back only when the delegate handled back itself.
                    // Either way, back is consumed while the web view is shown.
                    if (preloadWebViewDelegate?.onBackPressed() == true) {
                        viewModel.fetchMainData(true) // refresh campaign details data.
                        refreshEditorWebView()
                        preloadWebViewDelegate?.setFragmentContainerVisible()
                        preloadWebViewState = PreloadWebViewState.FRAGMENT_CONTAINER_VISIBLE
                    }
                    true
                }
            }
            else -> {
                // A hidden sheet is restored to collapsed before any navigation, and that press is
                // consumed.
                if (bottomSheetBehavior?.state == BottomSheetBehavior.STATE_HIDDEN) {
                    showAppBarAndFab(true)
                    bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
                    return true
                }
                when (path) {
                    "ResendNonOpeners" -> {
                        getEventViewModel().rtnoCampaignDraftedLiveData.value = RTNOCampaignDrafted()
                        featureNavigator.popToTargetFragmentOrRoot(this)
                    }
                    "NuniNewCampaign" -> featureNavigator.popToHomeTabsOrLast(this)
                    "NewCampaign" -> {
                        getEventViewModel().campaignCreatedLiveData.value = CampaignCreated()
                        featureNavigator.popToTargetFragmentOrRoot(this)
                    }
                    else -> return false
                }
            }
        }
        return true
    }

    override fun onDestroyView() {
        tearDownBottomSheet()
        // This is reset so the editor is set up again for the next view.
        hasSetUpEditor = false
        preloadWebViewDelegate = null
        super.onDestroyView()
    }

    companion object {
        /**
         * Sends the enabled editor networks to the editor web view.
         */
        fun setupEditorNetworksUpdate(
            fragment: CampaignDetailFragment,
            networks: List<EditorNetwork>?
        ) {
            // update the properties
            val properties: String = String.format(
                "{\"%s\": %s }",
                "networks",
                fragment.gson.toJson(networks!!.filter { it.enabled })
            )
            // This does nothing when the delegate is null, for example after onDestroyView. The
            // command receives JSON like {"networks": [...] } holding only enabled networks.
            fragment.preloadWebViewDelegate?.evaluateJavascript(
                "window.nativeBridge.executeCommand(\"%s\", %s)",
                "updateProperties",
                properties
            )
        }
    }
}
