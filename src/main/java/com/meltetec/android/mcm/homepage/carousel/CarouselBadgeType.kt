/*
 * Each carousel card shows exactly one of these badges.
 */
package com.meltetec.android.mcm.homepage.carousel

enum class CarouselBadgeType {
  UPDATE,
  NEW,
  TIP,
}
