/*
 * Defines the kinds of reach-out entries a landing page can show, each tied to title, description,
 * link and icon resources, and guesses a kind from a link and its description. fromLink walks the
 * entries in declared order, so earlier entries win, and falls back to WEB when nothing matches.
 */
package com.meltetec.android.mcm.ui.landingpage

import android.content.Context
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.flags.FeatureFlags
import com.meltetec.android.mcm.flags.FlagManager
import com.meltetec.android.uicomponents.R as UiR

enum class ReachOutType(
    val titleResId: Int,
    val descriptionResId: Int,
    val linkResId: Int,
    val iconResId: Int
) {
    /**
     * SUBSCRIBE and NEWSLETTER carry 0 as linkResId, which is not a valid resource ID, so only the
     * other entries have a link string to resolve.
     */
    SUBSCRIBE(
        R.string.landing_page_reach_out_subscriber_form_title,
        R.string.landing_page_reach_out_subscriber_form_description,
        0,
        UiR.drawable.ic_subscribe
    ),
    VENMO(
        R.string.landing_page_reach_out_venmo_title,
        R.string.landing_page_reach_out_venmo_description,
        R.string.landing_page_reach_out_venmo_link,
        UiR.drawable.ic_venmo
    ),
    CASH(
        R.string.landing_page_reach_out_cash_title,
        R.string.landing_page_reach_out_cash_description,
        R.string.landing_page_reach_out_cash_link,
        UiR.drawable.ic_cash_app
    ),
    PAYPAL(
        R.string.landing_page_reach_out_paypal_title,
        R.string.landing_page_reach_out_paypal_description,
        R.string.landing_page_reach_out_paypal_link,
        UiR.drawable.ic_paypal
    ),
    INSTAGRAM(
        R.string.landing_page_reach_out_instagram_title,
        R.string.landing_page_reach_out_instagram_description,
        R.string.landing_page_reach_out_instagram_link,
        UiR.drawable.ic_instagram_dark
    ),
    TWITTER(
        R.string.landing_page_reach_out_twitter_title,
        R.string.landing_page_reach_out_twitter_description,
        R.string.landing_page_reach_out_twitter_link,
        UiR.drawable.ic_twitter
    ),
    FACEBOOK(
        R.string.landing_page_reach_out_facebook_title,
        R.string.landing_page_reach_out_facebook_description,
        R.string.landing_page_reach_out_facebook_link,
        UiR.drawable.ic_facebook
    ),
    YOUTUBE(
        R.string.landing_page_reach_out_youtube_title,
        R.string.landing_page_reach_out_youtube_description,
        R.string.landing_page_reach_out_youtube_link,
        UiR.drawable.ic_youtube
    ),
    TWITCH(
        R.string.landing_page_reach_out_twitch_title,
        R.string.landing_page_reach_out_twitch_description,
        R.string.landing_page_reach_out_twitch_link,
        UiR.drawable.ic_twitch
    ),
    SPOTIFY(
        R.string.landing_page_reach_out_spotify_title,
        R.string.landing_page_reach_out_spotify_description,
        R.string.landing_page_reach_out_spotify_link,
        UiR.drawable.ic_spotify
    ),
    THREADS(
        R.string.landing_page_reach_out_threads_title,
        R.string.landing_page_reach_out_threads_description,
        R.string.landing_page_reach_out_threads_link,
        UiR.drawable.ic_threads
    ),
    WEB(
        R.string.landing_page_reach_out_web_title,
        R.string.landing_page_reach_out_web_description,
        R.string.landing_page_reach_out_web_link,
        UiR.drawable.ic_website
    ),
    NEWSLETTER(
        R.string.landing_page_reach_out_news_letter_title,
        R.string.landing_page_reach_out_news_letter_description,
        0,
        UiR.drawable.ic_newsletter
    );

    companion object {
        /**
         * Resolves every title and description through context on each call. isButtonLink matters
         * only for eepurl links, where it keeps them from becoming SUBSCRIBE.
         */
        fun fromLink(
            link: String,
            description: String,
            context: Context,
            flagManager: FlagManager,
            isButtonLink: Boolean = false
        ): ReachOutType {
            // The cash.app and eepurl tests do not depend on the current entry, so they settle the
            // result during the first pass, right after SUBSCRIBE's own checks; later passes can
            // match only by description or title. The description must equal the resolved string
            // exactly, case included.
            ReachOutType.values().forEach { reachOutItem ->
                if (description == context.getString(reachOutItem.descriptionResId)) return reachOutItem

                // Case-insensitive substring test, so a link containing the entry's localized
                // title text matches that entry.
                if (link.contains(context.getString(reachOutItem.titleResId), true)) {
                    return reachOutItem
                }

                if (link.contains("cash.app", true)) {
                    return CASH
                }

                // `and` does not short-circuit, so the flag is read whenever this line runs, even
                // for links without eepurl. An eepurl link with isButtonLink false and the flag on
                // returns SUBSCRIBE; with isButtonLink true it falls through to NEWSLETTER.
                if (link.contains("eepurl", true) and
                    !isButtonLink and
                    flagManager.getBoolean(FeatureFlags.SUBSCRIBER_BLOCK)
                ) {
                    return SUBSCRIBE
                }

                if (link.contains("eepurl", true)) {
                    return NEWSLETTER
                }
            }

            // Reached only when no entry matched by description or title and the link contains
            // neither cash.app nor eepurl.
            return ReachOutType.WEB
        }
    }
}
