/*
 * List items expose an integer itemType, and the companion defines four TYPE_ constants numbered 1
 * to 4.
 */
package com.meltetec.android.mcm.api.value

interface ExploreListItem {
    val itemType: Int

    companion object {
        const val TYPE_WEB_AD = 1
        const val TYPE_SUGGESTED_CONTENT_HERO = 2
        const val TYPE_SUGGESTED_CONTENT_NORMAL = 3
        const val TYPE_SUGGESTED_CONTENT_HEADER = 4
    }
}
