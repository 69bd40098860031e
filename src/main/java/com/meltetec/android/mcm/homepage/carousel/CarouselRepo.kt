/*
 * Supplies the carousel cards a user should see and remembers which ones they dismissed. Cards
 * come from the first four CarouselItem catalogue entries, filtered by dismissal, feature flag and
 * role. Dismissals persist in shared preferences as a string set of card ids.
 */
package com.meltetec.android.mcm.homepage.carousel

import com.f2prateek.rx.preferences.Preference
import com.f2prateek.rx.preferences.RxSharedPreferences
import com.meltetec.android.mcm.api.value.Role
import com.meltetec.android.mcm.flags.FlagManager
import com.meltetec.android.mcm.homepage.carousel.CarouselItem.Companion.INITIAL_CAROUSEL_ITEMS

import javax.inject.Inject

class CarouselRepo @Inject constructor(
  private val sharedPreferences: RxSharedPreferences,
  private val flagManager: FlagManager,
  private val role: Role
) {
  private val dismissedSharedPref: Preference<Set<String>> by lazy {
    sharedPreferences.getStringSet(
      DISMISSED_SHARED_PREF_KEY,
      mutableSetOf()
    )
  }
  /**
   * Read from preferences once and then kept in memory; dismissItem updates both copies.
   */
  private val dismissedSet: MutableSet<String> by lazy {
    dismissedSharedPref.get()?.toMutableSet() ?: dismissedSharedPref.defaultValue()!! as MutableSet<String>
  }

  // Only the first 4 items are used as carousel cards
  fun getCarouselCards(): List<CarouselItem> {
    // Slicing happens before filtering, so dismissed cards are never replaced, and the catalogue
    // must hold at least four items.
    return INITIAL_CAROUSEL_ITEMS.subList(0, 4).filter { !dismissedSet.contains(it.id) }
      .filter { it.featureFlag?.let { flag -> flagManager.getBoolean(flag) } ?: true }
      .filter { it.minimumRole?.let { role -> this.role.atLeast(role) } ?: true }
  }

  fun isEmpty(): Boolean {
    return getCarouselCards().isEmpty()
  }

  fun dismissItem(carouselItem: CarouselItem) {
    dismissedSet.add(carouselItem.id)
    dismissedSharedPref.set(dismissedSet)
  }

  companion object {
    private const val DISMISSED_SHARED_PREF_KEY = "Dismissed_Carousel_Item_Shared_Pref_Key"
  }
}
