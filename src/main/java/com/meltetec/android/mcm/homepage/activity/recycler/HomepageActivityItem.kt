package com.meltetec.android.mcm.homepage.activity.recycler

import org.joda.time.DateTime

/**
 * Interface for [HomepageActivityItem] instances.
 */
interface HomepageActivityItem {

  /**
   * Returns the view holder type of the implementing class.
   */
  fun viewType(): Int

  /**
   * Returns the time of an activity item
   */
  fun time(): DateTime
}
