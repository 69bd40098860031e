/*
 * Loads a postcard's detail and content for the detail fragment and publishes the result as a
 * resource through live data. attachLiveData binds that live data to the fragment's resource view,
 * and initialLoad then starts the first fetch only if the live data reports it still needs one.
 * Network subscriptions are held in one composite disposable that is cleared when the view model
 * is cleared.
 */
package com.meltetec.android.mcm.ui.home.detail

import com.meltetec.android.mcm.api.value.Role
import com.meltetec.android.mcm.mvvm.BaseViewModel
import com.meltetec.android.mcm.mvvm.Resource
import com.meltetec.android.mcm.mvvm.ResourceLiveData
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import timber.log.Timber

class PostcardDetailViewModel @Inject constructor(
        private val repository: PostcardDetailRepository,
        private val role:Role
) : BaseViewModel<PostcardDetailFragment>() {

    private val postcardData : ResourceLiveData<PostcardDetailUiItem> = ResourceLiveData()
    private val networkDisposable = CompositeDisposable()

    override fun attachLiveData(view: PostcardDetailFragment) {
        postcardData.attach(view, view.detailResourceView())
    }

    fun initialLoad(id:String) {
        // initialLoad() on the live data decides whether a fetch is still needed, so calling this
        // again, for example after a configuration change, does not repeat a finished load.
        if (postcardData.initialLoad()) {
            loadPostcardDetail(id)
        }
    }

    /**
     * Emits a progress resource first, then maps the zipped detail and content pair into a success
     * holding a new PostcardDetailUiItem; any error is logged and published as a failure built
     * from the current live data.
     */
    fun loadPostcardDetail(id:String) {
        // postcard detail and content request
        networkDisposable.add(
            repository.getPostcardDetailAndContent(id)
                .compose(retrofitObservableTransformer())
                .map { Resource.success(PostcardDetailUiItem(it.first, role, it.second)) }
                .startWith(Resource.progress(postcardData))
                .subscribe({ postcardData.value = it }, {
                    Timber.e(it)
                    postcardData.value = Resource.failure(postcardData, it)
                }))
    }

    override fun onCleared() {
        // Clearing disposes the pending requests, so no result is delivered after the view model
        // is gone.
        networkDisposable.clear()
    }
}
