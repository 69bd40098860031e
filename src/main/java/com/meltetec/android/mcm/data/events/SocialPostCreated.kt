/*
 * Data class wrapping one SocialPostCreatedUiItem, with value-based equality and copy.
 */
package com.meltetec.android.mcm.data.events

import com.meltetec.android.mcm.ui.home.master.campaigns.SocialPostCreatedUiItem

data class SocialPostCreated(
    val socialPostCreatedUiItem: SocialPostCreatedUiItem
)
