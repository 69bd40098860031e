/*
 * Marks a cell accessory view and records which side, left or right, it sits on.
 */
package com.meltetec.android.uicomponents.cells.accessories

interface Accessory {

  var position: Position

  enum class Position {
    LEFT,
    RIGHT
  }
}
