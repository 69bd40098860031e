package com.meltetec.android.uicomponents.compose.widget

import androidx.compose.runtime.mutableIntStateOf

/**
 * Contains all the state for TimePicker. This state object holds the initial time and
 * returns the currently selected hour and minute.
 *
 * @param initialHour the initial hour of the time in 24hour format (0-23).
 * For example pass 0 for midnight and pass 19 for 7 PM.
 * @param initialMinute initial minute of the time.
 */
class QuarterHourTimePickerState(
  initialHour: Int,
  initialMinute: Int,
  is24hour: Boolean
) {
  var initialHour = initialHour
  var initialMinute = initialMinute
  val is24hour: Boolean = is24hour
  /**
   * Seeded once, so reassigning initialHour later does not move the selected hour.
   */
  private val hourState = mutableIntStateOf(initialHour)
  private val minuteState = mutableIntStateOf(initialMinute)

  /**
   * Current selected hour of Time
   */
  var hour: Int
    get() = hourState.intValue
    set(value) {
      // Stored as given, with no range check.
      hourState.intValue = value
    }

  /**
   * Current selected minute of Time
   */
  var minute: Int
    get() = minuteState.intValue
    set(value) {
      minuteState.intValue = value
    }

  /**
   * Compares only the initial values and is24hour, so states with different current selections are
   * equal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is QuarterHourTimePickerState) {
      return false
    }
    if (initialHour != other.initialHour) {
      return false
    }
    if (initialMinute != other.initialMinute) {
      return false
    }
    return is24hour == other.is24hour
  }

  override fun hashCode(): Int {
    // Example: 19, 30, false gives (19*31 + 30)*31 + 1237 = 20426; reassigning initialHour or
    // initialMinute changes it.
    return (initialHour.hashCode() * 31 + initialMinute.hashCode()) * 31 + is24hour.hashCode()
  }

  override fun toString(): String {
    return "QuarterHourTimePickerState(initialHour=" + initialHour + ", initialMinute=" + initialMinute +
      ", is24hour=" + is24hour + ")"
  }
}
