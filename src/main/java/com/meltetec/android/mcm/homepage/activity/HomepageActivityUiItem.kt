/*
 * Holds one page of homepage activity rows, with its offset, total size and a refresh flag.
 */
package com.meltetec.android.mcm.homepage.activity

import com.meltetec.android.mcm.homepage.activity.recycler.HomepageActivityItem

class HomepageActivityUiItem(
  val homepageActivityItems: List<HomepageActivityItem>,
  private val chimpChatterRemains: List<ChimpChatter>,
  val offset: Int,
  val totalSize: Int,
  val refresh: Boolean
)
