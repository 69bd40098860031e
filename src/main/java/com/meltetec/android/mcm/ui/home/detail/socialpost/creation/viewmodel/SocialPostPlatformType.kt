/*
 * Maps each supported platform key to its title string, text limit and size limit; 3 * 1024 * 1024
 * = 3,145,728.
 */
package com.meltetec.android.mcm.ui.home.detail.socialpost.creation.viewmodel

import com.meltetec.android.mcm.ui.home.detail.socialpost.R

enum class SocialPostPlatformType(val platform: String, val titleResId: Int, val textLimit: Int, val sizeLimit: Int) {
    TWITTER("twitter", R.string.social_post_creation_twitter, 280, 3 * 1024 * 1024),
    INSTAGRAM("instagram", R.string.social_post_creation_instagram, 2_200, 8 * 1024 * 1024),
    FACEBOOK("facebook", R.string.social_post_creation_facebook, 500, 4 * 1024 * 1024)
}
