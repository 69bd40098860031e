/*
 * Parcelable holding the same id, title, platforms, scheduled flag and optional time that
 * SocialPostCreatedDialog takes as arguments.
 */
package com.meltetec.android.mcm.ui.home.master.campaigns

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import org.joda.time.DateTime

@Parcelize
data class SocialPostCreatedUiItem(val id: String, val title: String, val platforms: String, val isScheduled: Boolean, val scheduledTime: DateTime?): Parcelable
