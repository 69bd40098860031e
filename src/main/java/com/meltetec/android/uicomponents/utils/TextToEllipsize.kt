/*
 * Maps primary and secondary text to their positions in EllipsizableDelegate's view list.
 */
package com.meltetec.android.uicomponents.utils

enum class TextToEllipsize(val index: Int) {
    PRIMARY(0),
    SECONDARY(1)
}
