/*
 * Declares four constants, TEXT, BUTTON, IMAGE and DIVIDER, with no extra state.
 */
package com.meltetec.android.mcm.ui.neweditor

enum class KeyboardOptionType {
    TEXT,
    BUTTON,
    IMAGE,
    DIVIDER,
}
