/*
 * Lets a ViewGroup treat its direct children that implement Accessory as a left group and a right
 * group. Every read scans the children in order and builds a fresh list, so results follow the
 * current view tree. Setters compare the current group with the new list and, only when they
 * differ, remove the old views and add the new ones, stamping each with its side. Implementers
 * must be ViewGroups, because the code casts this.
 */
package com.meltetec.android.uicomponents.cells.accessories

import android.view.View
import android.view.ViewGroup

import java.util.ArrayList

/**
 * A container to hold valid accessories referenced in the accessories package
 */
interface HasAccessories {
  val leftAccessories: ArrayList<Accessory>
    get() = this.getAccessoriesWithPosition(Accessory.Position.LEFT)
  val rightAccessories: ArrayList<Accessory>
    get() = getAccessoriesWithPosition(Accessory.Position.RIGHT)
  /**
   * Last RIGHT child in child order, or null when there are none.
   */
  val rightmostAccessory: Accessory?
    get() = rightAccessories.takeIf { it.size > 0 }?.let {
      return@let it[it.size - 1]
    }
  /**
   * First LEFT child in child order, or null when there are none.
   */
  val leftmostAccessory: Accessory?
    get() = leftAccessories.takeIf { it.size > 0 }?.let {
      return@let it[0]
    }

  fun setRightAccessories(newAccessories: List<Accessory>) {
    setAccessoriesAtPosition(newAccessories, Accessory.Position.RIGHT)
  }

  fun setLeftAccessories(newAccessories: List<Accessory>) {
    setAccessoriesAtPosition(newAccessories, Accessory.Position.LEFT)
  }

  fun setRightAccessory(accessory: Accessory) {
    setAccessoryAtPosition(accessory, Accessory.Position.RIGHT)
  }

  fun setLeftAccessory(accessory: Accessory) {
    setAccessoryAtPosition(accessory, Accessory.Position.LEFT)
  }

  fun setRightAccessoriesVisibility(visibility: Int) {
    setAccessoriesVisibilityAtPosition(visibility, Accessory.Position.RIGHT)
  }

  fun setLeftAccessoriesVisibility(visibility: Int) {
    setAccessoriesVisibilityAtPosition(visibility, Accessory.Position.LEFT)
  }

  fun setAccessoryAtPosition(
    accessory: Accessory,
    position: Accessory.Position
  ) {
    // Replaces every accessory on that side with this single one.
    setAccessoriesAtPosition(arrayListOf(accessory), position)
  }

  fun getAccessoriesWithPosition(position: Accessory.Position): ArrayList<Accessory> {
    // Casts this to ViewGroup, so an implementer that is not one throws ClassCastException.
    return getAccessoriesWithPosition(position, this as ViewGroup)
  }

  fun getAccessoriesWithPosition(
    position: Accessory.Position,
    container: ViewGroup
  ): ArrayList<Accessory> {
    val accessories = ArrayList<Accessory>()
    val childCount = container.childCount
    var index = 0

    while (index < childCount) {
      val child = container.getChildAt(index)
      // Reading position on an Accessory whose lateinit side was never set throws, so every
      // accessory child needs a side before a scan.
      if (child is Accessory && child.position == position) {
        accessories.add(child)
      }
      ++index
    }

    return accessories
  }

  fun setAccessoriesVisibilityAtPosition(
    visibility: Int,
    position: Accessory.Position
  ) {
    getAccessoriesWithPosition(position).forEach {
      (it as View).visibility = visibility
    }
  }

  fun setAccessoriesAtPosition(
    newAccessories: List<Accessory>,
    position: Accessory.Position
  ) {
    val container = this as ViewGroup
    val currentAccessories = getAccessoriesWithPosition(position, container)
    // List equality compares element by element with each accessory's equals. Re-setting an
    // IconAccessory with the same drawable and tint leaves the views alone, while a new
    // CheckboxAccessory instance, equal only to itself, triggers a rebuild.
    if (currentAccessories != newAccessories) {
      replaceAccessoriesAtPosition(container, newAccessories, currentAccessories, position)
    }
  }

  fun replaceAccessoriesAtPosition(
    container: ViewGroup,
    newAccessories: List<Accessory>,
    currentAccessories: List<Accessory>,
    position: Accessory.Position
  ) {
    // All old views are removed first, so a view that is in both lists is removed and then added
    // again.
    currentAccessories.forEach {
      container.removeView((it as View))
    }

    // Each LEFT accessory is inserted at index 0 (the cells' addView puts every LEFT accessory
    // there), so they are added last first: setting [a, b] shows a, b, and reading back gives [a, b].
    (if (position == Accessory.Position.LEFT) newAccessories.asReversed() else newAccessories).forEach {
      // The side is stamped before adding, so later scans place the view on this side.
      it.position = position
      if (position == Accessory.Position.LEFT) {
        container.addView(it as View, 0)
      } else if (position == Accessory.Position.RIGHT) {
        // RIGHT accessories are appended, so list order becomes child order.
        container.addView(it as View)
      }
    }
  }
}
