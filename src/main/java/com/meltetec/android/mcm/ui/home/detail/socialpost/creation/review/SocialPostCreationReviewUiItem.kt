/*
 * Adapts a social post response for the review screen, exposing its id, title, scheduled time,
 * whether it is scheduled, and its platforms as one readable phrase. Every getter reads straight
 * from the wrapped response.
 */
package com.meltetec.android.mcm.ui.home.detail.socialpost.creation.review

import com.meltetec.android.mcm.api.value.SocialPostResponse
import java.io.Serializable
import java.util.Locale
import org.joda.time.DateTime

class SocialPostCreationReviewUiItem(
    private val socialPostResponse: SocialPostResponse
) : Serializable {
    fun isScheduled(): Boolean = socialPostResponse.scheduledAt != null
    fun getTitle(): String = socialPostResponse.title
    /**
     * Takes each content entry's platform and capitalizes it with Locale.ROOT, so for one to three
     * entries ["facebook", "twitter", "instagram"] gives "Facebook, Twitter and Instagram".
     */
    fun getPlatforms(): String = socialPostResponse.content
        .map { it.platform }
        .run {
            when (size) {
                1 -> get(0).capitalize(Locale.ROOT)
                2 -> "${get(0).capitalize(Locale.ROOT)} and ${get(1).capitalize(Locale.ROOT)}"
                3 -> "${get(0).capitalize(Locale.ROOT)}, " +
                        "${get(1).capitalize(Locale.ROOT)} and ${get(2).capitalize(
                            Locale.ROOT)}"
                else -> ({ }).toString()
            }
        }
    fun getScheduledDateTimeText(): DateTime? = socialPostResponse.scheduledAt
    fun getId(): String = socialPostResponse.id
}
