/*
 * Loads the active audience with its interest categories and exposes the contact-import selections
 * to a fragment. attachLiveData binds two resource streams to the fragment. loadAudience and
 * loadInterestCategories each post a progress value first, then a success or a failure, to their
 * own stream. The selection properties keep no state of their own and read and write through to
 * importManager.
 */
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

abstract class BaseContactImportViewModel<V : BaseContactImportFragment>(
    private val audienceRepository: ListRepository,
    private val initialLoadData: ResourceLiveData<ContactImportUiItem>,
    private val interestCategoriesData: ResourceLiveData<List<InterestCategory>>,
    private val importManager: ContactImportManager
) : BaseViewModel<V>() {

    /**
     * Binds each resource stream to the fragment view that shows it.
     */
    override fun attachLiveData(view: V) {
        initialLoadData.attach(view, view.initialLoadResourceView())
        interestCategoriesData.attach(view, view.interestCategoriesResourceView())
    }

    /**
     * Fetches only when initialLoadData.initialLoad() returns true or forceRefresh is set, so an
     * unforced call is skipped whenever initialLoad() reports false.
     */
    fun initialLoad(activeAudienceId: String?, forceRefresh: Boolean) {
        if (initialLoadData.initialLoad() || forceRefresh) {
            loadAudience(activeAudienceId)
        }
    }

    /**
     * Chains two requests: the repository's active-or-default audience for the id, then that
     * audience's interest categories by audience.id. If the audience request fails, the error
     * handler posts a failure. If only the category request fails, the audience is still shown,
     * with null categories.
     */
    fun loadAudience(activeAudienceId: String?) {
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
                // numSelectedContacts is read from importManager when the result arrives, not when
                // the load starts.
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
                Timber.e(it)
                // The error is logged and posted as a failure on the same stream that received the
                // progress value.
                initialLoadData.postValue(Resource.failure(initialLoadData, it))
            }
    }

    /**
     * Reloads only the categories of the given audience. Unlike the category step in loadAudience,
     * a failure here is posted as a failure instead of being replaced with null.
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
     * This and the properties below read and write through to importManager, and are open so that
     * subclasses can override them.
     */
    open var selectedFile: Uri?
        get() = importManager.selectedFile
        set(file) {
            importManager.selectedFile = file
        }

    open var selectedAudience: Audience?
        get() = importManager.selectedAudience
        set(audience) {
            importManager.selectedAudience = audience
        }

    open val selectedContacts get() = importManager.selectedContacts

    open var selectedInterestCategories: Map<String, Boolean>?
        get() = importManager.selectedInterestCategories
        set(interestCategories) {
            importManager.selectedInterestCategories = interestCategories
        }

    open var availableInterestCategories: List<InterestCategory>?
        get() = importManager.availableInterestCategories
        set(categories) {
            importManager.availableInterestCategories = categories
        }

    open var selectedTags: List<Tag>?
        get() = importManager.selectedTags
        set(tags) {
            importManager.selectedTags = tags
        }
}
