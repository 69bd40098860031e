/*
 * Models the rows of a notification settings list as a sealed hierarchy in which each row carries
 * a NotificationViewType: headers, on/off switches, option dropdowns and a footer. Each concrete
 * subclass fixes its own title and description string resources, so callers supply only the row's
 * state. That state is a mutable isEnabled for switches, a mutable selectedOptionIndex for
 * dropdowns, and for store switches the storeId they apply to.
 */
package com.meltetec.android.mcm.ui.settings.notifications

import androidx.annotation.StringRes
import com.meltetec.android.mcm.flags.FeatureFlag
import com.meltetec.android.mcm.ui.settings.R

/**
 * flag defaults to null and no subclass passes it, so any FeatureFlag link has to be assigned
 * after construction through this mutable property.
 */
sealed class NotificationSettingUiItem(
    val type: NotificationViewType,
    var flag: FeatureFlag<*>? = null
) {

    /**
     * This header and StoreHeaderUiItem share the HEADER view type, so code that renders by type
     * must still check the subclass to know whether the title is a resource id or a ready-made
     * string.
     */
    class HeaderUiItem(@StringRes val title: Int) : NotificationSettingUiItem(NotificationViewType.HEADER)

    class StoreHeaderUiItem(val title: String) : NotificationSettingUiItem(NotificationViewType.HEADER)

    /**
     * Every data subclass overrides isEnabled in its own constructor, so its generated equals,
     * hashCode and copy include the switch state.
     */
    sealed class GeneralSwitchUiItem(
        @StringRes val title: Int,
        @StringRes val subtitle: Int,
        open var isEnabled: Boolean
    ) :
        NotificationSettingUiItem(NotificationViewType.SWITCH_ITEM) {
        /**
         * Equality depends only on isEnabled, since the title and subtitle are fixed for this
         * class.
         */
        data class LandingPageSwitchUiItem(override var isEnabled: Boolean) : GeneralSwitchUiItem(
            R.string.notification_settings_landing_page_performance_title,
            R.string.notification_settings_landing_page_performance_description,
            isEnabled
        )

        data class CampaignSentSwitchUiItem(override var isEnabled: Boolean) : GeneralSwitchUiItem(
            R.string.notification_settings_campaigns_title,
            R.string.notification_settings_campaigns_description,
            isEnabled
        )

        data class RecommendationSwitchUiItem(override var isEnabled: Boolean) : GeneralSwitchUiItem(
            R.string.notification_settings_recommendation_title,
            R.string.notification_settings_recommendation_description,
            isEnabled
        )

        data class InboxMessagesSwitchUiItem(override var isEnabled: Boolean) : GeneralSwitchUiItem(
            R.string.notification_settings_inbox_messages_title,
            R.string.notification_settings_inbox_messages_description,
            isEnabled
        )

        data class AudienceUpdatesSwitchUiItem(override var isEnabled: Boolean) :
            GeneralSwitchUiItem(
                title = R.string.notification_settings_audience_updates_title,
                subtitle = R.string.notification_settings_audience_updates_description,
                isEnabled = isEnabled
            )

        /**
         * Store switches also override storeId, so equality covers both isEnabled and storeId. Two
         * per-order rows for different stores are therefore distinct even when both are on.
         */
        sealed class StoreSwitchUiItem(
            @StringRes title: Int,
            @StringRes subtitle: Int,
            override var isEnabled: Boolean,
            open val storeId: String
        ) : GeneralSwitchUiItem(title, subtitle, isEnabled) {
            data class StorePerOrderSwitchUiItem(
                override var isEnabled: Boolean,
                override val storeId: String
            ) : StoreSwitchUiItem(
                title = R.string.per_order,
                subtitle = R.string.per_order_description,
                isEnabled = isEnabled,
                storeId = storeId
            )

            data class StoreSummarySwitchUiItem(
                override var isEnabled: Boolean,
                override val storeId: String
            ) : StoreSwitchUiItem(
                title = R.string.daily_summary,
                subtitle = R.string.daily_summary_description,
                isEnabled = isEnabled,
                storeId = storeId
            )
        }
    }

    /**
     * selectedOptionIndex is a position in optionStringResources. isExpanded lives only in this
     * base class, so the generated data-class equality of subclasses ignores it, and toggling
     * expansion leaves equals unchanged.
     */
    sealed class GeneralDropdownUiItem(
        @StringRes val titleRes: Int,
        @StringRes val subtitleRes: Int,
        val optionStringResources: List<Int>,
        open var selectedOptionIndex: Int,
        var isExpanded: Boolean = false
    ) : NotificationSettingUiItem(NotificationViewType.DROPDOWN_ITEM) {
        /**
         * With these options, index 0 selects daily, 1 weekly and 2 never.
         */
        data class AnomalyDetectionUiItem(
            override var selectedOptionIndex: Int
        ) : GeneralDropdownUiItem(
            titleRes = R.string.notification_settings_anomaly_detection_title,
            subtitleRes = R.string.notification_settings_anomaly_detection_description,
            optionStringResources = listOf(
                R.string.notification_settings_anomaly_detection_daily,
                R.string.notification_settings_anomaly_detection_weekly,
                R.string.notification_settings_anomaly_detection_never
            ),
            selectedOptionIndex = selectedOptionIndex
        )

        /**
         * The same three anomaly-detection option strings are used here, so an index has the same
         * meaning as in AnomalyDetectionUiItem.
         */
        data class NewSubscribersUiItem(
            override var selectedOptionIndex: Int
        ) : GeneralDropdownUiItem(
            titleRes = R.string.notification_settings_new_subscriber_notie_title,
            subtitleRes = R.string.notification_settings_new_subscriber_notie_desc,
            optionStringResources = listOf(
                R.string.notification_settings_anomaly_detection_daily,
                R.string.notification_settings_anomaly_detection_weekly,
                R.string.notification_settings_anomaly_detection_never
            ),
            selectedOptionIndex = selectedOptionIndex
        )
    }

    /**
     * Carries no data beyond the FOOTER view type.
     */
    class FooterUiItem : NotificationSettingUiItem(
        NotificationViewType.FOOTER
    )
}
