/*
 * Loads the default list for the quick actions bottom sheet and publishes it through one resource
 * live data. attachLiveData binds that live data to the fragment's resource observer, and
 * initialLoad starts a fetch only when defaultListData.initialLoad() returns true. The fetch posts
 * a progress state first, then either a success or a failure.
 */
package com.meltetec.android.mcm.ui.home.master.quickactions

import android.annotation.SuppressLint
import com.meltetec.android.mcm.api.value.DefaultListResponse
import com.meltetec.android.mcm.data.ListRepository
import com.meltetec.android.mcm.mvvm.BaseViewModel
import com.meltetec.android.mcm.mvvm.Resource
import com.meltetec.android.mcm.mvvm.ResourceLiveData
import javax.inject.Inject
import timber.log.Timber

class QuickActionsViewModel @Inject constructor(
    private val listRepository: ListRepository,
    private val defaultListData: ResourceLiveData<DefaultListResponse>
) : BaseViewModel<QuickActionsBottomSheetFragment>() {

    override fun attachLiveData(view: QuickActionsBottomSheetFragment) {
        defaultListData.attach(view, view.defaultListResource())
    }

    fun initialLoad() {
        if (defaultListData.initialLoad()) {
            getDefaultList()
        }
    }

    @SuppressLint("CheckResult")
    private fun getDefaultList() {
        // startWith puts the progress resource ahead of the repository's result, and
        // retrofitObservableTransformer is applied to the whole chain, progress item included.
        listRepository.getDefaultList()
            .map { Resource.success(it) }
            .startWith(Resource.progress(defaultListData))
            .compose(retrofitObservableTransformer())
            .subscribe ({
                defaultListData.postValue(it)
            }, {
                Timber.e(it)
                defaultListData.postValue(Resource.failure(defaultListData, it))
            })
    }
}
