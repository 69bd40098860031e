/*
 * Backs the screen for editing one subscriber's tags, loading the subscriber's active tags,
 * searching and creating tags, and saving changes, each feeding its own ResourceLiveData that
 * attachLiveData binds to a matching resource view on the fragment. Every request follows the same
 * chain: it is passed through retrofitObservableTransformer, its result is wrapped as
 * Resource.success, a Resource.progress value is emitted first, and an error becomes
 * Resource.failure on the same LiveData. Only searches are tracked in a disposable, so a newer
 * search can cancel an older one. Creating or saving tags also records them as recent tags in the
 * repository, and fetchActiveTags reads those recent tags back.
 */
package com.meltetec.android.mcm.ui.home.detail.list.subscriber.tags

import android.annotation.SuppressLint
import android.content.Context
import com.meltetec.android.mcm.api.value.SearchTagsResponse
import com.meltetec.android.mcm.api.value.Tag
import com.meltetec.android.mcm.api.value.UpdateTagsRequestData
import com.meltetec.android.mcm.mvvm.BaseViewModel
import com.meltetec.android.mcm.mvvm.Resource
import com.meltetec.android.mcm.mvvm.ResourceLiveData
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import timber.log.Timber

class EditSubscriberTagsViewModel @Inject constructor(
    private val repository: TagRepository
): BaseViewModel<EditSubscriberTagsFragment>() {

    private val activeTagsData = ResourceLiveData<SubscriberTagsListUiItem>()

    private val searchTagsData = ResourceLiveData<SearchTagsUiItem>()
    /**
     * Holds only the current search subscription. clear() disposes it but keeps the container
     * usable, so searchTags can keep adding to it.
     */
    private var searchDisposable = CompositeDisposable()

    private val createTagData = ResourceLiveData<CreateTagsUiItem>()

    private val saveTagsData = ResourceLiveData<Boolean>()

    override fun attachLiveData(view: EditSubscriberTagsFragment) {
        activeTagsData.attach(view, view.activeTagsResourceView())
        searchTagsData.attach(view, view.searchTagsResourceView())
        createTagData.attach(view, view.createTagResourceView(), true, true)
        saveTagsData.attach(view, view.saveTagsResourceView(), true, false)
    }

    /**
     * Loads only when activeTagsData.initialLoad() returns true. A repeat call that gets false
     * from it leaves the existing data in place and makes no request.
     */
    fun initialLoad(context: Context, listId: String, memberId: String, sortOption: TagsSortOption) {
        if (activeTagsData.initialLoad()) {
            fetchActiveTags(context, listId, memberId, sortOption, fetchRecentTags = true)
        }
    }

    @SuppressLint("CheckResult")
    fun fetchActiveTags(context: Context, listId: String, memberId: String, sortOption: TagsSortOption,
                        fetchRecentTags: Boolean) {
        // Recent tags are read synchronously before the request starts, and the lambda in map
        // captures them. With fetchRecentTags false the item carries an empty list.
        val recentTags = if (fetchRecentTags) repository.getRecentTags(context) else emptyList()
        repository.getTags(listId, memberId, sortOption)
            .compose(retrofitObservableTransformer())
            .map { activeTags ->
                Resource.success(SubscriberTagsListUiItem(activeTags, recentTags))
            }
            .startWith(Resource.progress(activeTagsData))
            .subscribe(
                { activeTagsData.postValue(it) },
                {
                    Timber.e(it)
                    activeTagsData.postValue(Resource.failure(activeTagsData, it))
                })
    }

    /**
     * Search input is trimmed, so "  red " is sent as "red". A subscriberId of null is passed
     * through to the repository unchanged.
     */
    fun searchTags(listId: String, tagName: String, subscriberId: String?) {
        val trimmedTag = tagName.trim()
        // If an earlier search is still reported as in progress, it is disposed so its late result
        // cannot overwrite a newer query's result.
        if (searchTagsData.progress()) {
            searchDisposable.clear()
        }
        // A blank query, for example "   ", posts an empty success result right away and makes no
        // request.
        if (tagName.isBlank()) {
            searchTagsData.postValue(Resource.success(SearchTagsUiItem(SearchTagsResponse(emptyList()))))
        } else {
            searchDisposable.add(
                repository.searchTags(listId, trimmedTag, subscriberId)
                .delaySubscription(400L, TimeUnit.MILLISECONDS)
                .compose(retrofitObservableTransformer())
                .map { searchResult ->
                    Resource.success(SearchTagsUiItem(searchResult))
                }
                .startWith(Resource.progress(searchTagsData))
                .subscribe(
                    { searchTagsData.postValue(it) },
                    {
                        searchTagsData.postValue(Resource.failure(searchTagsData, it))
                    })
            )
        }
    }

    @SuppressLint("CheckResult")
    fun createTag(context: Context, listId: String, tagName: String) {
        repository.createTag(listId, tagName)
            .compose(retrofitObservableTransformer())
            .doOnNext { createdTag ->
                repository.saveTagsToRecentTags(context, listOf(createdTag))
            }
            .map { createdTag ->
                Resource.success(CreateTagsUiItem(createdTag))
            }
            .startWith(Resource.progress(createTagData))
            .subscribe(
                { createTagData.postValue(it) },
                {
                    Timber.e(it)
                    createTagData.postValue(Resource.failure(createTagData, it))
                }
            )
    }

    @SuppressLint("CheckResult")
    fun saveTags(context: Context, listId: String, subscriberId: String, requestData: List<UpdateTagsRequestData>) {
        repository.updateTags(listId, subscriberId, requestData)
            .compose(retrofitObservableTransformer())
            .doOnNext { isSuccess ->
                if (isSuccess) {
                    // Only entries that carry a non-empty id and have status "active" become
                    // recent tags. For example, from [id "1" active, id null active, id "2" with
                    // another status], only Tag("1", name) is saved. Nothing is recorded when the
                    // server reports false.
                    val addedRemovedTags = requestData.filter { it.id.isNullOrEmpty().not() }
                    val addedTags = addedRemovedTags.filter { it.status == "active" }
                    val tags = addedTags.map { Tag(it.id.toString(), it.name) }
                    repository.saveTagsToRecentTags(context, tags)
                }
            }
            .map {
                // The server's Boolean is posted as a success value, including false. Only a
                // thrown error produces a failure.
                Resource.success(it)
            }
            .startWith(Resource.progress(saveTagsData))
            .subscribe(
                { saveTagsData.postValue(it) },
                {
                    Timber.e(it)
                    saveTagsData.postValue(Resource.failure(saveTagsData, it))
                }
            )
    }
}
