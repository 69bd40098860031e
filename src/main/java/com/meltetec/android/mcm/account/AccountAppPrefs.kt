package com.meltetec.android.mcm.account

import com.meltetec.android.uicomponents.feature.homepage.TimeToggleView

/**
 * Preferences kept per account (stored as JSON under "<uniqueId>-account-prefs").
 */
class AccountAppPrefs {
    var localDefaultListId: String? = null

    /** The period the homepage stats were last shown for. */
    var timePeriod: TimeToggleView.TimePeriod = TimeToggleView.TimePeriod.ONE_WEEK
}
