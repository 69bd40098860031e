/*
 * View model for the reports fragment that loads the audience list and the anomalies into two
 * resource live data, which attachLiveData connects to the fragment's resource views. initialLoad
 * starts both loads, each in its own coroutine. markAnomalyAsDismissed tells the repository and
 * then posts a copy of the loaded anomalies with the dismissed flag set, so the anomalies must
 * have loaded first.
 */
package com.meltetec.android.mcm.ui.home.master

import androidx.lifecycle.viewModelScope
import com.meltetec.android.mcm.api.DispatcherProvider
import com.meltetec.android.mcm.api.value.Audiences
import com.meltetec.android.mcm.data.AnomalyRepository
import com.meltetec.android.mcm.data.ListRepository
import com.meltetec.android.mcm.mvvm.BaseViewModel
import com.meltetec.android.mcm.mvvm.Resource
import com.meltetec.android.mcm.mvvm.ResourceLiveData
import com.meltetec.android.mcm.mvvm.launchCoroutine
import com.meltetec.android.mcm.ui.home.master.campaigns.ReportAnomalyUiItem
import com.meltetec.android.mcm.util.networking.RequestCoroutineExceptionHandler
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Loads the audiences and anomalies shown on the reports screen
 */
class ReportsViewModel @Inject constructor(
    private val listRepository: ListRepository,
    private val anomalyRepository: AnomalyRepository,
    private val dispatcherProvider: DispatcherProvider
) : BaseViewModel<ReportsFragment>() {
    val audiencesData = ResourceLiveData<Audiences>()
    val anomaliesData = ResourceLiveData<AnalyticsAnomaliesUiItem>()

    override fun attachLiveData(view: ReportsFragment) {
        audiencesData.attach(view, view.audiencesResourceView())
        anomaliesData.attach(view, view.anomaliesResourceView())
    }

    fun initialLoad(audienceId: String?) {
        getAudiences()
        getAnomalies(audienceId)
    }

    fun getAudiences() {
        // Progress is posted before the coroutine starts. Failures from getListOfAudiences go to a
        // handler given audiencesData rather than being posted here as success.
        audiencesData.postValue(Resource.progress(audiencesData))
        viewModelScope.launch(
            dispatcherProvider.io() +
                RequestCoroutineExceptionHandler(audiencesData, Throwable())
        ) {
            val audiences = listRepository.getListOfAudiences()
            audiencesData.postValue(Resource.success(audiences))
        }
    }

    fun getAnomalies(
        audienceId: String?
    ) {
        launchCoroutine(dispatcherProvider, anomaliesData) {
            AnalyticsAnomaliesUiItem(
                anomalyRepository.getAllAnomalies(audienceId)
            )
        }
    }

    fun markAnomalyAsDismissed(anomalyUiItem: ReportAnomalyUiItem) {
        val anomaly = anomalyUiItem.anomaly
        anomalyRepository.markRecentAnomalyAsDismissed(anomaly)
        // Update the livedata with the anomaly set as dismissed
        val currentAnomalies: AnalyticsAnomaliesUiItem = anomaliesData.value!!.data()!!
        val updatedAnomalies: AnalyticsAnomaliesUiItem = currentAnomalies.copy(
            anomalies = currentAnomalies.anomalies.map { existing ->
                val isTarget = existing.first == anomaly
                // Once the second value is true it stays true, so earlier dismissals remain. For
                // example, (A, false) becomes (A, true) when A is the target, while (B, true)
                // stays true.
                Pair(existing.first, existing.second || isTarget)
            }
        )
        anomaliesData.postValue(Resource.success(updatedAnomalies))
    }
}
