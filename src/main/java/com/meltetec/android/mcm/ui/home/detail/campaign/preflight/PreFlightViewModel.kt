/*
 * Loads the send checklist for the campaign in the nav bundle and sends that campaign. Progress,
 * success and failure are published as resources into two live-data holders, which the fragment
 * observes after attachLiveData. Each fetch or send emits a progress resource first and then the
 * result; errors are logged and posted as a failure.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.preflight

import com.meltetec.android.mcm.api.value.OutreachType
import com.meltetec.android.mcm.api.value.SendChecklist
import com.meltetec.android.mcm.data.CampaignRepository
import com.meltetec.android.mcm.feedback.FeedbackRepository
import com.meltetec.android.mcm.mvvm.BaseViewModel
import com.meltetec.android.mcm.mvvm.Resource
import com.meltetec.android.mcm.mvvm.ResourceLiveData
import com.meltetec.android.mcm.util.mapResponseToBooleanResource

import javax.inject.Inject

import timber.log.Timber

class PreFlightViewModel @Inject constructor(val repository: CampaignRepository,
                                             val feedbackRepository: FeedbackRepository,
                                             val campaign: PreflightNavBundle) : BaseViewModel<CampaignPreFlightFragment>() {

    val checklistData = ResourceLiveData<SendChecklistUiItem>()
    val sendData = ResourceLiveData<Boolean>()

    fun initialLoad() {
        // Fetches only when checklistData.initialLoad() returns true, whereas onRefresh fetches
        // unconditionally.
        if (checklistData.initialLoad()) {
            fetchSendChecklist()
        }
    }

    override fun attachLiveData(view: CampaignPreFlightFragment) {
        checklistData.attach(view, view.checklistResourceView())
        sendData.attach(view, view.sendResourceView(), false, true)
    }

    fun onRefresh() {
        fetchSendChecklist()
    }

    fun onTouchAndHoldToSendClicked() {
        sendCampaign()
    }

    fun isScheduleEnabled(): Boolean {
        // RSS and automation campaigns cannot be scheduled. Any other value that fromString
        // returns, including ones not listed here, counts as schedulable.
        val type = OutreachType.fromString(campaign.type)
        return when (type) {
            OutreachType.RSS, OutreachType.AUTOMATION -> false
            else -> true
        }
    }

    fun fetchSendChecklist() {
        val checklistUiItemObservable = repository.fetchSendChecklist(campaign)
                .map {
                    // Automation campaigns have their checklist filtered first; all others are
                    // wrapped as they are, with false.
                    if (campaign.isAutomation()) {
                        formatAutomationChecklist(it)
                    } else {
                        SendChecklistUiItem(it, false)
                    }
                }

        checklistUiItemObservable
                .map { Resource.success(it) }
                .startWith(Resource.progress(checklistData))
                .compose(retrofitObservableTransformer())
                .subscribe({ checklistData.postValue(it) }, { e ->
                    Timber.e(e)
                    checklistData.postValue(Resource.failure(checklistData, e))
                })
    }

    fun sendCampaign() {
        repository.sendCampaign(campaign).mapResponseToBooleanResource()
                .startWith(Resource.progress(sendData))
                .compose(retrofitObservableTransformer())
                .subscribe({
                    feedbackRepository.setTriggerActionOccurred(true)
                    sendData.postValue(it)
                }, { e ->
                    Timber.e(e)
                    sendData.postValue(Resource.failure(sendData, e))
                })
    }

    fun formatAutomationChecklist(checklist: SendChecklist): SendChecklistUiItem {
        // Edits the checklist's own item list in place through the iterator, so that list must
        // support removal. Every item with id 501 is dropped: for ids 500, 501 and 502, the list
        // ends as 500 and 502.
        with(checklist.checklistItems().listIterator()) {
            while (hasNext()) {
                if (next().id() == 501) {
                    // this removes the unneeded checklist item for automation
                    remove()
                }
            }
        }
        return SendChecklistUiItem(checklist, true)
    }
}
