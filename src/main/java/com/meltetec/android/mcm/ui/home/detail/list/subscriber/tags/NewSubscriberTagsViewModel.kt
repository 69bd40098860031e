package com.meltetec.android.mcm.ui.home.detail.list.subscriber.tags

import android.annotation.SuppressLint
import android.content.Context
import com.meltetec.android.mcm.api.value.SearchTagsResponse
import com.meltetec.android.mcm.api.value.Tag
import com.meltetec.android.mcm.mvvm.BaseViewModel
import com.meltetec.android.mcm.mvvm.Resource
import com.meltetec.android.mcm.mvvm.ResourceLiveData
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import timber.log.Timber

/**
 * Backs the new-subscriber tag screen, offering tag search, tag creation and access to the
 * repository's recent tags. No active-tag load or save happens here. Search and create each post
 * progress, then success or failure, to their own ResourceLiveData, and attachLiveData binds both
 * to the fragment's resource views. Because no subscriber exists yet, searches pass a null
 * subscriber id. Recent tags are read and written directly through the repository, with no
 * LiveData in between.
 */
class NewSubscriberTagsViewModel @Inject constructor(
    private val repository: TagRepository
): BaseViewModel<NewSubscriberTagsFragment>() {

    private val searchTagsData = ResourceLiveData<SearchTagsUiItem>()
    private var searchDisposable = CompositeDisposable()

    private val createTagData = ResourceLiveData<CreateTagsUiItem>()

    override fun attachLiveData(view: NewSubscriberTagsFragment) {
        searchTagsData.attach(view, view.searchTagsResourceView())
        createTagData.attach(view, view.createTagResourceView(), true, true)
    }

    fun searchTags(listId: String, tagName: String) {
        val trimmedTag = tagName.trim()
        // Disposes a search still reported as in progress, so that only the latest query's result
        // reaches searchTagsData.
        if (searchTagsData.progress()) {
            searchDisposable.clear()
        }
        // A blank query posts an empty result without a request. Other input is trimmed before it
        // is sent.
        if (tagName.isBlank()) {
            searchTagsData.postValue(Resource.success(SearchTagsUiItem(SearchTagsResponse(emptyList()))))
        } else {
            searchDisposable.add(
                repository.searchTags(listId, trimmedTag, null)
                .delaySubscription(400L, TimeUnit.MILLISECONDS)
                .compose(retrofitObservableTransformer())
                .map { tags ->
                    Resource.success(SearchTagsUiItem(tags))
                }
                .startWith(Resource.progress(searchTagsData))
                .subscribe(
                    { searchTagsData.postValue(it) },
                    {
                        searchTagsData.postValue(Resource.failure(searchTagsData, it))
                    }
                )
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

    /**
     * Synchronous passthrough to the repository. It runs on the caller's thread and does not touch
     * any LiveData.
     */
    fun saveTagsToRecentTags(context: Context, tags: List<Tag>) {
        repository.saveTagsToRecentTags(context, tags)
    }

    fun getRecentTags(context: Context): List<Tag> {
        return repository.getRecentTags(context)
    }
}
