/*
 * Pairs a post title with its per-platform content entries.
 */
package com.meltetec.android.mcm.api.value

import java.io.Serializable

data class SocialPostCreateRequest(var title: String, var content: List<SocialPostContent>): Serializable {

}
