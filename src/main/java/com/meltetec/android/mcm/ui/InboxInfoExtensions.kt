/*
 * Picks the from-name text that matches a FromNameSetting. It falls back to the profile text when
 * the setting is UNKNOWN or null.
 */
package com.meltetec.android.mcm.ui

import com.meltetec.android.mcm.api.value.inbox.FromNameSetting
import com.meltetec.android.mcm.api.value.inbox.InboxInfo

fun InboxInfo.Settings.FromNameOptions.getValueFromEnum(fromEnum: FromNameSetting?) : String {
    return when (fromEnum) {
        FromNameSetting.AUDIENCE_FROM_NAME -> this.audienceFromName
        FromNameSetting.PROFILE -> this.profile
        FromNameSetting.BOTH -> this.both
        FromNameSetting.UNKNOWN -> this.profile
        null -> this.profile
    }
}
