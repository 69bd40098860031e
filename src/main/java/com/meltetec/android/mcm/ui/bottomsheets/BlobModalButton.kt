/*
 * Tells which of the modal's two buttons was tapped.
 */
package com.meltetec.android.mcm.ui.bottomsheets

enum class BlobModalButton {
    PRIMARY_BUTTON,
    TEXT_BUTTON
}
