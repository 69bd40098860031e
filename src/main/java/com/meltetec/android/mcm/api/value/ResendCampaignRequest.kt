package com.meltetec.android.mcm.api.value

import com.google.gson.annotations.SerializedName

/**
 * Api data class for specifying a resend action
 */
internal data class ResendCampaignRequest(@SerializedName("shortcut_type") val shortcutType: ResendShortcuts)
