package com.meltetec.android.mcm.popup

/**
 * Pairs a popup [T] with the strategy used to show it
 */
class PopupToShow<T : Popup>(
  val type: T,
  val strategy: PopupStrategy<out T>
)
