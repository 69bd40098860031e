/*
 * Event payload for the shared view model's LiveData; ready defaults to true.
 */
package com.meltetec.android.mcm.ui.home.detail.socialpost.creation.viewmodel

data class SocialPostsRequestReady(@JvmField val ready: Boolean = true)
