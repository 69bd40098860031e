package com.meltetec.android.mcm.ui.home.contact.fileimport

import android.net.Uri

import com.meltetec.android.mcm.api.value.Audience
import com.meltetec.android.mcm.api.value.InterestCategory
import com.meltetec.android.mcm.api.value.ListInterestCategoriesResponse
import com.meltetec.android.mcm.api.value.Tag
import com.meltetec.android.mcm.data.ListRepository
import com.meltetec.android.mcm.data.PartialDeviceContact
import com.meltetec.android.mcm.mvvm.BaseViewModel
import com.meltetec.android.mcm.mvvm.Resource
import com.meltetec.android.mcm.mvvm.ResourceLiveData
import com.meltetec.android.mcm.util.ContactImportManager

import timber.log.Timber

/**
 * Every selection getter and setter delegates to importManager, so this view model keeps no
 * selection state of its own.
 */
abstract class BaseContactImportViewModel<V : BaseContactImportFragment>(
    private val audienceRepository: ListRepository,
    private val initialLoadData: ResourceLiveData<ContactImportUiItem>,
    private val interestCategoriesData: ResourceLiveData<List<InterestCategory>>,
    private val importManager: ContactImportManager
) : BaseViewModel<V>() {

    override fun attachLiveData(view: V) {
        initialLoadData.attach(view, view.initialLoadResourceView())
        interestCategoriesData.attach(view, view.interestCategoriesResourceView())
    }

    fun initialLoad(activeAudienceId: String?, forceRefresh: Boolean) {
        // Reloads only when initialLoadData reports an initial load or the caller forces a
        // refresh; otherwise the existing value is kept.
        if (initialLoadData.initialLoad() || forceRefresh) {
            loadAudience(activeAudienceId)
        }
    }

    fun loadAudience(activeAudienceId: String?) {
        // Emits progress first, then one success combining the audience and its categories. Only
        // an audience failure posts a failure.
        audienceRepository
            .getActiveListOrDefault(activeAudienceId)
            .flatMap { audience ->
                audienceRepository
                    .getListInterestCategories(audience.id)
                    .map { Pair<Audience, ListInterestCategoriesResponse?>(audience, it) }
                    // Interest categories are optional; a failed load keeps the audience without them
                    .onErrorReturn { Pair(audience, null) }
            }
            .map {
                // numSelectedContacts is read from importManager when the result is built, not
                // when the load starts.
                Resource.success(
                    ContactImportUiItem(
                        selectedAudience = it.first,
                        audienceInterestCategories = it.second?.categories(),
                        numSelectedContacts = importManager.numSelectedContacts
                    )
                )
            }
            .startWith(Resource.progress(initialLoadData))
            .compose(retrofitObservableTransformer())
            .subscribe({
                initialLoadData.postValue(it)
            }) {
                // The error is logged and also posted, so the view can show the failure state.
                Timber.e(it)
                initialLoadData.postValue(Resource.failure(initialLoadData, it))
            }
    }

    /**
     * Unlike loadAudience, a category error here posts a failure on interestCategoriesData.
     */
    fun loadInterestCategories(activeAudienceId: String) {
        audienceRepository
            .getListInterestCategories(activeAudienceId)
            .map { Resource.success(it.categories()) }
            .startWith(Resource.progress(interestCategoriesData))
            .compose(retrofitObservableTransformer())
            .subscribe({
                interestCategoriesData.postValue(it)
            }) {
                Timber.e(it)
                interestCategoriesData.postValue(Resource.failure(interestCategoriesData, it))
            }
    }

    /**
     * Null is passed straight through and clears the stored file.
     */
    open fun setSelectedFile(file: Uri?) {
        importManager.selectedFile = file
    }

    open fun getSelectedFile() = importManager.selectedFile

    open fun setSelectedAudience(audience: Audience?) {
        importManager.selectedAudience = audience
    }

    open fun getSelectedAudience() = importManager.selectedAudience

    open fun getSelectedContacts() = importManager.selectedContacts

    open fun setSelectedInterestCategories(interestCategories: MutableMap<String, Boolean>?) {
        importManager.selectedInterestCategories = interestCategories
    }

    open fun getSelectedInterestCategories() = importManager.selectedInterestCategories

    open fun setAvailableInterestCategories(categories: List<InterestCategory>?) {
        importManager.availableInterestCategories = categories
    }

    open fun getAvailableInterestCategories() = importManager.availableInterestCategories

    open fun setSelectedTags(tags: List<Tag>?) {
        importManager.selectedTags = tags
    }

    open fun getSelectedTags() = importManager.selectedTags
}
