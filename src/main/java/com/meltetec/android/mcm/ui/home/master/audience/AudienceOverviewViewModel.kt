/*
 * Loads everything the audience overview screen shows and publishes it to the attached fragment as
 * one resource. A load first posts progress, then starts concurrent requests on the IO dispatcher
 * for the list details, the optional audience index, growth history, list activity, the last sent
 * campaign and its resend shortcuts. The tasks that need a list ID wait for it to be resolved from
 * the chosen ID or the default list. When every task has finished, one success value carrying all
 * results is posted, with errors routed to the request exception handler. The share and QR actions
 * read from that loaded value, and permission checks come from the current account's role.
 */
package com.meltetec.android.mcm.ui.home.master.audience

import androidx.lifecycle.viewModelScope
import com.meltetec.android.mcm.account.AccountAppPrefs
import com.meltetec.android.mcm.api.DispatcherProvider
import com.meltetec.android.mcm.api.value.Audience
import com.meltetec.android.mcm.api.value.Campaign
import com.meltetec.android.mcm.api.value.MCMAccount
import com.meltetec.android.mcm.api.value.ResendShortcuts
import com.meltetec.android.mcm.data.ListRepository
import com.meltetec.android.mcm.mvvm.BaseViewModel
import com.meltetec.android.mcm.mvvm.Resource
import com.meltetec.android.mcm.mvvm.ResourceLiveData
import com.meltetec.android.mcm.util.MCPreference
import com.meltetec.android.mcm.util.networking.RequestCoroutineExceptionHandler
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class AudienceOverviewViewModel @Inject constructor(
    private val repository: ListRepository,
    private val currentAccount: MCMAccount,
    private val dispatcherProvider: DispatcherProvider,
    private val accountPrefs: MCPreference<AccountAppPrefs>
) : BaseViewModel<AudienceOverviewFragment>() {

    val listDetailData = ResourceLiveData<AudienceOverviewUiItem>()

    override fun attachLiveData(view: AudienceOverviewFragment) {
        listDetailData.attach(view, view.resourceView())
    }

    fun initialLoad(loadListIndex: Boolean, listId: String?) {
        // Unlike refresh, this fetches only when listDetailData.initialLoad() reports true.
        if (listDetailData.initialLoad()) {
            loadAudienceOverview(loadListIndex, listId)
        }
    }

    fun refresh(loadListIndex: Boolean, listId: String?) {
        loadAudienceOverview(loadListIndex, listId)
    }

    fun loadAudienceOverview(loadListIndex: Boolean, chosenListId: String?) {
        listDetailData.postValue(Resource.progress(listDetailData))
        viewModelScope.launch(
            dispatcherProvider.io() + RequestCoroutineExceptionHandler(listDetailData, Throwable())
        ) {
            // Start the independent requests in parallel
            val loadingListDetailsTask = async { loadListDetails(chosenListId) }
            // The audience index is requested only when loadListIndex is true; otherwise this task
            // yields null.
            val loadingListsTask = async { if (loadListIndex) repository.getListOfAudiences() else null }
            // A chosen ID such as "abc" is used at once. With no chosen ID, this suspends until
            // the default-list lookup finishes, so the tasks below start only after it.
            val listId = chosenListId ?: loadingListDetailsTask.await()?.id
            // Growth history resolves to null when no list ID was found, for example when the
            // default-list response has no lists.
            val audienceGrowthHistoryTask = async {
                listId?.let {
                    repository.getAudienceGrowthHistory(listId)
                }
            }
            // With no list ID, no activity coroutine is started and listActivityTask stays null.
            val listActivityTask = listId?.let {
                async {
                    repository.getListActivity(listId)
                }
            }
            val recentCampaignTask = async { getMostRecentCampaign(listId) }
            // This waits for the campaign task, so a missing campaign produces an empty shortcut
            // list.
            val enabledShortcutsTask = async { getEnabledShortcuts(recentCampaignTask.await()) }

            // Wait for all results.
            val audienceInfo = loadingListDetailsTask.await()
            val listActivity = listActivityTask?.await()
            val audiences = loadingListsTask.await()
            val audienceGrowthHistory = audienceGrowthHistoryTask.await()
            val resendShortcuts = enabledShortcutsTask.await()
            val loadedMostRecentCampaign = recentCampaignTask.await()
            // A single success value is posted only after every await above returns.
            listDetailData.postValue(
                Resource.success(
                    AudienceOverviewUiItem(
                        audienceInfo,
                        listActivity,
                        audiences,
                        audienceGrowthHistory,
                        resendShortcuts,
                        loadedMostRecentCampaign
                    )
                )
            )
        }
    }

    /**
     * With an explicit ID, this fetches that list. Otherwise it takes the first entry of the
     * default-list response, writes its ID (null when the list is empty) to localDefaultListId in
     * the account prefs, and returns that entry.
     */
    suspend fun loadListDetails(chosenListId: String?): Audience? {
        val audience = if (chosenListId != null) {
            repository.getList(chosenListId)
        } else {
            // save the default list ID from the audiences API response to persistence
            val defaultList = repository.getDefaultListCoroutine().lists.getOrNull(0)
            val modifiedPrefs = accountPrefs.get().also { prefs ->
                prefs.localDefaultListId = defaultList?.id
            }
            accountPrefs.set(modifiedPrefs)
            defaultList
        }
        return audience
    }

    suspend fun getMostRecentCampaign(listId: String?): Campaign? {
        // A request is made only when a list ID exists and the role can resend campaigns.
        return if (listId != null && currentAccount.role().canResendCampaign()) {
            repository.getLastSentEmailCampaign(listId)
        } else {
            null
        }
    }

    /**
     * Shortcuts are added in a fixed order. For example, a campaign eligible only for non-openers
     * and non-purchasers yields [RSTNO, RSTNP], and a null campaign yields an empty list.
     */
    fun getEnabledShortcuts(campaign: Campaign?): List<ResendShortcuts> {
        val shortcutsEnabled = arrayListOf<ResendShortcuts>()
        if (campaign?.resendShortcutEligibility()?.toNewSubscribers?.isEligible == true) {
            shortcutsEnabled.add(ResendShortcuts.RSTNS)
        }
        if (campaign?.resendShortcutEligibility()?.toNonOpeners?.isEligible == true) {
            shortcutsEnabled.add(ResendShortcuts.RSTNO)
        }
        if (campaign?.resendShortcutEligibility()?.toNonPurchasers?.isEligible == true) {
            shortcutsEnabled.add(ResendShortcuts.RSTNP)
        }
        return shortcutsEnabled
    }

    /**
     * Share the Email Entry Page URL, so that it can be shared
     */
    fun onShareEepUrl(view: AudienceOverviewFragment) {
        // This does nothing until a load has succeeded.
        if (listDetailData.isSuccess) {
            val audienceUiItem = listDetailData.data().audienceUiItem!!

            view.shareUrl(audienceUiItem.eepUrl(), audienceUiItem.name())
        }
    }

    /**
     * Open the QR code for the audience's long Subscribe URL
     */
    fun onOpenQr(view: AudienceOverviewFragment) {
        if (listDetailData.isSuccess) {
            val listDetail = listDetailData.data().audienceUiItem

            // When the loaded value has no audience item, the QR view is not opened.
            listDetail?.let {
                view.openQr(listDetail.name(), listDetail.subscribeUrlLong())
            }
        }
    }

    fun canAddSubscriber(): Boolean {
        return currentAccount.role().canAddSubscriber()
    }

    fun canViewSubscribers(): Boolean {
        return currentAccount.role().canViewSubscribers()
    }
}
