/*
 * Loads an audience and its merge fields and publishes them to the subscribe screen's fragment
 * through one resource live data. The fragment binds in attachLiveData, and initialLoad starts a
 * load only when audienceData.initialLoad() returns true. loadAudienceData posts a progress state,
 * then fetches on the IO dispatcher and posts one combined success item. Failures inside the
 * coroutine go to RequestCoroutineExceptionHandler, which is given the same audienceData.
 */
package com.meltetec.android.mcm.ui.home.detail.landingpage.creation.subscribe

import android.annotation.SuppressLint
import androidx.lifecycle.viewModelScope
import com.meltetec.android.mcm.api.DispatcherProvider
import com.meltetec.android.mcm.data.ListRepository
import com.meltetec.android.mcm.mvvm.BaseViewModel
import com.meltetec.android.mcm.mvvm.Resource
import com.meltetec.android.mcm.mvvm.ResourceLiveData
import com.meltetec.android.mcm.util.networking.RequestCoroutineExceptionHandler
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class LandingPageSubscribeDetailViewModel @Inject constructor(
    private val repository: ListRepository,
    private val dispatcherProvider: DispatcherProvider
) : BaseViewModel<LandingPageSubscribeDetailFragment>() {

    val audienceData = ResourceLiveData<SubscribeAddEditUiItem>()

    override fun attachLiveData(view: LandingPageSubscribeDetailFragment) {
        audienceData.attach(view, view.resourceView())
    }

    fun initialLoad(activeAudienceId: String?) {
        if (audienceData.initialLoad()) {
            loadAudienceData(activeAudienceId)
        }
    }

    @SuppressLint("CheckResult")
    fun loadAudienceData(activeAudienceId: String?) {
        // Progress is posted before the coroutine starts, so the view can show loading while both
        // requests run.
        audienceData.postValue(Resource.progress(audienceData))
        viewModelScope.launch(
            dispatcherProvider.io() +
                RequestCoroutineExceptionHandler(audienceData, Throwable())
        ) {
            // The merge-field request awaits this result for its id, so the two calls run one
            // after the other, not in parallel.
            val audience = async {
                repository.getActiveListOrDefaultCoroutine(activeAudienceId)
            }
            // Merge fields are looked up for the audience once it has loaded
            val mergeTags = async {
                repository.getListMergeFieldsCoroutine(
                    audience.await().id
                )
            }
            // Success is posted only after both results are awaited; if either fails, the
            // exception handler handles it and nothing is posted here.
            audienceData.postValue(
                Resource.success(
                    SubscribeAddEditUiItem(
                        audience.await(), mergeTags.await().mergeFields()
                    )
                )
            )
        }
    }
}
