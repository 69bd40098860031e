/*
 * Builds the home screen state by zipping the homepage content with the default list, adding the
 * role and the current carousel cards, and publishing the result as a HomepageUiItem resource. It
 * also holds the editable order of home screen sections. That order is filled from stored
 * preferences and changed in memory by swaps. updateNewHomepagePrefs writes it back. The carousel
 * cards sit in both carouselViewState and the homepage item, so dismissing a card refreshes both,
 * while campaign replication reports through its own resource.
 */
package com.meltetec.android.mcm.homepage

import android.annotation.SuppressLint
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.meltetec.android.mcm.analytics.BaseGeneratedAnalytics
import com.meltetec.android.mcm.api.value.DefaultListResponse
import com.meltetec.android.mcm.api.value.Role
import com.meltetec.android.mcm.api.value.homepage.HomepageData
import com.meltetec.android.mcm.data.CampaignRepository
import com.meltetec.android.mcm.data.HomepageRepository
import com.meltetec.android.mcm.data.ListRepository
import com.meltetec.android.mcm.data.store.homepage.DatastoreHomepagePreferences
import com.meltetec.android.mcm.data.store.homepage.HomeScreenSection
import com.meltetec.android.mcm.homepage.carousel.CarouselItem
import com.meltetec.android.mcm.homepage.carousel.CarouselRepo
import com.meltetec.android.mcm.homepage.carousel.CarouselViewState
import com.meltetec.android.mcm.homepage.customizehomescreen.data.LocalHomepagePreferencesRepository
import com.meltetec.android.mcm.log.Analytics
import com.meltetec.android.mcm.mvvm.BaseViewModel
import com.meltetec.android.mcm.mvvm.Resource
import com.meltetec.android.mcm.mvvm.ResourceLiveData
import com.meltetec.android.mcm.ui.home.master.campaigns.Outreach
import com.meltetec.android.mcm.util.plusAssign
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import timber.log.Timber
import javax.inject.Inject

class HomepageViewModel @Inject constructor(
    private val homepageRepository: HomepageRepository,
    private val listRepository: ListRepository,
    private val role: Role,
    private val carouselRepo: CarouselRepo,
    private val campaignRepository: CampaignRepository,
    private val localHomepagePreferencesRepository: LocalHomepagePreferencesRepository
) : BaseViewModel<HomepageFragment>() {

    /**
     * Carries progress, success or failure for the combined item; dismissCarouselItem reads its
     * data, so a success must already be present.
     */
    private val homepageUiItemData = ResourceLiveData<HomepageUiItem>()

    private val replicateCampaignData = ResourceLiveData<Outreach>()

    private val disposables = CompositeDisposable()

    /**
     * Starts empty until preferences emit or loadHomeScreenSectionOrder runs.
     */
    private val mutableHomeScreenSectionState: MutableStateFlow<List<HomeScreenSection>> =
        MutableStateFlow(listOf())

    /**
     * asLiveData collects only while observed, so the stored order is copied into the editable
     * state only while something observes this, and each new emission replaces any unsaved swaps.
     */
    val homepagePreferencesAsFlow: LiveData<DatastoreHomepagePreferences> =
        localHomepagePreferencesRepository.homepagePreferencesFlow
            .onEach { homepagePrefs ->
                mutableHomeScreenSectionState.value = homepagePrefs.homepageSectionOrder
            }
            .asLiveData()

    fun getCarouselItems(): List<CarouselItem> = carouselRepo.getCarouselCards()

    /**
     * Seeded from the repository's cards at construction; later updates come only from
     * dismissCarouselItem.
     */
    private val mutableCarouselViewState = MutableStateFlow(CarouselViewState(getCarouselItems()))

    /** The carousel cards still to show; dismissing a card updates it. */
    val carouselViewState: StateFlow<CarouselViewState> = mutableCarouselViewState

    /**
     * Hands out the mutable flow itself, so callers can change the order without the swap method.
     */
    fun getCustomizeUIState(): MutableStateFlow<List<HomeScreenSection>> {
        return mutableHomeScreenSectionState
    }

    override fun attachLiveData(view: HomepageFragment) {
        homepageUiItemData.attach(view, view.homepageResourceView())
        replicateCampaignData.attach(view, view.replicateResourceView(), true, false)
    }

    /**
     * The fetch runs only when initialLoad() on the live data returns true, but the section order
     * is reset on every call.
     */
    fun initialLoad() {
        if (homepageUiItemData.initialLoad()) {
            fetchHomepageData()
        }
        loadHomeScreenSectionOrder()
    }

    /**
     * Uses the default preferences' order when the LiveData has no value yet, such as before its
     * first emission.
     */
    fun loadHomeScreenSectionOrder() {

        mutableHomeScreenSectionState.value =
            homepagePreferencesAsFlow.value?.homepageSectionOrder
                ?: DatastoreHomepagePreferences().homepageSectionOrder
    }

    fun fetchHomepageData() {
        // switchMap into just(it) re-emits each item unchanged.
        val homepageObservable = homepageRepository.getHomepageContent()
            .switchMap {
                Observable.just(it)
            }
        val listObservable = listRepository.getDefaultList()

        // zip pairs the nth emission of each source, so one item appears per pair. The progress
        // resource is emitted first so the view shows loading before any result.
        val zipped = Observable
            .zip(
                homepageObservable,
                listObservable
            ) { homepageData: HomepageData, defaultListResponse: DefaultListResponse ->
                HomepageUiItem(homepageData, role, defaultListResponse, getCarouselItems())
            }
            .map { Resource.success(it) }
            .startWith(Resource.progress(homepageUiItemData))
            .compose(retrofitObservableTransformer())

        // Kept in disposables so onCleared stops a pending fetch.
        disposables += zipped.subscribe(
            { resource ->
                homepageUiItemData.value = resource
            },
            { e ->
                Timber.e(e)
                homepageUiItemData.value = Resource.failure(homepageUiItemData, e)
            }
        )
    }

    @SuppressLint("CheckResult")
    fun onReplicateClicked(campaignId: String) {

        // Uses postValue, which hands each resource to the main thread.
        campaignRepository.oldReplicateCampaign(campaignId)
            .map { Resource.success(it) }
            .startWith(Resource.progress(replicateCampaignData))
            .compose(retrofitObservableTransformer())
            .subscribe(
                { replicateCampaignData.postValue(it) },
                { e ->
                    Timber.e(e)
                    replicateCampaignData.postValue(Resource.failure(replicateCampaignData, e))
                }
            )
    }

    /**
     * For example, with two cards, the first dismissal republishes one card without a collapse
     * event, and the second leaves the repository empty and logs the collapse.
     */
    fun dismissCarouselItem(item: CarouselItem) {
        Analytics.carouselCardDismissed(item.id)
        carouselRepo.dismissItem(item)
        mutableCarouselViewState.value = CarouselViewState(getCarouselItems())
        if (carouselRepo.isEmpty()) {
            Analytics.carouselCollapsed()
        }
        // Rebuilds the success from the previous data, replacing only its carousel cards.
        homepageUiItemData.value = Resource.success(
            homepageUiItemData.value!!.data().copy(
                carouselItems = carouselRepo.getCarouselCards()
            )
        )
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    /**
     * Swaps two positions. For example, [SUMMARY, ONGOING, TOOLS_FOR_YOU] with from 0 and to 2
     * becomes [TOOLS_FOR_YOU, ONGOING, SUMMARY]. An index outside the list throws, and equal
     * indices give an equal list, which StateFlow does not re-emit.
     */
    fun swapCustomizeSections(from: Int, to: Int) {
        val fromItem = mutableHomeScreenSectionState.value[from]
        val toItem = mutableHomeScreenSectionState.value[to]

        val mutated = mutableHomeScreenSectionState.value.toMutableList()

        mutated[from] = toItem
        mutated[to] = fromItem

        mutableHomeScreenSectionState.value = mutated
    }

    fun updateNewHomepagePrefs() {
        // first() and last() throw on an empty list, and the order is captured before launching so
        // later swaps do not affect this save.
        val newHomepagePrefs = mutableHomeScreenSectionState.value
        val firstSection = this.homeScreenSectionAnalytics(newHomepagePrefs.first())
        val lastSection = this.homeScreenSectionAnalytics(newHomepagePrefs.last())
        viewModelScope.launch {
            Analytics.homescreenCustomizeSaved(
                firstSection,
                lastSection
            )
            localHomepagePreferencesRepository.setHomepagePreferences(
                newHomepagePrefs
            )
        }
    }

    /**
     * Exhaustive mapping to analytics values, so a new section needs a new branch here.
     */
    fun homeScreenSectionAnalytics(section: HomeScreenSection): BaseGeneratedAnalytics.HomescreenSections =
        when (section) {
            HomeScreenSection.SUMMARY -> BaseGeneratedAnalytics.HomescreenSections.SUMMARY
            HomeScreenSection.TOOLS_FOR_YOU -> BaseGeneratedAnalytics.HomescreenSections.TOOLS_FOR_YOU
            HomeScreenSection.RECENTLY_COMPLETED -> BaseGeneratedAnalytics.HomescreenSections.RECENTLY_COMPLETED
            HomeScreenSection.ONGOING -> BaseGeneratedAnalytics.HomescreenSections.ONGOING
        }
}
