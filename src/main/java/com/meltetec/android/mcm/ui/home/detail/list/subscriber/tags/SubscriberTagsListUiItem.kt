/*
 * Holds a subscriber's tag response and optional recent tags; recentTags() turns null into an
 * empty list, so callers need no null check.
 */
package com.meltetec.android.mcm.ui.home.detail.list.subscriber.tags

import com.meltetec.android.mcm.api.value.SubscriberTagsResponse
import com.meltetec.android.mcm.api.value.Tag

class SubscriberTagsListUiItem(
        val subscriberTagsResponse: SubscriberTagsResponse,
        val recentTags: List<Tag>? = null
) {
    fun activeTags(): List<Tag> = subscriberTagsResponse.tags
    fun recentTags() = recentTags ?: emptyList()
}
