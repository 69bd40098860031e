package com.meltetec.android.mcm.fcm.actions

/**
 * Passed as a Serializable extra; NotificationDismissBroadcastReceiver maps each constant to its
 * analytics name.
 */
enum class LogOption {
    PER_ORDER, // for per-order notifications
    SUMMARY, // for a summary notification
    RESEND_NON_OPENERS, // for resend to non-openers
    PREVIEW, // for preview notifications
    OUTREACH_STATUS_CHANGE,
    LANDING_PAGE_PERFORMANCE_SINGLE,
    LANDING_PAGE_PERFORMANCE_MULTIPLE,
    IMPORT_COMPLETE,
    INBOX_MESSAGE,
    EMAIL_SURVEY,
    SINGLE_ANOMALY_DETECTED,
    MULTIPLE_ANOMALIES_DETECTED,
    NEW_SUBSCRIBERS,
    CAMPAIGN_SENT,
    ONE_CLICK_WELCOME,
    ABANDONED_CART,
    PRODUCT_RETARGETING
}
