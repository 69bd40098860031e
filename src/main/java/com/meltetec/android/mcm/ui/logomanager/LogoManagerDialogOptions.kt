/*
 * Lists the two logo source choices for a dialog; a label's position maps back to its option.
 */
package com.meltetec.android.mcm.ui.logomanager

import android.content.Context
import androidx.annotation.StringRes

enum class LogoManagerDialogOptions(@StringRes val stringResId: Int) {
    CONTENT_STUDIO(R.string.logo_manager_dialog_content_studio),
    PHOTOS(R.string.logo_manager_dialog_photos);

    companion object {
        /**
         * Labels follow declaration order, so index i here matches get(i).
         */
        fun getStringArray(context: Context) = values().map { context.getString(it.stringResId) }.toTypedArray()
        /**
         * An index outside the entries returns null instead of throwing.
         */
        fun get(index: Int) = values().getOrNull(index)
    }
}
