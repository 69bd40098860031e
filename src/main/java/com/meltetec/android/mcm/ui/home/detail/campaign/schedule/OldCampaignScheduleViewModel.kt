/*
 * Schedules a campaign for a given time and reports the outcome through scheduleData, which
 * attachLiveData binds to the fragment's resource view. The repository response is turned into a
 * resource and preceded by a progress resource. Each item is posted to scheduleData, and an error
 * is logged and posted as a failure.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.schedule

import com.meltetec.android.mcm.data.CampaignRepository
import com.meltetec.android.mcm.mvvm.BaseViewModel
import com.meltetec.android.mcm.mvvm.Resource
import com.meltetec.android.mcm.mvvm.ResourceLiveData
import com.meltetec.android.mcm.util.responseToResource
import javax.inject.Inject
import org.joda.time.DateTime
import timber.log.Timber

class OldCampaignScheduleViewModel @Inject constructor(private val repository: CampaignRepository) :
    BaseViewModel<OldCampaignScheduleFragment>() {

    var scheduleData = ResourceLiveData<CampaignScheduleActionUiItem>()

    override fun attachLiveData(view: OldCampaignScheduleFragment) {
        scheduleData.attach(view, view.scheduleResourceView(), true, true)
    }

    fun scheduleCampaign(campaignId: String, scheduledTime: DateTime) {
        repository.scheduleCampaign(campaignId, scheduledTime)
            .map {
                responseToResource(it) {
                    // The success item carries the scheduledTime that was passed in, not a value
                    // read from the response.
                    Resource.success(CampaignScheduleActionUiItem(scheduledTime))
                }
            }
            .compose {
                // Placed first so the observer sees progress before the response arrives.
                it.startWith(Resource.progress(scheduleData))
            }
            .compose(retrofitObservableTransformer())
            .subscribe({
                scheduleData.postValue(it)
            }, {
                Timber.e(it)
                scheduleData.postValue(Resource.failure(scheduleData, it))
            })
    }
}
