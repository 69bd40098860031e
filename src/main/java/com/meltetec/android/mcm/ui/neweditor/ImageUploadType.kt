/*
 * Declares two constants, CONTENT_STUDIO and PHOTOS, with no fields or behavior.
 */
package com.meltetec.android.mcm.ui.neweditor

enum class ImageUploadType {
    CONTENT_STUDIO,
    PHOTOS,
}
