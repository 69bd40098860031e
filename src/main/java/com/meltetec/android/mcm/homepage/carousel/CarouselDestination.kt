/*
 * The places a carousel button can lead; CarouselCta.action holds one.
 */
package com.meltetec.android.mcm.homepage.carousel

enum class CarouselDestination {
  WEB,
  SYSTEM_SETTINGS,
  CONTENT_STUDIO,
  FILE_IMPORT,
  ANALYTICS_TAB,
  AUDIENCE_TAB,
  CAMPAIGNS_TAB,
  CUSTOMIZABLE_HOME_SCREEN
}
