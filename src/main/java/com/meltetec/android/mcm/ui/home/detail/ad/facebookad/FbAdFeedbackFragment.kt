/*
 * Shows the feedback on a rejected ad as a checklist of things to fix. In onCreate, arguments are
 * bound and dependencies injected before the view model is attached and asked for feedback. The
 * view model's results reach renderFeedback through feedbackResourceView. Tapping a checklist row
 * opens the ad editor for that row's slat type. When the editor returns with its changed flag set,
 * the feedback is fetched again. If nothing is left to fix, the fragment posts an addressed event
 * and navigates away.
 */
package com.meltetec.android.mcm.ui.home.detail.ad.facebookad

import android.content.Intent
import android.os.Bundle
import com.meltetec.android.mcm.Argument
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.api.value.ChecklistType
import com.meltetec.android.mcm.data.events.FbAdFeedbackAddressed
import com.meltetec.android.mcm.data.events.getEventViewModel
import com.meltetec.android.mcm.mvvm.ViewModelFactory
import com.meltetec.android.mcm.navigator.FeatureNavigator
import com.meltetec.android.mcm.ui.home.detail.ad.AdEditingActivity
import com.meltetec.android.mcm.ui.home.detail.ad.AdEditingService
import com.meltetec.android.mcm.ui.home.detail.campaign.preflight.BasePreflightFragment
import com.meltetec.android.mcm.ui.home.detail.campaign.preflight.PreflightChecklistSection
import com.meltetec.android.mcm.ui.home.detail.campaign.preflight.PreflightErrorsHeaderSection
import javax.inject.Inject

class FbAdFeedbackFragment : BasePreflightFragment() {
    /**
     * Request code that links editor launches from checklist taps to the results handled in
     * onActivityResult.
     */
    private val ad_feedback_request_code = 3294

    override fun baseConfig(): BaseConfig = BaseConfig()

    @Inject lateinit var viewModel: FbAdFeedbackbackViewModel
    @Inject lateinit var featureNavigator: FeatureNavigator
    @Argument lateinit var adId: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // adId must be bound here before getFeedback reads it below, and injection must come
        // before viewModel is passed to createAndAttachToFragment.
        FbAdFeedbackFragment_Arguments.bind(this)
        FbAdFeedbackComponent.INITIALIZER(this).inject(this)
        viewModel = ViewModelFactory.createAndAttachToFragment(this, viewModel)
        viewModel.getFeedback(adId)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == ad_feedback_request_code) {
            // A missing extra reads as false, so only an explicit true from the editor triggers a
            // refetch.
            val changed = data!!.getBooleanExtra("Extra.Ad.Changed", false)
            if (changed) {
                viewModel.getFeedback(adId)
            }
        }
    }

    /**
     * Resource view that the view model attaches to feedbackLiveData: progress drives the
     * swipe-refresh spinner and data goes to renderFeedback.
     */
    fun feedbackResourceView() = object : SendResourceView<FbAdFeedbackUiItem>() {
        override fun showProgress(isProgressing: Boolean) {
            binding.swipeRefreshPF.isRefreshing = isProgressing
        }

        override fun showData(data: FbAdFeedbackUiItem) = renderFeedback(data)

        override fun defaultError(): String = getString(R.string.generic_error_message)
    }

    fun renderFeedback(feedback: FbAdFeedbackUiItem) {
        // Each render builds a fresh adapter, so a refetch replaces the whole list instead of
        // appending to it.
        val adapter = initRecycler(showSendActions = false)
        adapter.addSection(PreflightErrorsHeaderSection(
                headlineText = R.string.fb_rejection_feedback_title,
                subheadText = R.string.fb_rejection_feedback_subtitle))
        // Null feedback, or feedback with content, audience and budget all null, counts as
        // addressed, so the screen reports that and pops back.
        if (feedback.hasNoActionableFeedback()) {
            getEventViewModel(this).fbAdFeedbackAddressedLiveData.value =
                    FbAdFeedbackAddressed(true)
            featureNavigator.popToTargetFragmentOrRoot(this)
        } else {
            val checklistSection = PreflightChecklistSection(
                    uiItems = feedback.actionableFeedbackItems(resources),
                    checklistType = ChecklistType.ERROR)
            // Rows with no slat type are filtered out first, which is what lets type!! hold when
            // the editor is launched.
            checklistSection.checklistItemClicks.map({ item -> item.slatType() }).filter({ type -> type != null }).subscribe { type: AdEditingService.SlatType? -> startActivityForResult(AdEditingActivity.newInstance(context, type!!), ad_feedback_request_code) }
            adapter.addSection(checklistSection)
            setAdapter(adapter)
        }
    }
}
