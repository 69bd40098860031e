/*
 * Builds the ordered row list for a notification settings screen from a user's preference values,
 * the plan's feature policies and feature flags. The rows are assembled once, in the `uiItemList`
 * initializer, when an instance is created. Each update method returns a new instance with one
 * value changed rather than editing the current one. Passing the same policies and flag manager
 * into every copy means the plan and flag filtering is applied again each time. A list view can
 * then read the result by position through `notificationSize` and `getUiItem`.
 */
package com.meltetec.android.mcm.ui.settings.notifications

import com.meltetec.android.mcm.account.UserPlanFeaturePolicies
import com.meltetec.android.mcm.api.value.notification.preference.AnomalyDetectionSummaryFrequency
import com.meltetec.android.mcm.api.value.notification.preference.NewSubscriberSummaryFrequency
import com.meltetec.android.mcm.api.value.notification.preference.NotificationPreferencesResponse
import com.meltetec.android.mcm.api.value.notification.preference.StorePreference
import com.meltetec.android.mcm.flags.FlagManager
import com.meltetec.android.mcm.ui.settings.R
import com.meltetec.android.mcm.ui.settings.notifications.NotificationSettingUiItem.GeneralDropdownUiItem.AnomalyDetectionUiItem
import com.meltetec.android.mcm.ui.settings.notifications.NotificationSettingUiItem.GeneralDropdownUiItem.NewSubscribersUiItem
import com.meltetec.android.mcm.ui.settings.notifications.NotificationSettingUiItem.GeneralSwitchUiItem.AudienceUpdatesSwitchUiItem
import com.meltetec.android.mcm.ui.settings.notifications.NotificationSettingUiItem.GeneralSwitchUiItem.CampaignSentSwitchUiItem
import com.meltetec.android.mcm.ui.settings.notifications.NotificationSettingUiItem.GeneralSwitchUiItem.InboxMessagesSwitchUiItem
import com.meltetec.android.mcm.ui.settings.notifications.NotificationSettingUiItem.GeneralSwitchUiItem.LandingPageSwitchUiItem
import com.meltetec.android.mcm.ui.settings.notifications.NotificationSettingUiItem.GeneralSwitchUiItem.RecommendationSwitchUiItem
import com.meltetec.android.mcm.ui.settings.notifications.NotificationSettingUiItem.GeneralSwitchUiItem.StoreSwitchUiItem.StorePerOrderSwitchUiItem
import com.meltetec.android.mcm.ui.settings.notifications.NotificationSettingUiItem.GeneralSwitchUiItem.StoreSwitchUiItem.StoreSummarySwitchUiItem
import com.meltetec.android.mcm.ui.settings.notifications.NotificationSettingUiItem.StoreHeaderUiItem

/**
 * Keeps the raw preference values next to the rows built from them, so a copy can be made with one
 * value changed. `userPlanFeaturePolicies` and `flagManager` are passed on unchanged by every
 * update method.
 */
class UserNotificationSettingsUiItem(
    val campaignSentOn: Boolean,
    val recommendationsOn: Boolean,
    val landingPagePerformance: Boolean,
    val audienceUpdates: Boolean,
    val inboxMessages: Boolean,
    val newSubscribersFrequency: NewSubscriberSummaryFrequency,
    val anomalySummaryFrequency: AnomalyDetectionSummaryFrequency,
    val storePreferences: List<StorePreference>?,
    val userPlanFeaturePolicies: UserPlanFeaturePolicies,
    val flagManager: FlagManager,
) {

    /**
     * The base list holds 9 rows in three sections. The audience section has no footer yet,
     * because the inbox, new-subscriber and footer rows are appended below. With anomalies
     * allowed, the first rows become 0 campaign header, 1 campaign switch, 2 anomaly dropdown, 3
     * campaign footer.
     */
    val uiItemList = mutableListOf<NotificationSettingUiItem>(
        NotificationSettingUiItem.HeaderUiItem(R.string.notification_settings_campaigns_header),
        CampaignSentSwitchUiItem(campaignSentOn),
        NotificationSettingUiItem.FooterUiItem(),
        NotificationSettingUiItem.HeaderUiItem(R.string.notification_settings_recommendation_header),
        RecommendationSwitchUiItem(recommendationsOn),
        NotificationSettingUiItem.FooterUiItem(),
        NotificationSettingUiItem.HeaderUiItem(R.string.notification_settings_audience_header),
        AudienceUpdatesSwitchUiItem(audienceUpdates),
        LandingPageSwitchUiItem(landingPagePerformance),
    ).apply {
        // anomaly dropdown goes right after the campaign switch
        if (userPlanFeaturePolicies.canViewAnomalies) {
            // The dropdown receives the enum constant's declaration position, not a label.
            // Reordering the `AnomalyDetectionSummaryFrequency` constants changes which option
            // appears selected.
            add(2, AnomalyDetectionUiItem(anomalySummaryFrequency.ordinal))
        }
        // These three appends finish the audience section that the base list left open. They must
        // run before the store loop so the store sections come after it.
        add(InboxMessagesSwitchUiItem(inboxMessages))
        // As with the anomaly row, the selected option is the `NewSubscriberSummaryFrequency`
        // ordinal.
        add(NewSubscribersUiItem(newSubscribersFrequency.ordinal))
        add(NotificationSettingUiItem.FooterUiItem())

        // A null or empty store list adds nothing. Each store adds four rows: a header, two
        // switches keyed by store id, and a footer. Two stores therefore add eight rows.
        storePreferences?.forEach { storeSetting ->
            add(StoreHeaderUiItem(storeSetting.store.name))
            add(StorePerOrderSwitchUiItem(storeSetting.instantOrderOn, storeSetting.store.id))
            add(StoreSummarySwitchUiItem(storeSetting.dailyOrderSummaryOn, storeSetting.store.id))
            add(NotificationSettingUiItem.FooterUiItem())
        }
        // Filtering runs last, so it also covers the anomaly row and the store rows. Rows with a
        // null `flag` always stay. A row is removed only when its flag exists and `getBoolean`
        // returns false.
        removeIf { notificationSettingItem -> // drop items whose feature flag is off
            notificationSettingItem.flag?.let { flag ->
                !flagManager.getBoolean(flag)
            } == true
        }
    }

    /**
     * Maps a server response into an instance. If `subresources` or `stores` is null, the store
     * list is null and no store rows are built.
     */
    constructor(
        notificationPreferencesResponse: NotificationPreferencesResponse,
        userPlanFeaturePolicies: UserPlanFeaturePolicies,
        flagManager: FlagManager
    ) : this(
        notificationPreferencesResponse.campaignSentOn,
        notificationPreferencesResponse.recommendationsOn,
        notificationPreferencesResponse.landingPagePerformance,
        notificationPreferencesResponse.audienceUpdates,
        notificationPreferencesResponse.inboxMessages,
        notificationPreferencesResponse.newSubscribersFrequency,
        notificationPreferencesResponse.anomalySummaryFrequency,
        notificationPreferencesResponse.subresources?.stores?.storePreferences,
        userPlanFeaturePolicies,
        flagManager,
    )

    /**
     * Copies every preference value from an existing instance but takes new policies and flags, so
     * the row list is rebuilt under the new plan and flag state.
     */
    constructor(
        userNotificationSettingsUiItem: UserNotificationSettingsUiItem,
        userPlanFeaturePolicies: UserPlanFeaturePolicies,
        flagManager: FlagManager
    ) : this(
        userNotificationSettingsUiItem.campaignSentOn,
        userNotificationSettingsUiItem.recommendationsOn,
        userNotificationSettingsUiItem.landingPagePerformance,
        userNotificationSettingsUiItem.audienceUpdates,
        userNotificationSettingsUiItem.inboxMessages,
        userNotificationSettingsUiItem.newSubscribersFrequency,
        userNotificationSettingsUiItem.anomalySummaryFrequency,
        userNotificationSettingsUiItem.storePreferences,
        userPlanFeaturePolicies,
        flagManager,
    )

    /**
     * Each update method follows this pattern: a new instance with one argument replaced and all
     * other values taken from `this`. The constructor rebuilds the whole row list, and the current
     * instance is left untouched.
     */
    fun updateCampaignSentOnPreference(campaignSentOn: Boolean) = UserNotificationSettingsUiItem(
        campaignSentOn,
        this.recommendationsOn,
        this.landingPagePerformance,
        this.audienceUpdates,
        this.inboxMessages,
        this.newSubscribersFrequency,
        this.anomalySummaryFrequency,
        this.storePreferences,
        this.userPlanFeaturePolicies,
        this.flagManager,
    )

    fun updateRecommendationsOnPreference(recommendationsOn: Boolean) = UserNotificationSettingsUiItem(
        this.campaignSentOn,
        recommendationsOn,
        this.landingPagePerformance,
        this.audienceUpdates,
        this.inboxMessages,
        this.newSubscribersFrequency,
        this.anomalySummaryFrequency,
        this.storePreferences,
        this.userPlanFeaturePolicies,
        this.flagManager,
    )

    fun updateLandingPagePerformanceOnPreference(landingPagePerformance: Boolean) = UserNotificationSettingsUiItem(
        this.campaignSentOn,
        this.recommendationsOn,
        landingPagePerformance,
        this.audienceUpdates,
        this.inboxMessages,
        this.newSubscribersFrequency,
        this.anomalySummaryFrequency,
        this.storePreferences,
        this.userPlanFeaturePolicies,
        this.flagManager,
    )

    fun updateAudienceUpdatesPreference(audienceUpdates: Boolean) = UserNotificationSettingsUiItem(
        this.campaignSentOn,
        this.recommendationsOn,
        this.landingPagePerformance,
        audienceUpdates,
        this.inboxMessages,
        this.newSubscribersFrequency,
        this.anomalySummaryFrequency,
        this.storePreferences,
        this.userPlanFeaturePolicies,
        this.flagManager,
    )

    fun updateInboxMessagesPreference(inboxMessages: Boolean) = UserNotificationSettingsUiItem(
        this.campaignSentOn,
        this.recommendationsOn,
        this.landingPagePerformance,
        this.audienceUpdates,
        inboxMessages,
        this.newSubscribersFrequency,
        this.anomalySummaryFrequency,
        this.storePreferences,
        this.userPlanFeaturePolicies,
        this.flagManager,
    )

    /**
     * The new frequency only reaches the UI through its ordinal, when the new instance builds its
     * rows.
     */
    fun updateNewSubscribersPreference(newSubscriberSummaryFrequency: NewSubscriberSummaryFrequency) = UserNotificationSettingsUiItem(
        this.campaignSentOn,
        this.recommendationsOn,
        this.landingPagePerformance,
        this.audienceUpdates,
        this.inboxMessages,
        newSubscriberSummaryFrequency,
        this.anomalySummaryFrequency,
        this.storePreferences,
        this.userPlanFeaturePolicies,
        this.flagManager,
    )

    /**
     * The dropdown row is shown only if `canViewAnomalies` allows it. Otherwise the value is still
     * stored and carried into later copies.
     */
    fun updateAnomalySummaryFrequencyPreference(frequency: AnomalyDetectionSummaryFrequency) = UserNotificationSettingsUiItem(
        this.campaignSentOn,
        this.recommendationsOn,
        this.landingPagePerformance,
        this.audienceUpdates,
        this.inboxMessages,
        this.newSubscribersFrequency,
        frequency,
        this.storePreferences,
        this.userPlanFeaturePolicies,
        this.flagManager,
    )

    /**
     * Replaces each stored entry whose store id matches the argument and keeps the others in their
     * original order. For example, stores [A, B] updated with a new B gives [A, newB]. An id that
     * matches nothing leaves the list as it was, and the argument is not appended.
     */
    fun updateStoreSettings(storeNotificationSetting: StorePreference): UserNotificationSettingsUiItem {
        val newStoreNotificationSettings = mutableListOf<StorePreference>()
        // A null store list becomes an empty non-null list in the returned copy. Either way, no
        // store rows are built.
        val oldStoreSettings = this.storePreferences ?: emptyList()
        for (storeNotificationSettingEntry in oldStoreSettings) {
            if (storeNotificationSettingEntry.store.id == storeNotificationSetting.store.id) {
                newStoreNotificationSettings.add(storeNotificationSetting)
            } else {
                newStoreNotificationSettings.add(storeNotificationSettingEntry)
            }
        }
        return UserNotificationSettingsUiItem(
            this.campaignSentOn,
            this.recommendationsOn,
            this.landingPagePerformance,
            this.audienceUpdates,
            this.inboxMessages,
            this.newSubscribersFrequency,
            this.anomalySummaryFrequency,
            newStoreNotificationSettings,
            userPlanFeaturePolicies,
            this.flagManager,
        )
    }

    /**
     * Counts rows after the plan and flag filtering, so it can be smaller than the number of rows
     * added.
     */
    fun notificationSize() = uiItemList.size
    /**
     * Positions follow the filtered list. An index outside 0 until `notificationSize()` throws
     * IndexOutOfBoundsException.
     */
    fun getUiItem(position: Int) = uiItemList[position]
}
