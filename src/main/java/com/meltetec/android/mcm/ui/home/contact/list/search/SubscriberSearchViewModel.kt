/*
 * Searches subscribers through the repository and publishes the outcome to a ResourceLiveData that
 * attachLiveData binds to the fragment's resource view. Each fetch emits a progress resource
 * first, then either a success holding one ContactUiItem per subscriber or a failure carrying the
 * error. initialLoad fetches only on the first load, while refreshSearchData always fetches again.
 */
package com.meltetec.android.mcm.ui.home.contact.list.search

import android.annotation.SuppressLint
import com.meltetec.android.mcm.data.ContactSearchRepository
import com.meltetec.android.mcm.mvvm.BaseViewModel
import com.meltetec.android.mcm.mvvm.Resource
import com.meltetec.android.mcm.mvvm.ResourceLiveData
import com.meltetec.android.mcm.pager.ContactUiItem
import timber.log.Timber
import javax.inject.Inject

class SubscriberSearchViewModel @Inject constructor(
    private val contactSearchRepository: ContactSearchRepository
) : BaseViewModel<SubscriberSearchFragment>() {

    private val subscriberSearchUiItemData = ResourceLiveData<List<ContactUiItem>>()

    override fun attachLiveData(view: SubscriberSearchFragment) {
        subscriberSearchUiItemData.attach(view, view.subscriberSearchResourceView())
    }

    fun initialLoad(listId: String?, query: String) {
        // The fetch runs only when initialLoad() on the live data returns true, so later calls
        // leave the current results as they are.
        if (subscriberSearchUiItemData.initialLoad()) {
            fetchSearchData(listId, query)
        }
    }

    @SuppressLint("CheckResult")
    fun fetchSearchData(listId: String?, query: String) {
        contactSearchRepository.getSubscribers(listId, query)
            .map { subscribers ->
                subscribers.map { subscriber -> ContactUiItem(subscriber) }
            }.map { Resource.success(it) }
            .startWith(Resource.progress(subscriberSearchUiItemData))
            .compose(retrofitObservableTransformer())
            .subscribe({ subscribers ->
                subscriberSearchUiItemData.value = subscribers
            }, { throwable ->
                Timber.e(throwable)
                subscriberSearchUiItemData.value = Resource.failure(
                    subscriberSearchUiItemData, throwable

                )
            })
    }

    fun refreshSearchData(listId: String?, query: String) = fetchSearchData(listId, query)
}
