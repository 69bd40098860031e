/*
 * Loads the user's notification settings into one resource stream and saves single-setting changes
 * through a second one. The fragment first attaches both streams to their resource views.
 * initialLoad or loadSettings then fetches the settings on the IO dispatcher and wraps them, with
 * plan feature policies and flags, into a UI item. Each save method posts progress on the update
 * stream, sends only the changed value to the repository, and folds the returned value into the
 * current UI item. It then posts that item to both streams. Save methods expect a loaded UI item
 * to already sit in the settings stream.
 */
package com.meltetec.android.mcm.ui.settings.notifications

import androidx.lifecycle.viewModelScope
import com.meltetec.android.mcm.account.UserPlanFeaturePolicies
import com.meltetec.android.mcm.api.DispatcherProvider
import com.meltetec.android.mcm.api.value.notification.preference.AnomalyDetectionSummaryFrequency
import com.meltetec.android.mcm.api.value.notification.preference.NewSubscriberSummaryFrequency
import com.meltetec.android.mcm.data.SettingsRepository
import com.meltetec.android.mcm.flags.FlagManager
import com.meltetec.android.mcm.mvvm.BaseViewModel
import com.meltetec.android.mcm.mvvm.Resource
import com.meltetec.android.mcm.mvvm.ResourceLiveData
import com.meltetec.android.mcm.util.networking.RequestCoroutineExceptionHandler
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Two streams of the same type are injected. userNotificationSettingsData holds the settings the
 * screen shows. updateNotificationSettingsData only reports the progress and result of a save, so
 * save state can be shown apart from load state.
 */
class NotificationSettingsViewModel @Inject constructor(
        private val settingsRepository: SettingsRepository,
        private val userNotificationSettingsData: ResourceLiveData<UserNotificationSettingsUiItem>,
        private val updateNotificationSettingsData: ResourceLiveData<UserNotificationSettingsUiItem>,
        private val dispatcherProvider: DispatcherProvider,
        private val userPlanFeaturePolicies: UserPlanFeaturePolicies,
        private val flagManager: FlagManager
) : BaseViewModel<NotificationSettingsFragment>() {

    /**
     * Each stream is bound to its own resource view on the fragment, so loading and saving are
     * rendered separately.
     */
    override fun attachLiveData(view: NotificationSettingsFragment) {
        userNotificationSettingsData
            .attach(view, view.userNotificationSettingsResourceView())
        updateNotificationSettingsData
            .attach(view, view.updateNotificationSettingsResourceView())
    }

    fun initialLoad() {
        // The fetch is gated on the stream's own initialLoad() check. loadSettings can still be
        // called directly to fetch again.
        if (userNotificationSettingsData.initialLoad()) {
            loadSettings()
        }
    }

    fun loadSettings() {
        userNotificationSettingsData.postValue(
            Resource.progress(userNotificationSettingsData)
        )

        // The exception handler here is built around the settings stream, while every save method
        // builds its handler around the update stream.
        viewModelScope.launch(
            dispatcherProvider.io() + RequestCoroutineExceptionHandler(
                userNotificationSettingsData,
                Throwable()
            )
        ) {
            // The raw settings are combined with the plan feature policies and the flag manager.
            // The UI item therefore carries both the values and what the user's plan and flags
            // allow.
            settingsRepository.getSettingsCoroutines().let {
                userNotificationSettingsData.postValue(
                    Resource.success(
                        UserNotificationSettingsUiItem(
                            it,
                            userPlanFeaturePolicies,
                            flagManager
                        )
                    )
                )
            }
        }
    }

    fun saveCampaignIsOnSetting(campaignIsOn: Boolean) {
        // Progress is posted only on the update stream. The settings stream keeps showing the
        // current values while the request runs.
        updateNotificationSettingsData.postValue(
            Resource.progress(updateNotificationSettingsData)
        )

        viewModelScope.launch(
            dispatcherProvider.io() + RequestCoroutineExceptionHandler(
                updateNotificationSettingsData,
                Throwable()
            )
        ) {
            try {
                // Only campaignSentOn is passed, and the other named arguments keep their
                // defaults. The UI is then updated from the returned campaignSentOn, so it shows
                // what the repository reports rather than the requested value.
                settingsRepository.updateNotificationSettings(campaignSentOn = campaignIsOn).let {
                    // If no settings item has been loaded, this cast throws inside the try, so the
                    // catch branch below runs.
                    val uiItem = (userNotificationSettingsData.data() as UserNotificationSettingsUiItem)
                        .updateCampaignSentOnPreference(
                            it.campaignSentOn
                        )
                    // The same item goes to both streams. The settings stream re-renders with the
                    // saved value, and the update stream marks the save as finished.
                    userNotificationSettingsData.postValue(Resource.success(uiItem))
                    updateNotificationSettingsData.postValue(Resource.success(uiItem))
                }
            } catch (e: Exception) {
                // Re-emit the current settings so the UI drops the unsaved change
                userNotificationSettingsData.repostData()
                // The exception is rethrown so it reaches the handler in the coroutine context. If
                // it were caught and not rethrown, the update stream would get nothing after its
                // progress value.
                throw e
            }
        }
    }

    fun saveRecommendationsOnSetting(recommendationsOn: Boolean) {
        updateNotificationSettingsData.postValue(
            Resource.progress(updateNotificationSettingsData)
        )

        viewModelScope.launch(
            dispatcherProvider.io() + RequestCoroutineExceptionHandler(
                updateNotificationSettingsData,
                Throwable()
            )
        ) {
            try {
                // Only recommendationsOn is sent, and the stored item is updated from the returned
                // recommendationsOn field.
                settingsRepository.updateNotificationSettings(recommendationsOn = recommendationsOn)
                    .let {
                        val uiItem = (userNotificationSettingsData.data() as UserNotificationSettingsUiItem)
                            .updateRecommendationsOnPreference(
                                it.recommendationsOn
                            )
                        userNotificationSettingsData.postValue(Resource.success(uiItem))
                        updateNotificationSettingsData.postValue(Resource.success(uiItem))
                    }
            } catch (e: Exception) {
                // Flip the preference back to the value it had before the request
                userNotificationSettingsData.postValue(
                    Resource.success(
                        (userNotificationSettingsData.data() as UserNotificationSettingsUiItem)
                            .updateRecommendationsOnPreference(
                                !recommendationsOn
                            )
                    )
                )
                // The exception is rethrown for the same reason as in the other save methods: the
                // context's exception handler, built around the update stream, must receive the
                // failure.
                throw e
            }
        }
    }

    fun saveLandingPageOnSetting(landingPagePerformanceSettingOn: Boolean) {
        updateNotificationSettingsData.postValue(
            Resource.progress(updateNotificationSettingsData)
        )

        viewModelScope.launch(
            dispatcherProvider.io() + RequestCoroutineExceptionHandler(
                updateNotificationSettingsData,
                Throwable()
            )
        ) {
            try {
                // Only the landing page performance flag is sent. The item is updated from the
                // returned landingPagePerformance field, whose name differs from the argument
                // name.
                settingsRepository.updateNotificationSettings(landingPagePerformanceOn = landingPagePerformanceSettingOn)
                    .let {
                        val uiItem = (userNotificationSettingsData.data() as UserNotificationSettingsUiItem)
                            .updateLandingPagePerformanceOnPreference(
                                it.landingPagePerformance
                            )
                        userNotificationSettingsData.postValue(Resource.success(uiItem))
                        updateNotificationSettingsData.postValue(Resource.success(uiItem))
                    }
            } catch (e: Exception) {
                // Re-emit the current settings so the UI drops the unsaved change
                userNotificationSettingsData.repostData()
                throw e
            }
        }
    }

    fun saveAudienceUpdatesOnSetting(audienceUpdates: Boolean) {
        updateNotificationSettingsData.postValue(
            Resource.progress(updateNotificationSettingsData)
        )

        viewModelScope.launch(
            dispatcherProvider.io() + RequestCoroutineExceptionHandler(
                updateNotificationSettingsData,
                Throwable()
            )
        ) {
            try {
                // Only audienceUpdates is sent, and the returned audienceUpdates value is written
                // into the UI item.
                settingsRepository.updateNotificationSettings(audienceUpdates = audienceUpdates)
                    .let {
                        val uiItem = (userNotificationSettingsData.data() as UserNotificationSettingsUiItem)
                            .updateAudienceUpdatesPreference(
                                it.audienceUpdates
                            )
                        userNotificationSettingsData.postValue(Resource.success(uiItem))
                        updateNotificationSettingsData.postValue(Resource.success(uiItem))
                    }
            } catch (e: Exception) {
                // Re-emit the current settings so the UI drops the unsaved change
                userNotificationSettingsData.repostData()
                throw e
            }
        }
    }

    fun saveInboxMessagesSetting(receiveInboxMessages: Boolean) {
        updateNotificationSettingsData.postValue(
            Resource.progress(updateNotificationSettingsData)
        )

        viewModelScope.launch(
            dispatcherProvider.io() + RequestCoroutineExceptionHandler(
                updateNotificationSettingsData,
                Throwable()
            )
        ) {
            try {
                // Only inboxMessages is sent. The returned inboxMessages value, not
                // receiveInboxMessages, decides what the UI shows.
                settingsRepository.updateNotificationSettings(inboxMessages = receiveInboxMessages)
                    .let {
                        val uiItem = (userNotificationSettingsData.data() as UserNotificationSettingsUiItem)
                            .updateInboxMessagesPreference(
                                it.inboxMessages
                            )
                        userNotificationSettingsData.postValue(Resource.success(uiItem))
                        updateNotificationSettingsData.postValue(Resource.success(uiItem))
                    }
            } catch (e: Exception) {
                // Re-emit the current settings so the UI drops the unsaved change
                userNotificationSettingsData.repostData()
                throw e
            }
        }
    }

    /**
     * Per-store settings go through a store endpoint keyed by storeId instead of the account-wide
     * notification endpoint.
     */
    fun savePerOrderStoreSetting(instantOrderOn: Boolean, storeId: String) {
        updateNotificationSettingsData.postValue(
            Resource.progress(updateNotificationSettingsData)
        )

        viewModelScope.launch(
            dispatcherProvider.io() + RequestCoroutineExceptionHandler(
                updateNotificationSettingsData,
                Throwable()
            )
        ) {
            try {
                // Only instantOrderOn is sent for the given store. The whole returned result, not
                // a single field, is handed to updateStoreSettings.
                settingsRepository.updateStoreNotificationSetting(storeId, instantOrderOn = instantOrderOn)
                    .let {
                        val uiItem = (userNotificationSettingsData.data() as UserNotificationSettingsUiItem)
                            .updateStoreSettings(
                                it
                            )
                        userNotificationSettingsData.postValue(Resource.success(uiItem))
                        updateNotificationSettingsData.postValue(Resource.success(uiItem))
                    }
            } catch (e: Exception) {
                // Re-emit the current settings so the UI drops the unsaved change
                userNotificationSettingsData.repostData()
                throw e
            }
        }
    }

    /**
     * Uses the same store endpoint and the same updateStoreSettings merge as
     * savePerOrderStoreSetting, but changes only the daily order summary value.
     */
    fun saveDailyOrderSummaryStoreSetting(dailyOrderSummaryOn: Boolean, storeId: String) {
        updateNotificationSettingsData.postValue(
            Resource.progress(updateNotificationSettingsData)
        )

        viewModelScope.launch(
            dispatcherProvider.io() + RequestCoroutineExceptionHandler(
                updateNotificationSettingsData,
                Throwable()
            )
        ) {
            try {
                // The whole store result from the repository replaces the store's settings in the
                // UI item, so values the server changed alongside this one show up too.
                settingsRepository.updateStoreNotificationSetting(storeId, dailyOrderSummaryOn = dailyOrderSummaryOn)
                    .let {
                        val uiItem = (userNotificationSettingsData.data() as UserNotificationSettingsUiItem)
                            .updateStoreSettings(
                                it
                            )
                        userNotificationSettingsData.postValue(Resource.success(uiItem))
                        updateNotificationSettingsData.postValue(Resource.success(uiItem))
                    }
            } catch (e: Exception) {
                // Re-emit the current settings so the UI drops the unsaved change
                userNotificationSettingsData.repostData()
                throw e
            }
        }
    }

    /**
     * Takes a frequency value instead of an on/off flag and uses a repository method of its own
     * for anomaly summaries.
     */
    fun saveAnomalyDetectionSetting(frequency: AnomalyDetectionSummaryFrequency) {
        updateNotificationSettingsData.postValue(
            Resource.progress(updateNotificationSettingsData)
        )

        viewModelScope.launch(
            dispatcherProvider.io() + RequestCoroutineExceptionHandler(
                updateNotificationSettingsData,
                Throwable()
            )
        ) {
            try {
                settingsRepository.updateAnomalySummaryFrequencySetting(frequency)
                    .let {
                        // The item is updated from the returned anomalySummaryFrequency, so the UI
                        // shows the frequency the repository reports back.
                        val uiItem = (userNotificationSettingsData.data() as UserNotificationSettingsUiItem)
                            .updateAnomalySummaryFrequencyPreference(
                                it.anomalySummaryFrequency
                            )
                        userNotificationSettingsData.postValue(Resource.success(uiItem))
                        updateNotificationSettingsData.postValue(Resource.success(uiItem))
                    }
            } catch (e: Exception) {
                // Re-emit the current settings so the UI drops the unsaved change
                userNotificationSettingsData.repostData()
                throw e
            }
        }
    }

    /**
     * Follows the same flow as saveAnomalyDetectionSetting, with its own repository method and
     * frequency type for new-subscriber summaries.
     */
    fun saveNewSubscriberSummarySetting(frequency: NewSubscriberSummaryFrequency) {
        updateNotificationSettingsData.postValue(
            Resource.progress(updateNotificationSettingsData)
        )

        viewModelScope.launch(
            dispatcherProvider.io() + RequestCoroutineExceptionHandler(
                updateNotificationSettingsData,
                Throwable()
            )
        ) {
            try {
                settingsRepository.updateNewSubscriberSummaryFrequencySetting(frequency)
                    .let {
                        // The returned newSubscribersFrequency, not the requested frequency, is
                        // written into the item.
                        val uiItem = (userNotificationSettingsData.data() as UserNotificationSettingsUiItem)
                            .updateNewSubscribersPreference(
                                it.newSubscribersFrequency
                            )
                        userNotificationSettingsData.postValue(Resource.success(uiItem))
                        updateNotificationSettingsData.postValue(Resource.success(uiItem))
                    }
            } catch (e: Exception) {
                // Re-emit the current settings so the UI drops the unsaved change
                userNotificationSettingsData.repostData()
                // Rethrown after reposting the stored settings, so the stream shows the last saved
                // frequency and the handler bound to the update stream still receives the failure.
                throw e
            }
        }
    }
}
